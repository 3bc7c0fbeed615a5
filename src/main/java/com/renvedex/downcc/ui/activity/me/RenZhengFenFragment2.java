/*
 * Collects five document photos through the image picker and submits three of them as one
 * certification request. Each photo slot has its own request code (100 to 500) when the picker
 * opens and its own type string when the result comes back. Both onActivityResult and the delete
 * buttons go through setImageCar, which keeps the url fields, delete icons and previews in step.
 * upload checks the required paths, shows progress and moves base64 encoding to a worker thread.
 * request then posts to mHandler, which hands the shared fileRequest to filePresenter and attaches
 * iFileView for the reply.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.FileRequest;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.eventbus.HomeImageEvent;
import com.renvedex.downcc.ui.presenter.FilePresenter;
import com.renvedex.downcc.ui.presenter.RenZhengPresenter;
import com.renvedex.downcc.ui.view.IFileView;
import com.renvedex.downcc.util.BitmapUtil;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.RotateTransformation;
import com.renvedex.downcc.util.ToastUtil;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 认证分二
 */
public class RenZhengFenFragment2 extends BaseFragment {

    protected static final String TAG = "RenZhengFenFragment2";
    @BindView(R.id.iv_sfz_z)
    ImageView iv_sfz_z;
    @BindView(R.id.iv_sfz_f)
    ImageView iv_sfz_f;
    @BindView(R.id.iv_jsz_z)
    ImageView iv_jsz_z;
    @BindView(R.id.iv_jsz_f)
    ImageView iv_jsz_f;
    @BindView(R.id.iv_cozgz)
    ImageView iv_cozgz;

    @BindView(R.id.iv_delete_1)
    ImageView iv_delete_1;
    @BindView(R.id.iv_delete_2)
    ImageView iv_delete_2;
    @BindView(R.id.iv_delete_3)
    ImageView iv_delete_3;
    @BindView(R.id.iv_delete_4)
    ImageView iv_delete_4;
    @BindView(R.id.iv_delete_5)
    ImageView iv_delete_5;

    private LoadingPopupView loadingPopup;
    /**
     * Local file paths of the chosen photos, one per slot: null until a photo is picked and ""
     * after its delete button is used, and upload treats both as missing.
     */
    private String urlSFZZ, urlSFZF, urlJSZZ, urlJSZF, urlCYZGZ;

    /**
     * Item lists returned by the picker for each slot. onActivityResult replaces a list wholesale
     * and only its first item is shown and used, while a delete click empties it.
     */
    private List<ImageItem> imagesSFZZ = new ArrayList<>();
    private List<ImageItem> imagesSFZF = new ArrayList<>();
    private List<ImageItem> imagesJSZZ = new ArrayList<>();
    private List<ImageItem> imagesJSZF = new ArrayList<>();
    private List<ImageItem> imagesCYZGZ = new ArrayList<>();

