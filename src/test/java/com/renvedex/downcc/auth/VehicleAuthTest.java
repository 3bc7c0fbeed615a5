/*
 * Drives the vehicle-authentication screen under Robolectric against the backend store that the
 * AuthScreens base exposes. The first test fills the form from two recognised photos, picks a
 * plate colour, accepts a date and submits, then reads the stored row. The second opens the
 * approved record and checks the read-only view and the empty-field refusals. The third resubmits
 * and checks that an existing photo link survives. Each test changes the carAuths table before
 * calling open(), because what the screen shows depends on the store when it starts.
 */
package com.renvedex.downcc.auth;

import android.app.Activity;
import android.os.Looper;

import com.byc.keyboard.LicensePlateView;
import com.google.gson.JsonObject;
import com.renvedex.downcc.R;
import com.renvedex.downcc.ui.activity.me.VehicleAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VehicleAuthTest extends AuthScreens {

    /**
     * Builds the activity through its full setup, then idles so the work the screen queues while
     * starting has run before any view is read.
     */
    private Activity open() {
        Activity activity = Robolectric.buildActivity(VehicleAuthActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void vehicle_addedWithOcrListDateAndPhotos() throws Exception {
        // With carAuths emptied, the screen opens in add mode under the adding title instead of
        // showing the record the other tests see.
        server.store.table("carAuths").clear();
        Activity screen = open();
        assertEquals("添加车辆信息", text(screen, R.id.tv_title));
        // Recognition of the first photo fills owner, vehicle type and plate, and the second fills
        // energy type and inspection date, so each photo's fields are asserted right after it is
        // taken.
        takePhoto(screen, screen.findViewById(R.id.iv_sfz_z), photo(86, 60, 0x7F5FBF));
        assertEquals("李四", text(screen, R.id.etCheLiangSuoYouRen));
        assertEquals("重型自卸货车", text(screen, R.id.etCheLiangLeiXing));
        assertEquals("粤A66889", ((LicensePlateView) screen.findViewById(R.id.plate)).getText());
        takePhoto(screen, screen.findViewById(R.id.iv_sfz_f), photo(86, 60, 0xBF9F3F));
        assertEquals("柴油", text(screen, R.id.etCheLiangNengYuan));
        assertEquals("2026-08-01", text(screen, R.id.etJianYanYouXiaoQi));

        // The plate colour comes from a list, and tapping the date popup's confirm button accepts
        // its preset value without turning the wheels.
        click(screen, R.id.llChePaiYanSe);
        chooseInList("黄色");
        type(screen, R.id.etRtcNomber, "440100300400");
        click(screen, R.id.llRtcTime);
        tapInPopup("确定");
        takePhoto(screen, screen.findViewById(R.id.iv_rtc), photo(40, 40, 0x808080));
        click(screen, R.id.stv_operate);
        tapInPopup("确认提交");
        assertEquals("您的认证信息已提交", lastToast());
        // Advancing the main looper by a second lets posted work run, so isFinishing is only
        // checked after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());

        // The row holds codes rather than the labels on screen: the truck type is stored as H17,
        // yellow as 2 and diesel as B, and the photo field holds the server's upload path.
        JsonObject stored = row("carAuths");
        assertEquals(1, stored.get("auditStatus").getAsInt());
        assertEquals("粤A66889", Store.text(stored, "licensePlateNumber"));
        assertEquals("H17", Store.text(stored, "vehicleType"));
        assertEquals("2", Store.text(stored, "vehicleColor"));
        assertEquals("B", Store.text(stored, "energyType"));
        assertTrue(Store.text(stored, "rtcImage").startsWith("/upload/upload"));
    }

    @Test
    public void vehicle_shownLockedThenRefusesEmptyOwnerAndPlate() {
        Activity screen = open();
        assertEquals("我的车辆信息", text(screen, R.id.tv_title));
        assertEquals("审核通过", text(screen, R.id.etState));
        assertEquals("重型自卸货车", text(screen, R.id.etCheLiangLeiXing));
        assertEquals("黄色", text(screen, R.id.etChePaiYanSe));
        assertEquals("粤B12345", ((LicensePlateView) screen.findViewById(R.id.plate)).getText());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.ll_operate).getVisibility());

        click(screen, R.id.tv_right);
        type(screen, R.id.etCheLiangSuoYouRen, "");
        click(screen, R.id.stv_operate);
        assertEquals("请输入车辆所有人", lastToast());
        typePlate(screen.findViewById(R.id.plate), "");
        click(screen, R.id.stv_operate);
        assertEquals("请输入车牌号", lastToast());
    }

    @Test
    public void vehicle_resubmittedKeepsItsStoredPhotoLink() {
        // The row gets an absolute photo URL before the screen opens, and saving without a new
        // photo must send that exact value back.
        row("carAuths").addProperty("rtcImage", "https://images.example/upload/sample-rtc.jpg");
        Activity screen = open();
        click(screen, R.id.tv_right);
        click(screen, R.id.stv_operate);
        tapInPopup("确认提交");
        assertEquals("您的认证信息已提交", lastToast());
        assertEquals("https://images.example/upload/sample-rtc.jpg", Store.text(row("carAuths"), "rtcImage"));
    }
}
