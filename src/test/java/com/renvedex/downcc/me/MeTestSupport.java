package com.renvedex.downcc.me;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renvedex.downcc.StandInTest;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test plumbing of the "me" screens: the seeded driver logged in, screens laid out as on a
 * phone, list rows read as text, the date picker turned and a list's load-more pulled.
 */
abstract class MeTestSupport extends StandInTest {

    /** Acts as the seeded driver (id "1", 13800000001) logged in with token "t1". */
    protected void login() {
        logInSeedDriver();
    }

    /**
     * Clicks a view and lets the screen settle: a dialog it shows gets its first frame (so its
     * views take clicks), and ButterKnife's one-click-a-frame guard opens again.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets replies arrive and lays the screen out (a pager adds its pages on layout). */
    protected static void show(Activity activity) {
        for (int i = 0; i < 3; i++) {
            idle();
            layout(activity.getWindow().getDecorView(), 1920);
        }
    }

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The rows a list shows, each as the texts of its TextViews joined by " ". */
    protected static List<String> rows(RecyclerView list) {
        idle();
        layout(list, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)).trim());
        }
        return rows;
    }

    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Turns the wheels of the shown date picker to yyyy-MM-dd and presses 确定. */
    protected static void pickDate(String date) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = all(dialog.getWindow().getDecorView());
        String[] parts = date.split("-");
        int wheel = 0;
        for (View view : views) {
            if (view instanceof NumberPicker) {
                ((NumberPicker) view).setValue(Integer.parseInt(parts[wheel++]));
            }
        }
        for (View view : views) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                click(view);
            }
        }
    }

    protected static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }
}
