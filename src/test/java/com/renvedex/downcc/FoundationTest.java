package com.renvedex.downcc;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.AppVersion;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MD5Util;
import com.renvedex.downcc.util.SharedPrefrenceUtil;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FoundationTest extends StandInTest {

    /** Runs a call as a presenter does and returns what reached the observer. */
    private static Object[] run(Observable<? extends CommonResponse<?>> call) {
        Object[] result = new Object[1];
        call.subscribe(new BaseObserver<CommonResponse<?>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonResponse<?> response) {
                result[0] = response;
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                result[0] = e;
            }

            @Override
            public void onComplete() {
            }
        });
        return result;
    }

    @Test
    public void networkLayer_successErrorCodeAndRefusedConnection() throws Exception {
        Object ok = run(RetrofitHelper.getInstance().getRetrofitService().getAppVersion("android", "driver"))[0];
        assertEquals(305060, ((CommonResponse<AppVersion>) ok).getData().getVersionCode());

        ExceptionHandle.ResponseException refused = (ExceptionHandle.ResponseException)
                run(RetrofitHelper.getInstance().getRetrofitService().uploadFileSingleNew(
                        MultipartBody.Part.createFormData("file", "a.jpg", RequestBody.create(null, new byte[0]))))[0];
        assertEquals(400, refused.code);
        assertEquals("文件不能为空", refused.message);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RetrofitHelper.URL_BASE_PROPERTY, "http://127.0.0.1:" + closedPort);
        ExceptionHandle.ResponseException down = (ExceptionHandle.ResponseException)
                run(RetrofitHelper.getInstance().getRetrofitService().getAppVersion("android", "driver"))[0];
        assertEquals(ExceptionHandle.NETWORK_ERROR, down.code);
    }

    @Test
    public void versionCheck_showsDialogOnlyForNewerVersion() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MyApplication.getInstance().checkVersion(activity);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        server.store.table("appVersions").get(0).addProperty("versionCode", BuildConfig.VERSION_CODE + 1);
        server.store.table("appVersions").get(0).addProperty("content", "修复了已知问题");
        MyApplication.getInstance().checkVersion(activity);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void storedState_roundTripsObjectsAndTypedValues() {
        LoginEntity entity = new LoginEntity();
        entity.setToken("t1");
        LoginEntity.DataBean data = new LoginEntity.DataBean();
        data.setName("张师傅");
        entity.setData(data);
        SpUtil.saveObj2SP(entity, "SP_LOGINENTITY");
        LoginEntity back = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        assertEquals("t1", back.getToken());
        assertEquals("张师傅", back.getData().getName());
        SpUtil.saveObj2SP(null, "SP_LOGINENTITY");
        assertNull(SpUtil.getObjFromSP("SP_LOGINENTITY"));

        SpUtil.put("i", 3);
        SpUtil.put("l", 4L);
        SpUtil.put("b", true);
        assertEquals(3, (int) SpUtil.get("i", 0));
        assertEquals(4L, (long) SpUtil.get("l", 0L));
        assertTrue((boolean) SpUtil.get("b", false));
        assertEquals("d", SpUtil.get("missing", "d"));
        assertEquals(0, SpUtil.getDataList("none", String.class).size());

        Object empty = SharedPrefrenceUtil.getObjFromSP("key", new TypeReference<List<String>>() {
        }.getType(), new java.util.ArrayList<>());
        assertNotNull(empty);
        SharedPrefrenceUtil.put("key", java.util.Arrays.asList("a", "b"));
        assertEquals(2, ((List<?>) SharedPrefrenceUtil.getObjFromSP("key", new TypeReference<List<String>>() {
        }.getType(), null)).size());
    }

    @Test
    public void rules_phoneTimeAndHash() {
        assertTrue(CommonUtils.isChinaPhoneLegal("13800000001"));
        assertFalse(CommonUtils.isChinaPhoneLegal("12800000001"));
        assertFalse(CommonUtils.isChinaPhoneLegal("1380000000"));
        assertFalse(CommonUtils.isChinaPhoneLegal(" 13800000001"));

        assertEquals("2026-12-17", TimeUtil.getTimeFormat("2026-12-17 08:30:00", "yyyy-MM-dd"));
        assertEquals("08:30", TimeUtil.getTimeFormat("2026-12-17 08:30", "HH:mm"));
        assertEquals("2#5", TimeUtil.timeStap2Minute(125_000));

        assertEquals("dcf877b18896c5fa70fbbd4dc9c8adb0", MD5Util.md5("123456", "#"));
    }
}
