package com.renvedex.downcc.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.renvedex.downcc.R;
import com.renvedex.downcc.ui.activity.me.RenZhengActivity;
import com.renvedex.downcc.ui.activity.me.RenZhengActivity2;
import com.renvedex.downcc.ui.activity.me.RenZhengFenFragment;
import com.renvedex.downcc.ui.activity.me.RenZhengFenFragment2;
import com.renvedex.downcc.ui.activity.me.RenZhengResultActivity;
import com.renvedex.downcc.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RenZhengTest extends AuthScreens {

    private static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    private static View part(Activity activity, Class<?> page, int id) {
        // Returns the view from the first fragment that is an instance of page, and fails if the
        // activity holds none.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static boolean started(Activity activity, String screen) {
        // peekNextStartedActivity leaves the intent queued, so the repeated polls inside waitUntil
        // keep seeing the same start.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen);
    }

    @Test
    public void vehicleDocuments_uploadedThenResultLeadsToLogin() throws Exception {
        Activity screen = open(RenZhengActivity.class);
        View plate = part(screen, RenZhengFenFragment.class, R.id.plate);
        // A 5-character plate is refused before any photo is checked.
        typePlate(plate, "粤B123");
        part(screen, RenZhengFenFragment.class, R.id.tv_operate).performClick();
        assertEquals("请输入正确的车牌", lastToast());

        typePlate(plate, "粤B12345");
        takePhoto(screen, part(screen, RenZhengFenFragment.class, R.id.iv_jsz_z), photo(60, 40, 0x808080));
        takePhoto(screen, part(screen, RenZhengFenFragment.class, R.id.iv_jsz_f), photo(60, 40, 0x808080));
        takePhoto(screen, part(screen, RenZhengFenFragment.class, R.id.iv_car_xukezheng), photo(60, 40, 0x808080));
        part(screen, RenZhengFenFragment.class, R.id.tv_operate).performClick();
        waitUntil(() -> started(screen, RenZhengResultActivity.class.getName()));
        assertTrue(screen.isFinishing());
        // A successful vehicle upload removes the saved login.
        assertNull(SpUtil.getObjFromSP("SP_LOGINENTITY"));
        JsonObject stored = server.store.first("authDocuments", r -> "vehicle".equals(Store.text(r, "kind")));
        assertEquals("粤B12345", Store.text(stored, "vehicleNo"));
        assertTrue(Store.text(stored, "vehicleCertificate").startsWith("/upload/"));

        // The result screen is built fresh with no extras, not from the recorded intent.
        Activity result = Robolectric.buildActivity(RenZhengResultActivity.class).setup().get();
        click(result, R.id.stv_operate);
        assertTrue(started(result, "com.renvedex.downcc.ui.activity.login.LoginActivity"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void personalDocuments_uploadedThenClosed() throws Exception {
        Activity screen = open(RenZhengActivity2.class);
        part(screen, RenZhengFenFragment2.class, R.id.tv_operate).performClick();
        assertEquals("请拍摄身份证正面照片", lastToast());

        takePhoto(screen, part(screen, RenZhengFenFragment2.class, R.id.iv_sfz_z), photo(60, 40, 0x808080));
        takePhoto(screen, part(screen, RenZhengFenFragment2.class, R.id.iv_sfz_f), photo(60, 40, 0x808080));
        takePhoto(screen, part(screen, RenZhengFenFragment2.class, R.id.iv_cozgz), photo(60, 40, 0x808080));
        part(screen, RenZhengFenFragment2.class, R.id.tv_operate).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("认证信息已提交，请等待审核", lastToast());
        JsonObject stored = server.store.first("authDocuments", r -> "personal".equals(Store.text(r, "kind")));
        assertEquals(2, stored.get("uploadType").getAsInt());
        assertTrue(Store.text(stored, "driveJopLicense").startsWith("/upload/"));
    }

    /** Taps submit and runs the screen up to its request: the reply waits on the main looper. */
    private void send(View operate, String kind) throws InterruptedException {
        operate.performClick();
        for (int i = 0; i < 200 && server.store.first("authDocuments", r -> kind.equals(Store.text(r, "kind"))) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void documents_replyAfterLeavingIsDropped() throws Exception {
        ActivityController<RenZhengActivity> vehicle = Robolectric.buildActivity(RenZhengActivity.class).setup();
        idle();
        typePlate(part(vehicle.get(), RenZhengFenFragment.class, R.id.plate), "粤B12345");
        for (int slot : new int[]{R.id.iv_jsz_z, R.id.iv_jsz_f, R.id.iv_car_xukezheng}) {
            takePhoto(vehicle.get(), part(vehicle.get(), RenZhengFenFragment.class, slot), photo(60, 40, 0x808080));
        }
        send(part(vehicle.get(), RenZhengFenFragment.class, R.id.tv_operate), "vehicle");
        // Destroying the screen before idling means the queued reply arrives after it has left.
        // The saved login surviving shows that reply did not act.
        vehicle.pause().stop().destroy();
        idle();
        assertNotNull(SpUtil.getObjFromSP("SP_LOGINENTITY"));

        ActivityController<RenZhengActivity2> personal = Robolectric.buildActivity(RenZhengActivity2.class).setup();
        idle();
        for (int slot : new int[]{R.id.iv_sfz_z, R.id.iv_sfz_f, R.id.iv_cozgz}) {
            takePhoto(personal.get(), part(personal.get(), RenZhengFenFragment2.class, slot), photo(60, 40, 0x808080));
        }
        send(part(personal.get(), RenZhengFenFragment2.class, R.id.tv_operate), "personal");
        personal.pause().stop().destroy();
        // lastToast idles first, so a success toast that arrived after destruction would show up
        // here.
        assertNotEquals("认证信息已提交，请等待审核", lastToast());
    }
}
