package com.renvedex.downcc.ui.activity.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.HandmadeOrder;
import com.renvedex.downcc.eventbus.UpdateDotEvent;
import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.RetrofitService;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机上还没上传成功的手工单(按签卡流水号, 连同所选图片), 保存在 SharedPreferences 里。
 * 上传: 先逐张上传没有 showPath 的图片, 再按 id 新建或修改订单; 成功后从缓存删除。
 * 结果在主线程以 HandMadeOrderMessage 发出(0 成功, 1 失败), 随后发 UpdateDotEvent(1, code) 刷新红点。
 */
public class HandMadeOrderCacheManager {

    private static final String SP_NAME = "handmade_order_cache";
    private static final String KEY_ORDERS = "orders";
    private static final String IMAGE_HOST = "http://images.example/";

    private final SharedPreferences sp;

    public HandMadeOrderCacheManager(Context context) {
        sp = prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static List<HandmadeOrder> read(SharedPreferences sp) {
        List<HandmadeOrder> list = new Gson().fromJson(sp.getString(KEY_ORDERS, "[]"), new TypeToken<List<HandmadeOrder>>() {
        }.getType());
        return list == null ? new ArrayList<HandmadeOrder>() : list;
    }

    private void write(List<HandmadeOrder> list) {
        sp.edit().putString(KEY_ORDERS, new Gson().toJson(list)).apply();
    }

    public List<HandmadeOrder> getHandmadeOrderList(Context context) {
        return read(prefs(context));
    }

    /**
     * 同一签卡流水号的订单被替换, 否则加在最后。
     */
    public void saveHandmadeOrder(Context context, HandmadeOrder order) {
        List<HandmadeOrder> list = read(sp);
        int index = indexOf(list, order.getSignCardSerialNo());
        if (index >= 0) {
            list.set(index, order);
        } else {
            list.add(order);
        }
        write(list);
    }

    private void remove(String signCardSerialNo) {
        List<HandmadeOrder> list = read(sp);
        int index = indexOf(list, signCardSerialNo);
        if (index >= 0) {
            list.remove(index);
            write(list);
        }
    }

    private static int indexOf(List<HandmadeOrder> list, String signCardSerialNo) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getSignCardSerialNo(), signCardSerialNo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 这个签卡流水号的订单还在本地等待上传
     */
    public static boolean shouldUpload(Context context, String signCardSerialNo) {
        return indexOf(read(prefs(context)), signCardSerialNo) >= 0;
    }

    public void uploadHandmadeOrder(final HandmadeOrder order) {
        final RetrofitService api = RetrofitHelper.getInstance().getRetrofitService();
        List<ImageItem> pending = new ArrayList<>();
        for (ImageItem item : order.selImageList) {
            if (TextUtils.isEmpty(item.showPath)) {
                pending.add(item);
            }
        }
        Observable.fromIterable(pending)
                .concatMap(item -> {
                    File file = new File(item.path);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MultipartBody.FORM, file));
                    return api.uploadFileSingleNew(part).doOnNext(response -> item.showPath = response.getData().getShowPath());
                })
                .toList()
                .flatMapObservable(uploaded -> {
                    order.setCredentialImg(credentialImg(order.selImageList));
                    return TextUtils.isEmpty(order.getId()) ? api.createHandmadeOrder(order) : api.updateHandOrder(order);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe(new BaseObserver<CommonResponse<HandmadeOrder>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse<HandmadeOrder> response) {
                        remove(order.getSignCardSerialNo());
                        post(0, response.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        post(1, order);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static void post(int code, HandmadeOrder order) {
        EventBus.getDefault().post(new HandMadeOrderMessage(code, order));
        EventBus.getDefault().post(new UpdateDotEvent(1, code));
    }

    /**
     * 逗号分隔的图片相对路径(去掉图片服务器地址)
     */
    private static String credentialImg(List<ImageItem> images) {
        List<String> paths = new ArrayList<>();
        for (ImageItem item : images) {
            paths.add(item.showPath.replace(IMAGE_HOST, ""));
        }
        return TextUtils.join(",", paths);
    }
}
