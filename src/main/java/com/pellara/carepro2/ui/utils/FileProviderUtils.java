package com.pellara.carepro2.ui.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Description: 文件转Uri
 * file:// Uri；targetSdk 24+ 上交给其他应用时需改用 FileProvider（manifest 中无 provider 声明）
 */
public class FileProviderUtils {

    public static Uri uriFromFile(Context context, File file) {
        return Uri.fromFile(file);
    }
}
