/*
 * Opens the login screen under Robolectric with native graphics and lays its window out at a fixed
 * 1080 by 1920 pixels. It draws the window into a bitmap and saves that as a PNG file. It then
 * prints the texts of every visible text view, both on the screen and on any popup still showing.
 * The run passes only if one of those texts is exactly "登录".
 */
package com.renvedex.downcc;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvedex.downcc.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start (README): MyApplication and LoginActivity under Robolectric against the backend
 * stand-in; the first screen is written to target/start-screen.png and its visible texts printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends StandInTest {

    @Test
    public void start() throws Exception {
        // setupActivity takes the screen through create, start and resume. idle then runs work
        // posted to the main looper, such as a popup shown on start, before anything is drawn.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        idle();
        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size no matter what display Robolectric reports. Without measure
        // and layout before draw, the views would keep zero size and the bitmap would stay blank.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(screen, texts);
        // A popup has its own window, so its views are not children of the activity's decor view
        // and must be walked on their own. The isShowing check skips a dialog that has already
        // been dismissed.
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            collect(popup.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        System.out.println("Visible texts: " + texts);
        assertTrue(texts.contains("登录"));
    }

    /**
     * Walks the tree depth-first and returns at any view that is not VISIBLE. A hidden group
     * therefore hides all its children's texts, even children marked visible. Empty texts are
     * skipped.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
