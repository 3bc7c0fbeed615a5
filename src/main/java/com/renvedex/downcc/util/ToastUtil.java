/*
 * Shows short or long toasts through the application context, so no Activity is needed; call it
 * from a thread with a Looper, normally the main thread.
 */
package com.renvedex.downcc.util;

import android.widget.Toast;

import com.renvedex.downcc.MyApplication;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
