/*
 * Loads either a drawable resource or a URL string into an ImageView with Glide, cropped to a
 * circle.
 */
package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Description: Glide图片加载（圆形）
 */
public class GlideUtils {

    /**
     * 加载本地资源为圆形
     */
    public static void loadRound(Context context, int resId, ImageView imageView) {
        // Glide.with ties the request to the context's lifecycle, and into replaces any earlier
        // request on the same ImageView.
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载网络图片为圆形
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
