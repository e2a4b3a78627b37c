/*
 * Launches system screens for a picture and brings the screen on for an activity. It can start the
 * camera, which writes its image to a given file; the gallery picker; or the crop screen, which
 * writes a 300x300 image to a given file. Each launch uses startActivityForResult with its own
 * request code, so the calling activity's onActivityResult can tell the three results apart.
 * wakeUpAndUnlock keeps no state: it takes a short timed wake lock and sets window flags on the
 * spot.
 */
package com.pellara.carepro2.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.WindowManager;

import java.io.File;

/**
 * Description: 调用系统程序：拍照(1)、相册(2)、裁剪(3)、亮屏解锁
 */
public class SystemProgramUtils {

    /**
     * These codes come back to the calling activity's onActivityResult. They are private, so
     * callers have to compare against the same values 1, 2 and 3.
     */
    private static final int REQUEST_CODE_PAIZHAO = 1;
    private static final int REQUEST_CODE_ZHAOPIAN = 2;
    private static final int REQUEST_CODE_CAIQIE = 3;

    /**
     * 打开相机，照片保存到 outFile
     */
    public static void paizhao(Activity activity, File outFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full image to this Uri and does not
        // return it in the result Intent, so the caller reads outFile after RESULT_OK.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(activity, outFile));
        activity.startActivityForResult(intent, REQUEST_CODE_PAIZHAO);
    }

    /**
     * 打开相册选图
     */
    public static void zhaopian(Activity activity) {
        // ACTION_PICK on the external images collection returns the chosen image's Uri as the data
        // of the result Intent.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ZHAOPIAN);
    }

    /**
     * 裁剪图片（1:1，300x300），结果写入 outFile
     */
    public static void Caiqie(Activity activity, Uri uri, File outFile) {
        // The extras below are read by whichever app answers this crop action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read the source Uri, which may be a content Uri it could not open on
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect with a 300 by 300 pixel output, so the result is always square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the cropped image is written to outFile and
        // not packed as a bitmap into the result Intent, which keeps the result small.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
        // Bitmap.CompressFormat.JPEG.toString() is the enum name "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CODE_CAIQIE);
    }

    /**
     * 点亮屏幕并在锁屏上显示（来电界面用）
     */
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP switches the screen on as soon as the lock is acquired, and
        // SCREEN_BRIGHT_WAKE_LOCK keeps it at full brightness while held.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "carepro2:wakeup");
        // The timeout is 10 000 ms, so the lock releases itself after ten seconds and no release
        // call is needed.
        wl.acquire(10 * 1000L);
        // The lock-screen window flags can only be set on an Activity window; for any other
        // Context, only the wake lock takes effect.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }
}
