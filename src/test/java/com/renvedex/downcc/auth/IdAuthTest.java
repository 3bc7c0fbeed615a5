package com.renvedex.downcc.auth;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvedex.downcc.R;
import com.renvedex.downcc.ui.activity.me.IdAuthActivity;
import com.renvedex.downcc.ui.activity.me.IdAuthFirstActivity;
import com.renvedex.downcc.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Date;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdAuthTest extends AuthScreens {

    private Activity open(Class<? extends Activity> screen) {
        // Every screen here opens with fromLogin set to true, then runs create through resume and
        // idles the main looper.
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("fromLogin", true)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void identity_shownLockedThenEditedWithOcrAndResubmitted() throws Exception {
        // Seeds one relative path and one full URL, so the screen's path handling is checked both
        // ways.
        row("idAuths").addProperty("juridicalIdcardBack", "upload/sample-id-back.jpg");
        row("idAuths").addProperty("driveLicenseCons", "https://images.example/upload/sample-drive-back.jpg");
        Activity screen = open(IdAuthActivity.class);
        assertEquals("我的认证信息", text(screen, R.id.tv_title));
        assertEquals("审核不通过，拒绝原因：\n驾驶证照片不清晰", text(screen, R.id.etState));
        assertEquals("张师傅", text(screen, R.id.etName));
        assertFalse(screen.findViewById(R.id.etName).isEnabled());
        // 相对路径的证件照片经 https 取
        click(screen, R.id.iv_sfz_f);
        // The preview receives the photos as ImageItems. Entry 0 is expected to be the relative
        // path with the https host in front.
        ArrayList<?> shown = (ArrayList<?>) started(screen).getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        assertEquals("https://images.example/upload/sample-id-back.jpg", ((ImageItem) shown.get(0)).path);

        // tv_right switches the rejected record into edit mode, which enables the locked fields.
        click(screen, R.id.tv_right);
        assertTrue(screen.findViewById(R.id.etName).isEnabled());
        // Expects the driving licence front photo to fill both the licence class and the validity
        // end date.
        takePhoto(screen, screen.findViewById(R.id.iv_jsz_z), photo(86, 54, 0x5FA05F));
        assertEquals("B2", text(screen, R.id.etZhunJiaCheXing));
        assertEquals("2026-03-01", text(screen, R.id.tvYouXiaoQi2));
        click(screen, R.id.llCongYeZiGeYouXiaoQi);
        tapInPopup("确定");
        // Confirming the date popup without changing it gives today, formatted as yyyy-MM-dd like
        // the screen.
        String today = TimeUtil.getTimeFormat(new Date(), "yyyy-MM-dd");
        assertEquals(today, text(screen, R.id.tvCongYeZiGeYouXiaoQi));

        click(screen, R.id.stv_operate);
        // The first tap confirms the submit popup. The second taps the same text on the notice
        // popup that follows, which closes the screen.
        tapInPopup("确认提交");
        assertTrue(popupText().contains("您修改的认证信息已提交"));
        tapInPopup("确认提交");
        assertTrue(screen.isFinishing());
        JsonObject stored = row("idAuths");
        assertEquals(1, stored.get("authStatus").getAsInt());
        assertEquals("B2", Store.text(stored, "driveType"));
        // The stored validity joins the start and end dates with "~".
        assertEquals("2020-03-01~2026-03-01", Store.text(stored, "driveLicenceValidity"));
        assertEquals(today, Store.text(stored, "driveJopLicenseValidity"));
        // The new photo is stored under an upload path. The untouched full URL is kept as it was,
        // while the relative front photo is expected with a leading slash.
        assertTrue(Store.text(stored, "driveLicensePros").startsWith("/upload/upload"));
        assertEquals("/upload/sample-id-front.jpg", Store.text(stored, "juridicalIdcardFront"));
        assertEquals("https://images.example/upload/sample-drive-back.jpg", Store.text(stored, "driveLicenseCons"));
    }

    @Test
    public void identity_refusesEditWhilePendingEmptyNameAndUnknownPhoto() throws Exception {
        // Status 1 is the pending state, in which edit must be refused.
        row("idAuths").addProperty("authStatus", 1);
        Activity pending = open(IdAuthActivity.class);
        assertEquals("待审核", text(pending, R.id.etState));
        click(pending, R.id.tv_right);
        assertTrue(popupText().contains("审核不通过才能编辑"));
        assertFalse(pending.findViewById(R.id.etName).isEnabled());

        // Status 3 allows editing. The pending screen stays open, but popupText and lastToast read
        // only the newest popup and toast.
        row("idAuths").addProperty("authStatus", 3);
        Activity screen = open(IdAuthActivity.class);
        click(screen, R.id.tv_right);
        // A small black photo is expected to make recognition fail.
        takePhoto(screen, screen.findViewById(R.id.iv_sfz_z), photo(40, 40, 0x000000));
        assertEquals("识别失败", lastToast());
        type(screen, R.id.etName, "");
        click(screen, R.id.stv_operate);
        assertEquals("请输入姓名", lastToast());
    }

    @Test
    public void firstIdentity_twoStepsWithOcr() throws Exception {
        // With no idAuths row left, the first-time screen starts empty.
        server.store.table("idAuths").clear();
        Activity screen = open(IdAuthFirstActivity.class);
        click(screen, R.id.tv_next);
        // An empty name is refused before any photo is checked.
        assertEquals("请输入姓名", lastToast());

        takePhoto(screen, screen.findViewById(R.id.iv_sfz_z), photo(86, 54, 0x3F7FBF));
        assertEquals("李四", text(screen, R.id.etName));
        assertEquals("440301199001011234", text(screen, R.id.etShenFenZheng));
        takePhoto(screen, screen.findViewById(R.id.iv_sfz_f), photo(86, 54, 0x808080));
        click(screen, R.id.tv_next);
        // The first step already writes the row with status 0, before step two shows.
        assertEquals(0, row("idAuths").get("authStatus").getAsInt());
        assertTrue(screen.findViewById(R.id.ll_step2).isShown());
        assertEquals("提交", text(screen, R.id.tv_next));

        takePhoto(screen, screen.findViewById(R.id.iv_jsz_z), photo(86, 54, 0x5FA05F));
        takePhoto(screen, screen.findViewById(R.id.iv_jsz_f), photo(86, 54, 0xA05F5F));
        assertEquals("440100555666", text(screen, R.id.etDangAn));
        takePhoto(screen, screen.findViewById(R.id.iv_cyzgz_z), photo(86, 54, 0x808080));
        type(screen, R.id.etCongYeZiGeHao, "4401001234567");
        click(screen, R.id.llCongYeZiGeYouXiaoQi);
        tapInPopup("确定");
        click(screen, R.id.tv_next);

        assertEquals("认证信息已提交，请等待审核", lastToast());
        assertTrue(screen.isFinishing());
        JsonObject stored = row("idAuths");
        assertEquals(1, stored.get("authStatus").getAsInt());
        assertEquals("李四", Store.text(stored, "name"));
        assertEquals("B2", Store.text(stored, "driveType"));
        assertEquals("4401001234567", Store.text(stored, "driveJopLicenseNo"));
    }
}
