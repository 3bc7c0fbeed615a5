/*
 * Main-thread helpers for posting a delayed task and hiding the soft keyboard for a view.
 */
package com.renvedex.downcc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtils {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postTaskDelay(Runnable task, int delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token; flags 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
