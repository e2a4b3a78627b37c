/*
 * Checks whether an external map app is installed and launches its route planner toward a given
 * coordinate and place name through a custom-scheme VIEW intent.
 */
package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/**
 * Description: 调起第三方地图APP导航
 */
public class MapUtils {

    //地图APP的包名
    private static final String MAP_PACKAGE = "com.autonavi.minimap";

    /**
     * 是否安装了地图APP
     */
    public static boolean haveGaodeMap(Context context) {
        try {
            // Presence is tested by asking PackageManager for the package; the not-found exception
            // means the app is not installed.
            context.getPackageManager().getPackageInfo(MAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开地图APP，规划到目的地的路线（坐标为地图SDK的坐标系，dev=0 不再偏移）
     */
    public static void openGaodeMap(Context context, LatLng latLng, String address) {
        // For example, latitude 30.5, longitude 114.3 and name "A B" give
        // dlat=30.5&dlon=114.3&dname=A%20B. The name is URI-encoded, and null becomes empty.
        Uri uri = Uri.parse("androidamap://route?sourceApplication=" + context.getPackageName()
                + "&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude
                + "&dname=" + Uri.encode(address == null ? "" : address) + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when that app is absent, so the install check must come first.
        intent.setPackage(MAP_PACKAGE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }
}
