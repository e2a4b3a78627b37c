/*
 * Empties the app's internal cache directory and, when external storage is mounted, its external
 * cache directory, deleting recursively.
 */
package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Description: 清除应用缓存
 */
public class CleanMessageUtil {

    /**
     * 清除内部缓存和外部缓存目录下的所有文件
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // Only the mount state is checked; getExternalCacheDir can still return null, which
        // deleteDir ignores.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录下的内容（目录本身保留）
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are removed first because File.delete cannot remove a non-empty directory;
            // the result of each delete is ignored.
            if (f.isDirectory()) {
                deleteDir(f);
            }
            f.delete();
        }
    }
}
