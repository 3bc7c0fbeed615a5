/*
 * Turns an image file into JPEG Base64 text in one of two ways: from XBitmapUtils' compressed
 * output with its prefix cut off, or by encoding the full decoded bitmap.
 */
package com.renvedex.downcc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.renvedex.downcc.Constant;

import java.io.ByteArrayOutputStream;

/**
 * 图片 -> JPEG 的 Base64 文本, 不带 "data:image/jpg;base64," 前缀 (调用方自己加)
 */
public class BitmapUtil {

    public static String bitmapToString(String path) {
        // Removes as many leading characters as Constant.BASE64 has, so the result is correct only
        // while XBitmapUtils prepends exactly that prefix.
        return XBitmapUtils.getCompressedBase64(path, 1280, 80).substring(Constant.BASE64.length());
    }

    public static String bitmapToStringWithOutScale(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 with no scaling; NO_WRAP keeps the text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
