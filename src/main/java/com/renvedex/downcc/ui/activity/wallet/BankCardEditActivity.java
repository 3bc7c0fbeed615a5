/*
 * Runs the screen for adding or editing a bank card: card fields, four photos (ID front and back,
 * card front and back), a phone verification code and a withdrawal password. Picked photos are
 * copied to the cache on a worker thread and passed to the main-thread handler. From there they
 * are shown with Glide and uploaded one at a time through the file presenter, and each server name
 * is written back onto the shared BankCard. Submitting validates the form and photos, uploads any
 * photo still pending, then saves through the share-account presenter and finishes with RESULT_OK.
 * The code button opens a captcha popup first, then runs a 60-second countdown.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.entity.shareaccount.BankCard;
import com.renvedex.downcc.entity.shareaccount.ShareAccount;
import com.renvedex.downcc.entity.shareaccount.ShareAccountInfo;
import com.renvedex.downcc.ui.activity.home.presenter.FileUploadNewPresenter;
import com.renvedex.downcc.ui.activity.home.view.IFileUploadNewView;
import com.renvedex.downcc.ui.activity.login.presenter.RegisterPresenter;
import com.renvedex.downcc.ui.activity.login.view.IRegisterView;
import com.renvedex.downcc.ui.presenter.ShareAccountPresenter;
import com.renvedex.downcc.ui.view.IShareAccountView;
import com.renvedex.downcc.util.FileUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.pop.PhotoCaptchaPopupView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BankCardEditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_KaHao)
    EditText et_KaHao;

    @BindView(R.id.et_ChiKaRen)
    EditText et_ChiKaRen;

    @BindView(R.id.et_ShenFenZheng)
    EditText et_ShenFenZheng;

    @BindView(R.id.et_ShouJiHao)
    EditText et_ShouJiHao;

    @BindView(R.id.et_YanZhengMa)
    EditText et_YanZhengMa;

    @BindView(R.id.et_MiMa)
    EditText et_MiMa;

    @BindView(R.id.et_MiMaComfirm)
    EditText et_MiMaComfirm;

    @BindView(R.id.ivImage1)
    ImageView ivImage1;

    @BindView(R.id.ivImage2)
    ImageView ivImage2;

    @BindView(R.id.ivImage3)
    ImageView ivImage3;

    @BindView(R.id.ivImage4)
    ImageView ivImage4;

    @BindView(R.id.iv_delete_1)
    ImageView iv_delete_1;

    @BindView(R.id.iv_delete_2)
    ImageView iv_delete_2;

    @BindView(R.id.iv_delete_3)
    ImageView iv_delete_3;

    @BindView(R.id.iv_delete_4)
    ImageView iv_delete_4;

    @BindView(R.id.tv_YanZhengMa)
    TextView tv_YanZhengMa;

    /**
     * Holds the form state for all four photo slots. Each slot has a local path (the ...Path
     * getters) and a server name; a non-empty path with an empty server name marks a photo still
     * waiting to be uploaded.
     */
    private BankCard bankCard;
    private RegisterPresenter registerPresenter;
    private FileUploadNewPresenter filePresenter;
    /**
     * Reused by each photo-slot click to build the picker intent.
     */
    private Intent intent;

    ShareAccountPresenter shareAccountPresenter;
    /**
     * Only the save-success and failure callbacks act; the other callbacks of this view are left
     * empty.
     */
    private IShareAccountView iShareAccountView = new IShareAccountView() {

        @Override
        public void onGetShareAccountSuccess(CommonResponse<ShareAccount> response) {

        }

        @Override
        public void onSaveOrUpdateBankCardSuccess(CommonResponse response) {
            MyLog.e(TAG, "onSaveOrUpdateBankCardSuccess:" + new Gson().toJson(response));
            hideProgress();
            ToastUtil.showShort(response.getMsg());
            // The 1.5 s delay keeps the success toast on screen before the activity sets RESULT_OK
            // and closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLog.e(TAG, "onSaveOrUpdateBankCardSuccess run");
                    setResult(RESULT_OK);
                    finish();
                }
            }, 1500);
        }

        @Override
        public void onGetShareAccountInfoListSuccess(CommonResponse<List<ShareAccountInfo>> response) {
        }

        @Override
        public void onGetBankCardSuccess(CommonResponse<BankCard> response) {

        }

        @Override
        public void onTransPaySuccess(CommonResponse response) {

        }

        @Override
        public void onTransPayFail(String errorMsg) {

        }

        // Reached when saving fails; it only clears the progress dialog and shows the message, so
        // the user can correct the form and submit again.
        @Override
        public void onFails(String errorMsg) {
            hideProgress();
            ToastUtil.showShort(errorMsg);
        }
    };

    /**
     * The local path currently being uploaded. Empty or null means no upload is running, and
     * uploadImagePath uses this as its lock.
     */
    private String imagePathUploading = "";
    /**
     * Set when a submit had to start uploads first; the last successful upload then triggers the
     * save. Any upload failure clears it.
     */
    private boolean fabuWhenUploadSuccess = false;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views that the picker's worker thread cannot.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 256 is posted by onActivityResult with the request code in arg1. Codes
            // 100–103 map to ID front, ID back, card front and card back; the slot's old server
            // name is dropped so the new photo counts as not yet uploaded. Any other code leaves
            // the card unchanged but still refreshes and uploads the path.
            if (msg.what == 256) {
                String path = (String) msg.obj;
                switch (msg.arg1) {
                    case 100:
                        bankCard.setIdImg("");
                        bankCard.setIdImgPath(path);
                        break;
                    case 101:
                        bankCard.setIdFImg("");
                        bankCard.setIdFImgPath(path);
                        break;
                    case 102:
                        bankCard.setCardImg("");
                        bankCard.setCardImgPath(path);
                        break;
                    case 103:
                        bankCard.setCardFImg("");
                        bankCard.setCardFImgPath(path);
                        break;
                }
                updateImages();
                // If another upload is still running, this call returns at once and leaves the
                // slot pending; the upload chain in onSingleSuccess or the next submit uploads it
                // later.
                uploadImagePath(path);
            }
        }
    };

    /**
     * Time in milliseconds when the last code request succeeded; updateCountDown measures its 60 s
     * window from this.
     */
    private long timeGetCode = 0;
    /**
     * Has no real end: it ticks once a second until updateCountDown cancels it when the 60 s
     * window runs out.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            updateCountDown();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * No base-managed presenter; the three presenters this screen uses are created in initView
     * instead.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank_card_edit_layout;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }


    @Override
    public void initView() {
        // A serializable BankCard under "data" opens the screen in edit mode with its fields and
        // images filled in; without it an empty card is created for a new entry.
        if (getIntent().hasExtra("data")) {
            bankCard = (BankCard) getIntent().getSerializableExtra("data");
            tv_title.setText("编辑银行卡");
        } else {
            bankCard = new BankCard();
            tv_title.setText("新增银行卡");
        }
        // Presenters must exist before any click handler runs, since uploads, saving and code
        // requests all go through them.
        registerPresenter = new RegisterPresenter(iRegisterView);
        filePresenter = new FileUploadNewPresenter();
        filePresenter.onCreate();
        shareAccountPresenter = new ShareAccountPresenter(iShareAccountView);
        shareAccountPresenter.onCreate();
        updateView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Fills the text fields from bankCard once at start. The code and password fields are always
     * left blank, even in edit mode.
     */
    private void updateView() {
        if (bankCard != null) {
            et_KaHao.setText(bankCard.getCardNo());
            et_ChiKaRen.setText(bankCard.getName());
            et_ShenFenZheng.setText(bankCard.getIdNo());
            et_ShouJiHao.setText(bankCard.getMobileNo());
            updateImages();
        }
    }

    /**
     * Recomputes all four photo slots from bankCard. A slot whose path and server name are both
     * empty is hidden together with its delete icon; otherwise both are shown.
     */
    private void updateImages() {
        if (bankCard != null) {
            // A local path wins over the server name, so a newly picked image shows at once,
            // before its upload has finished.
            if (TextUtils.isEmpty(bankCard.getIdImgPath()) && TextUtils.isEmpty(bankCard.getIdImg())) {
                ivImage1.setVisibility(View.GONE);
                iv_delete_1.setVisibility(View.GONE);
            } else {
                // For example, an empty path and a server name "a.jpg" load the fixed image host
                // prefix followed by "a.jpg", while any non-empty local path is loaded from disk
                // instead.
                String image = TextUtils.isEmpty(bankCard.getIdImgPath()) ? "https://images.example/" + bankCard.getIdImg() : bankCard.getIdImgPath();
                ivImage1.setVisibility(View.VISIBLE);
                Glide.with(this).load(image).apply(new RequestOptions().placeholder(R.drawable.drawable_color_f5f5f5_corner_10dp)).into(ivImage1);
                iv_delete_1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bankCard.getIdFImgPath()) && TextUtils.isEmpty(bankCard.getIdFImg())) {
                ivImage2.setVisibility(View.GONE);
                iv_delete_2.setVisibility(View.GONE);
            }  else {
                String image = TextUtils.isEmpty(bankCard.getIdFImgPath()) ? "https://images.example/" + bankCard.getIdFImg() : bankCard.getIdFImgPath();
                ivImage2.setVisibility(View.VISIBLE);
                Glide.with(this).load(image).apply(new RequestOptions().placeholder(R.drawable.drawable_color_f5f5f5_corner_10dp)).into(ivImage2);
                iv_delete_2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bankCard.getCardImgPath()) && TextUtils.isEmpty(bankCard.getCardImg())) {
                ivImage3.setVisibility(View.GONE);
                iv_delete_3.setVisibility(View.GONE);
            }  else {
                String image = TextUtils.isEmpty(bankCard.getCardImgPath()) ? "https://images.example/" + bankCard.getCardImg() : bankCard.getCardImgPath();
                ivImage3.setVisibility(View.VISIBLE);
                Glide.with(this).load(image).apply(new RequestOptions().placeholder(R.drawable.drawable_color_f5f5f5_corner_10dp)).into(ivImage3);
                iv_delete_3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bankCard.getCardFImgPath()) && TextUtils.isEmpty(bankCard.getCardFImg())) {
                ivImage4.setVisibility(View.GONE);
                iv_delete_4.setVisibility(View.GONE);
            }  else {
                String image = TextUtils.isEmpty(bankCard.getCardFImgPath()) ? "https://images.example/" + bankCard.getCardFImg() : bankCard.getCardFImgPath();
                ivImage4.setVisibility(View.VISIBLE);
                Glide.with(this).load(image).apply(new RequestOptions().placeholder(R.drawable.drawable_color_f5f5f5_corner_10dp)).into(ivImage4);
                iv_delete_4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts at most one upload: the first pending slot in the order ID front, ID back, card
     * front, card back. Later slots are reached because onSingleSuccess calls this again while
     * needUpload is true.
     */
    private void uploadImage() {
        if(TextUtils.isEmpty(bankCard.getIdImg()) && !TextUtils.isEmpty(bankCard.getIdImgPath())){
            uploadImagePath(bankCard.getIdImgPath());
            return ;
        }
        if(TextUtils.isEmpty(bankCard.getIdFImg()) && !TextUtils.isEmpty(bankCard.getIdFImgPath())){
            uploadImagePath(bankCard.getIdFImgPath());
            return ;
        }
        if(TextUtils.isEmpty(bankCard.getCardImg()) && !TextUtils.isEmpty(bankCard.getCardImgPath())){
            uploadImagePath(bankCard.getCardImgPath());
            return ;
        }
        if(TextUtils.isEmpty(bankCard.getCardFImg()) && !TextUtils.isEmpty(bankCard.getCardFImgPath())){
            uploadImagePath(bankCard.getCardFImgPath());
            return ;
        }
    }

    /**
     * Builds an OkHttp multipart part named "file" from the file at this path and sends it through
     * the file presenter. The result arrives in iFileUploadNewView.
     */
    private void uploadImagePath(String path) {
        // only one upload runs at a time
        if(!TextUtils.isEmpty(imagePathUploading)){
            return ;
        }
        // Stored before the request so onSingleSuccess can find which slot the returned server
        // name belongs to by comparing local paths.
        imagePathUploading = path;
        try {
            File file = new File(path);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", path, RequestBody.create(MultipartBody.FORM, file));
            filePresenter.uploadSingle(body);
            filePresenter.attachView(iFileUploadNewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IFileUploadNewView iFileUploadNewView = new IFileUploadNewView() {
        @Override
        public void onSuccess(List<FileBean> beans) {

        }

        @Override
        public void onSingleSuccess(FileBean bean) {
            hideProgress();
            if (imagePathUploading.equals(bankCard.getIdImgPath())) {
                bankCard.setIdImg(bean.getPath());
            } else if (imagePathUploading.equals(bankCard.getIdFImgPath())) {
                bankCard.setIdFImg(bean.getPath());
            } else if (imagePathUploading.equals(bankCard.getCardImgPath())) {
                bankCard.setCardImg(bean.getPath());
            } else if (imagePathUploading.equals(bankCard.getCardFImgPath())) {
                bankCard.setCardFImg(bean.getPath());
            }
            // Clearing the lock lets the next upload in the chain start.
            imagePathUploading = null;
            // Keeps uploading pending slots one by one; only when none remain does a waiting
            // submit go on to save.
            if(needUpload()){
                uploadImage();
            }else{
                if(fabuWhenUploadSuccess){
                    fabuWhenUploadSuccess = false;
                    setValueAndUpdate();
                }
            }
            MyLog.e(TAG, new Gson().toJson(bean));
        }

        @Override
        public void onFails(String errorMsg) {
            hideProgress();
            imagePathUploading = null;
            fabuWhenUploadSuccess = false;
            ToastUtil.showShort(errorMsg);
        }
    };

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3, R.id.iv_delete_4, R.id.tv_YanZhengMa, R.id.tvAdd, R.id.iv_left})
    public void onClick(View view) {
        // Photo slots need both storage and camera permission; if either check fails the click is
        // dropped before the picker opens.
        if (view.getId() == R.id.ll_1
                || view.getId() == R.id.ll_2
                || view.getId() == R.id.ll_3
                || view.getId() == R.id.ll_4) {
            if (!checkStoragePermission()) {
                return;
            }
            if (!checkCameraPermission()) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                return;
            // Clearing both the server name and the path makes the slot count as empty, so
            // imageSelected will then block submitting.
            case R.id.iv_delete_1:
                bankCard.setIdImg("");
                bankCard.setIdImgPath("");
                updateImages();
                return;
            case R.id.iv_delete_2:
                bankCard.setIdFImg("");
                bankCard.setIdFImgPath("");
                updateImages();
                return;
            case R.id.iv_delete_3:
                bankCard.setCardImg("");
                bankCard.setCardImgPath("");
                updateImages();
                return;
            case R.id.iv_delete_4:
                bankCard.setCardFImg("");
                bankCard.setCardFImgPath("");
                updateImages();
                return;
            // Request codes 100 to 103 come back in onActivityResult and pick the slot in the
            // handler's switch.
            case R.id.ll_1:
                intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 100);
                return;
            case R.id.ll_2:
                intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 101);
                return;
            case R.id.ll_3:
                intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 102);
                return;
            case R.id.ll_4:
                intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 103);
                return;
            case R.id.tvAdd:
                // Reset first so a flag left from an earlier submit cannot trigger a second save.
                fabuWhenUploadSuccess = false;
                if(canGoNext()&&imageSelected()){
                    showProgress("");
                    // With pending photos the save is deferred until the uploads finish; otherwise
                    // the card is saved at once. The progress dialog stays up in both cases until
                    // a callback hides it.
                    if(needUpload()){
                        fabuWhenUploadSuccess = true;
                        uploadImage();
                    }else{
                        setValueAndUpdate();
                    }
                }
                return;
            case R.id.tv_YanZhengMa:
                String tel = et_ShouJiHao.getText().toString().trim();
                if (canGetCode(tel)) {
                    // The phone number is checked before the captcha popup opens; the code request
                    // only goes out after the user confirms a captcha in it.
                    new XPopup.Builder(this)
                            .asCustom(new PhotoCaptchaPopupView(this, tel, "", "") {
                                @Override
                                public void onPositive(PhotoCaptchaPopupView popupView, String captcha) {
                                    Log.e(BaseActivity.TAG, "输入的验证码:" + captcha);
                                    showProgressCanDis("");
                                    registerPresenter.getCode(tel, captcha, 5);
                                }

                                @Override
                                public void onNegative(PhotoCaptchaPopupView popupView) {
                                }
                            })
                            .show();
                }
                return;
        }
    }

    /**
     * Checks the seven fields in array order and toasts the hint of the first empty one. Then it
     * requires an 18-character ID number, a matching confirmation and a six-character password.
     */
    private boolean canGoNext() {
        EditText[] array = new EditText[]{et_KaHao, et_ChiKaRen, et_ShenFenZheng, et_ShouJiHao, et_YanZhengMa, et_MiMa, et_MiMaComfirm};
        for (EditText editText : array) {
            String value = editText.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showShort(editText.getHint().toString());
                return false;
            }
        }
        if (et_ShenFenZheng.getText().toString().trim().length() != 18) {
            ToastUtil.showShort("请输入18位身份证号");
            return false;
        }
        String mima = et_MiMa.getText().toString().trim();
        String mimaComfirm = et_MiMaComfirm.getText().toString().trim();
        // The mismatch is reported before the length, so "12345" against "123456" shows the
        // mismatch message, not the length one.
        if (!mima.equals(mimaComfirm)) {
            ToastUtil.showShort("提现密码必须保持一致");
            return false;
        }
        if (mima.length() != 6) {
            ToastUtil.showShort("提现密码必须为6位数字");
            return false;
        }
        return true;
    }

    /**
     * Each slot passes with either a server name (already uploaded) or a local path (to be
     * uploaded), and the first empty slot is named in the toast.
     */
    private boolean imageSelected(){
        if(TextUtils.isEmpty(bankCard.getIdImg()) && TextUtils.isEmpty(bankCard.getIdImgPath())){
            ToastUtil.showShort("请上传身份证正面照片");
            return false;
        }
        if(TextUtils.isEmpty(bankCard.getIdFImg()) && TextUtils.isEmpty(bankCard.getIdFImgPath())){
            ToastUtil.showShort("请上传身份证反面照片");
            return false;
        }
        if(TextUtils.isEmpty(bankCard.getCardImg()) && TextUtils.isEmpty(bankCard.getCardImgPath())){
            ToastUtil.showShort("请上传银行卡正面照片");
            return false;
        }
        if(TextUtils.isEmpty(bankCard.getCardFImg()) && TextUtils.isEmpty(bankCard.getCardFImgPath())){
            ToastUtil.showShort("请上传银行卡反面照片");
            return false;
        }
        return true;
    }

    /**
     * Same pending test as uploadImage, checked in a different slot order; only whether any slot
     * is pending matters here.
     */
    private boolean needUpload(){
        if(!TextUtils.isEmpty(bankCard.getCardImgPath())
                &&TextUtils.isEmpty(bankCard.getCardImg())){
            return true;
        }
        if(!TextUtils.isEmpty(bankCard.getCardFImgPath())
                &&TextUtils.isEmpty(bankCard.getCardFImg())){
            return true;
        }
        if(!TextUtils.isEmpty(bankCard.getIdImgPath())
                &&TextUtils.isEmpty(bankCard.getIdImg())){
            return true;
        }
        if(!TextUtils.isEmpty(bankCard.getIdFImgPath())
                &&TextUtils.isEmpty(bankCard.getIdFImg())){
            return true;
        }
        return false;
    }

    /**
     * Copies the trimmed form values onto bankCard just before saving, so edits made while uploads
     * were running are included. The confirmation field is not stored.
     */
    private void setValueAndUpdate(){
        bankCard.setCardNo(et_KaHao.getText().toString().trim());
        bankCard.setName(et_ChiKaRen.getText().toString().trim());
        bankCard.setIdNo(et_ShenFenZheng.getText().toString().trim());
        bankCard.setMobileNo(et_ShouJiHao.getText().toString().trim());
        bankCard.setCode(et_YanZhengMa.getText().toString().trim());
        bankCard.setPayPassword(et_MiMa.getText().toString().trim());
        shareAccountPresenter.saveOrUpdateBankCard(bankCard);
    }

    /**
     * Accepts exactly 11 characters starting with "1", so "13800000000" passes and "2380000000"
     * fails on its length.
     */
    private boolean canGetCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入手机号");
            return false;
        }
        if (phone.length() != 11) {
            ToastUtil.showShort("请输入完整的11位手机号");
            return false;
        }
        if (!phone.startsWith("1")) {
            ToastUtil.showShort("请输入合法手机号");
            return false;
        }
        return true;
    }

    /**
     * On success, the time is recorded and the button disabled before the timer starts, so the
     * first second already shows "60s" rather than waiting for the first tick.
     */
    private IRegisterView iRegisterView = new IRegisterView() {
        @Override
        public void onCodeSuccess(CommonResponse commonResponse) {
            hideProgress();
            ToastUtil.showShort(commonResponse.getMsg());
            timeGetCode = System.currentTimeMillis();
            updateCountDown();
            tv_YanZhengMa.setEnabled(false);
            countDownTimer.start();
        }

        @Override
        public void onFails(String err) {
            hideProgress();
            ToastUtil.showShort(err);
        }

        @Override
        public void onSuccess(CommonResponse commonResponse) {

        }
    };

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable final Intent data) {
        // Only the first picked item is used, and the list is assumed to hold at least one item.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            final ImageItem imageItem = list.get(0);
            try {
                // copy the picked image to the cache off the main thread, then hand the path to the handler
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        String path = FileUtils.saveFileToCache(getContext(), imageItem.path);
                        // arg1 carries the picker request code (100 to 103) and obj the cached
                        // file path, which is what handleMessage reads.
                        Message msg = handler.obtainMessage(256, requestCode, 0, path);
                        handler.sendMessage(msg);
                    }
                };
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remaining time is 60 s after timeGetCode minus now. For example, 45.3 s after success it is
     * 14700 ms and shows "14s"; at 60 s or later the button is re-enabled.
     */
    private void updateCountDown() {
        long countDown = (60 * 1000 + timeGetCode) - System.currentTimeMillis();
        if (countDown <= 0) {
            tv_YanZhengMa.setText("获取验证码");
            tv_YanZhengMa.setEnabled(true);
            // Cancelling here is the only thing that stops the timer started in onCodeSuccess.
            countDownTimer.cancel();
        } else {
            tv_YanZhengMa.setText(countDown / 1000 + "s");
            tv_YanZhengMa.setEnabled(false);
        }
    }
}
