package com.renvedex.downcc.auth;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.byc.keyboard.LicensePlateView;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renvedex.downcc.StandInTest;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the certification tests share: the seeded driver logged in, photos made as small image
 * files, the camera and picker stand-ins run for a tapped photo slot, and taps on popup texts.
 */
abstract class AuthScreens extends StandInTest {

    @Before
    public void logIn() {
        logInSeedDriver();
        // Granted up front so photo slots go straight to the camera or picker instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected JsonObject row(String table) {
        // Returns the first row of the table whose userId is "1", the seeded driver's, or whatever
        // first yields when no row matches.
        return server.store.first(table, r -> "1".equals(Store.text(r, "userId")));
    }

    /** A solid picture of the given size and colour (e.g. 0x3F7FBF), as a PNG file. */
    protected static String photo(int width, int height, int rgb) throws Exception {
        // TYPE_INT_RGB has no alpha; Color(int) uses the low 24 bits, so 0x3F7FBF gives red 0x3F,
        // green 0x7F and blue 0xBF.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        // createTempFile gives each call a distinct file, so photos from earlier calls are not
        // overwritten.
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** Taps the slot; the screen's camera (or picker) stand-in returns the photo to the screen. */
    protected static void takePhoto(Activity activity, View slot, String path) {
        slot.performClick();
        // getNextStartedActivityForResult takes the intent off the queue, so a later started()
        // call does not return it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no camera or picker opened", started);
        CameraActivity.nextImagePath = path;
        ImageGridActivity.pickedPaths.clear();
        ImageGridActivity.pickedPaths.add(path);
        // Any target class whose name contains "Camera" runs CameraActivity; every other target
        // runs the ImageGridActivity picker.
        Class<? extends Activity> stub = started.intent.getComponent().getClassName().contains("Camera")
                ? CameraActivity.class : ImageGridActivity.class;
        Activity camera = Robolectric.buildActivity(stub, started.intent).create().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    /** Taps the first view showing this text in the open popups, newest first. */
    protected static void tapInPopup(String text) {
        idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Reversed so the newest popup is searched first. The first view whose text matches
        // exactly is tapped, and dismissed dialogs are skipped.
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            View view = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no popup shows " + text);
    }

    /** The texts of the newest open popup. */
    protected static String popupText() {
        idle();
        StringBuilder out = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Chooses a row of the open bottom list. */
    protected static void chooseInList(String item) {
        idle();
        // Takes the first ListView in the latest dialog. Rows are compared with equals, so the
        // adapter's items must be Strings equal to item. The click passes a null view, with
        // position and id both set to i.
        ListView list = (ListView) first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    /** Types a plate on the plate keyboard, after deleting what the field held. */
    protected static void typePlate(View plate, String text) {
        plate.performClick();
        // Taps "删除" once per character the field holds, which empties it whatever it showed
        // before.
        for (int i = ((LicensePlateView) plate).getText().length(); i > 0; i--) {
            tapInPopup("删除");
        }
        for (char c : text.toCharArray()) {
            tapInPopup(String.valueOf(c));
        }
        // Only plates shorter than 8 characters get the closing "完成" tap; an 8-character plate
        // ends on its last key.
        if (text.length() < 8) {
            tapInPopup("完成");
        }
    }

    protected static View find(View view, String text) {
        return first(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Pre-order depth-first search that tests the view itself before its children. Returns null if
     * nothing matches.
     */
    private static View first(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        // Unlike collect in StartRunner, a hidden group does not hide its children; only each
        // TextView's own visibility counts. Every text, even an empty one, is followed by a
        // newline.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for work a screen does on a thread of its own (the photo encoding of the upload screens). */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Checks up to 200 times, 25 ms apart (about 5 seconds), idling the main looper each time
        // so work posted from the screen's thread is delivered. It fails with "timed out" if the
        // condition never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static Intent started(Activity activity) {
        // Idles first so starts posted to the looper are recorded. getNextStartedActivity removes
        // the intent it returns, and returns null when nothing was started.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
