/*
 * File and image helpers: decoding a content Uri into a bitmap, saving a bitmap as JPEG,
 * formatting byte counts and copying a file into the app cache.
 */
package com.renvedex.downcc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renvedex.downcc.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class FileUtils {

    public static Bitmap pathToBitmap(Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding throws; an IOException from
        // opening it propagates to the caller.
        try (InputStream in = MyApplication.getInstance().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * isDir 为 true 时在目录 path 下新建一个 jpg, 否则写到文件 path; 返回写好的文件路径
     */
    public static String saveToFile(String path, boolean isDir, Bitmap bitmap) {
        // In directory mode the name is the current milliseconds, so two saves into one directory
        // within the same millisecond get the same name.
        File file = isDir ? new File(path, System.currentTimeMillis() + ".jpg") : new File(path);
        XFileUtil.BitmapSaveFile(bitmap, file.getParent(), file.getName(), Bitmap.CompressFormat.JPEG);
        return file.getAbsolutePath();
    }

    public static String convertLength(long length) {
        if (length < 1024) {
            return length + "B";
        }
        if (length < 1024 * 1024) {
            // One decimal place, e.g. 1536 → 1536/1024 = "1.5KB"; 1023 stays "1023B".
            return String.format(Locale.CHINA, "%.1fKB", length / 1024f);
        }
        // E.g. 3145728 → 3072KB → "3.0MB". There is no GB step, so larger sizes keep counting in
        // MB.
        return String.format(Locale.CHINA, "%.1fMB", length / 1024f / 1024f);
    }

    /**
     * 复制到缓存目录, 返回副本路径; 复制失败时返回原路径 (调用方在子线程里直接调用, 不抛受检异常)
     */
    public static String saveFileToCache(Context context, String srcPath) {
        File src = new File(srcPath);
        // The timestamp prefix keeps copies of sources with the same name apart.
        File dst = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + src.getName());
        try (InputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return srcPath;
        }
        return dst.getAbsolutePath();
    }
}