    private RenZhengPresenter renZhengPresenter;
    private FilePresenter filePresenter;
    /**
     * One request object reused for every submit: request fills it on the worker thread and
     * mHandler passes the same instance to the presenter.
     */
    private FileRequest fileRequest;
    private MultipartBody.Part[] array;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_renzheng_fen2;
    }

    /**
     * 开始做事情
     */
    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");

        renZhengPresenter = new RenZhengPresenter();
        renZhengPresenter.onCreate();
        // The presenter is set up with onCreate here, before any submit; onDestroyView
        // dereferences filePresenter, so it relies on initData having run first.
        filePresenter = new FilePresenter();
        filePresenter.onCreate();
        fileRequest = new FileRequest();
    }

    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // A reply that arrives after the view is gone finds no view and is dropped.
        filePresenter.attachView(null);
        super.onDestroyView();
    }


    @OnClick({R.id.iv_sfz_z, R.id.iv_sfz_f, R.id.iv_jsz_z, R.id.iv_jsz_f, R.id.iv_cozgz, R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3, R.id.iv_delete_4, R.id.iv_delete_5, R.id.tv_operate})
    public void onViewClicked(View view) {
        Intent intent;
        // Each picker slot opens ImageGridActivity with the "TAKE" extra under its own request
        // code, which onActivityResult uses to route the result: 100 ID card front, 200 ID card
        // back, 300 driving licence front, 400 driving licence back, 500 qualification
        // certificate.
        switch (view.getId()) {
            case R.id.iv_sfz_z://身份证正面
                intent = new Intent(getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_sfz_f://身份证反面
                intent = new Intent(getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 200);
                break;
            case R.id.iv_jsz_z://驾驶证正面
                intent = new Intent(getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 300);
                break;
            case R.id.iv_jsz_f://驾驶证反面
                intent = new Intent(getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 400);
                break;
            case R.id.iv_cozgz://从业资格证
                intent = new Intent(getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 500);
                break;

            // A delete empties the slot's list and sends a null item through setImageCar, which
            // resets the path to "" and restores the placeholder.
            case R.id.iv_delete_1:
                imagesSFZZ.clear();
                setImageCar(new HomeImageEvent("urlSFZZ", null));
                break;
            case R.id.iv_delete_2:
                imagesSFZF.clear();
                setImageCar(new HomeImageEvent("urlSFZF", null));
                break;
            case R.id.iv_delete_3:
                imagesJSZZ.clear();
                setImageCar(new HomeImageEvent("urlJSZZ", null));
                break;
            case R.id.iv_delete_4:
                imagesJSZF.clear();
                setImageCar(new HomeImageEvent("urlJSZF", null));
                break;
            case R.id.iv_delete_5:
                imagesCYZGZ.clear();
                setImageCar(new HomeImageEvent("urlCYZGZ", null));
                break;
            case R.id.tv_operate:
                upload();
                break;
        }
    }


    /**
     * Only the ID front, ID back and qualification certificate paths are checked. The first
     * missing one shows its prompt and stops the submit before any progress is shown.
     */
    private void upload() {
        if (TextUtils.isEmpty(urlSFZZ)) {
            ToastUtil.showLong("请拍摄身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(urlSFZF)) {
            ToastUtil.showLong("请拍摄身份证反面照片");
            return;
        }
        if (TextUtils.isEmpty(urlCYZGZ)) {
            ToastUtil.showLong("请拍摄驾驶员从业资格证");
            return;
        }
        // The progress shown here is hidden only in iFileView's success or failure callback.
        showProgress("正在上传中...");

        // Reading and base64-encoding three images happens on a new thread, so the click handler
        // returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                request();
            }
        }).start();
    }

    /**
     * 发送认证请求
     */
    private void request() {
        // Runs on the worker thread started by upload. It sets upload type 2 and writes each of
        // the three photos as a data URI: the prefix "data:image/jpg;base64," followed by
        // BitmapUtil's string for that path. It then posts message 1, so the presenter call runs
        // on mHandler's thread rather than the worker.
        fileRequest.setUploadType(2);

        fileRequest.setJuridicalIdcardFront("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlSFZZ));
        fileRequest.setJuridicalIdcardBack("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlSFZF));
        fileRequest.setDriveJopLicense("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlCYZGZ));
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; message 1 is the only one handled.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Submits the filled fileRequest, then attaches iFileView so its callbacks can
                    // handle the outcome.
                    filePresenter.authInfoSubmit(fileRequest);
                    filePresenter.attachView(iFileView);
                    break;
            }
        }
    };

    IFileView iFileView = new IFileView() {

        @Override
        public void onSuccess(List<FileBean> fileBeans) {

        }

        @Override
        public void onSingleSuccess(FileBean fileBean) {

        }

        // On success, hides the progress, shows the server's message and closes the host activity.
        @Override
        public void onRenZhengSuccess(CommonResponse commonResponse) {
            hideProgress();
            ToastUtil.showShort(commonResponse.getMsg());
            getActivity().finish();
        }


        // On failure, hides the progress and shows the error; the chosen photos stay in place so
        // the user can submit again.
        @Override
        public void onFails(String error) {
            hideProgress();
            ToastUtil.showShort(error);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying picker items is handled; any other result code leaves every slot
        // as it was. Example: a photo taken for the ID back returns with request code 200,
        // replaces imagesSFZF and sends its first item to setImageCar as "urlSFZF", which stores
        // its path in urlSFZF.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                imagesSFZZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlSFZZ", imagesSFZZ.get(0)));
            }
            if (data != null && requestCode == 200) {
                imagesSFZF = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlSFZF", imagesSFZF.get(0)));
            }
            if (data != null && requestCode == 300) {
                imagesJSZZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlJSZZ", imagesJSZZ.get(0)));
            }
            if (data != null && requestCode == 400) {
                imagesJSZF = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlJSZF", imagesJSZF.get(0)));
            }
            if (data != null && requestCode == 500) {
                imagesCYZGZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlCYZGZ", imagesCYZGZ.get(0)));
            }
        }
    }

    /**
     * Applies one slot change keyed by the event's type string; a type matching no case changes
     * nothing. A null item clears the path to "", hides that slot's delete icon and restores its
     * placeholder. Otherwise the item's path is stored, the delete icon is shown and the photo is
     * loaded into the slot with Glide through RotateTransformation(90).
     */
    protected void setImageCar(HomeImageEvent imageEvent) {
        ImageItem imageItem = imageEvent.getImageItem();
        switch (imageEvent.getType()) {
            case "urlSFZZ":
                if (imageItem == null) {
                    urlSFZZ = "";
                    iv_delete_1.setVisibility(View.GONE);
                    iv_sfz_z.setImageResource(R.mipmap.ic_sfz_z);
                } else {
                    // This stored path is what upload checks and request encodes, so the preview
                    // and the submitted file come from the same pick.
                    urlSFZZ = imageItem.path;
                    iv_delete_1.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(urlSFZZ)
                            .apply(RequestOptions.bitmapTransform(new RotateTransformation(90)))
                            .into(iv_sfz_z);
                }
                MyLog.i(TAG, "获取照片1--" + imageItem);
                break;
            case "urlSFZF":
                if (imageItem == null) {
                    urlSFZF = "";
                    iv_delete_2.setVisibility(View.GONE);
                    iv_sfz_f.setImageResource(R.mipmap.ic_sfz_f);
                } else {
                    urlSFZF = imageItem.path;
                    iv_delete_2.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(urlSFZF)
                            .apply(RequestOptions.bitmapTransform(new RotateTransformation(90)))
                            .into(iv_sfz_f);
                }
                MyLog.i(TAG, "获取照片2--" + imageItem);
                break;
            case "urlJSZZ":
                if (imageItem == null) {
                    urlJSZZ = "";
                    iv_delete_3.setVisibility(View.GONE);
                    iv_jsz_z.setImageResource(R.mipmap.ic_jsz_z);
                } else {
                    urlJSZZ = imageItem.path;
                    iv_delete_3.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(urlJSZZ)
                            .apply(RequestOptions.bitmapTransform(new RotateTransformation(90)))
                            .into(iv_jsz_z);
                }
                MyLog.i(TAG, "获取照片3--" + imageItem);
                break;
            case "urlJSZF":
                if (imageItem == null) {
                    urlJSZF = "";
                    iv_delete_4.setVisibility(View.GONE);
                    iv_jsz_f.setImageResource(R.mipmap.ic_jsz_f);
                } else {
                    urlJSZF = imageItem.path;
                    iv_delete_4.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(urlJSZF)
                            .apply(RequestOptions.bitmapTransform(new RotateTransformation(90)))
                            .into(iv_jsz_f);
                }
                MyLog.i(TAG, "获取照片4--" + imageItem);
                break;
            case "urlCYZGZ":
                if (imageItem == null) {
                    urlCYZGZ = "";
                    iv_delete_5.setVisibility(View.GONE);
                    iv_cozgz.setImageResource(R.mipmap.ic_cozgz);
                } else {
                    urlCYZGZ = imageItem.path;
                    iv_delete_5.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(urlCYZGZ)
                            .apply(RequestOptions.bitmapTransform(new RotateTransformation(90)))
                            .into(iv_cozgz);
                }
                MyLog.i(TAG, "获取照片5--" + imageItem);
                break;
        }

    }

}
