/*
 * Provides the screen for entering or editing a hand-made transport order: it fills one
 * HandmadeOrder from the form, the pickers and the attached photos, then saves and submits it. The
 * intent decides the mode: a serialized order is shown at once, an id starts a detail fetch
 * through the presenter, and otherwise a new order is seeded from the stored login. Picker lists
 * are loaded from a local cache and refreshed by the presenter, whose callbacks may open a picker
 * the user asked for while its list was empty. Saving validates the form, hands the order to a
 * cache manager, and then waits for an EventBus message or a ten-second timer before finishing and
 * opening the detail screen.
 */
package com.renvedex.downcc.ui.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.byc.keyboard.LicensePlateView;
import com.byc.keyboard.PlateInputKeyBoardDialogUtils;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.MyApplication;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.HandmadeOrder;
import com.renvedex.downcc.entity.response.BusinessTypeBean;
import com.renvedex.downcc.entity.response.Convoy;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.ProgramBean;
import com.renvedex.downcc.entity.response.ProjectPartyBean;
import com.renvedex.downcc.entity.response.UninstallPlace;
import com.renvedex.downcc.ui.activity.home.presenter.FileUploadNewPresenter;
import com.renvedex.downcc.ui.activity.home.view.IFileUploadNewView;
import com.renvedex.downcc.ui.activity.order.presenter.HandMakeOrderFaBuPresenter;
import com.renvedex.downcc.ui.activity.order.view.IHandMakeOrderFaBuView;
import com.renvedex.downcc.ui.adapter.ImagePickerAdapter;
import com.renvedex.downcc.util.FileUtils;
import com.renvedex.downcc.util.GeneratorUtil;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SharedPrefrenceUtil;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.XUtil;
import com.renvedex.downcc.widget.pop.CustomBottomListWithSearchPopupView;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view and as the photo grid's click listener; handmadeOrder is the
 * single object that every picker, scan load and save step writes into.
 */
public class HandMakeOrderFaBuActivity extends BaseActivity<HandMakeOrderFaBuPresenter> implements IHandMakeOrderFaBuView, ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvSave)
    TextView tvSave;

    @BindView(R.id.tvShouGongDanHao)
    TextView tvShouGongDanHao;
    @BindView(R.id.tvQianKaLiuShuiHao)
    TextView tvQianKaLiuShuiHao;
    @BindView(R.id.tv_XiangMuFang)
    TextView tv_XiangMuFang;
    @BindView(R.id.tv_XiangMuMingCheng)
    TextView tv_XiangMuMingCheng;
    @BindView(R.id.tv_HuoWuLeiXing)
    TextView tv_HuoWuLeiXing;
    @BindView(R.id.tv_JieSuanFangShi)
    TextView tv_JieSuanFangShi;
    @BindView(R.id.et_YunJia)
    EditText et_YunJia;
    @BindView(R.id.tv_XieHuoDi)
    TextView tv_XieHuoDi;
    @BindView(R.id.et_BeiZhu)
    EditText et_BeiZhu;

    @BindView(R.id.plate)
    LicensePlateView plate;


    /**
     * Replaced as a whole by a fetched detail, a confirmed scan load or a successful upload
     * message, so anything holding the earlier object keeps the old one.
     */
    private HandmadeOrder handmadeOrder;
    /**
     * Set only from the "id" extra; updatePhotoAndUpload uses its emptiness to choose between
     * creating and updating the order.
     */
    private String id; //直接传id

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ImagePickerAdapter adapter;
    /**
     * Backs the photo grid; items with a showPath are already on the server, while items with only
     * a path are local files. The adapter, updatePhotos, the compression thread and the upload
     * chain all read or change this list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();

    /**
     * True only between onResume and onPause; callbacks check it so they do not finish the screen
     * or navigate while it is in the background.
     */
    private boolean isActivityResume = false;

    /**
     * Created on the thread that builds the activity, so its work runs on the main thread; message
     * 0x100 comes from the compression thread after every image has been processed, and the same
     * handler also carries the save timeout and the delayed navigation after a create or update.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x100) {
                adapter.setImages(selImageList);
                hideProgress();
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        handMakeOrderFaBuPresenter = new HandMakeOrderFaBuPresenter(this);
        filePresenter = new FileUploadNewPresenter();
        filePresenter.onCreate();
        iv_right.setImageResource(R.mipmap.saoma_dark);
        // Converts 12dp to pixels for the scan icon's padding; at a density of 3, for example,
        // this gives 36px.
        int saoma_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics());
        iv_right.setPadding(saoma_padding, saoma_padding, saoma_padding, saoma_padding);
        iv_right.setVisibility(View.VISIBLE);
        // The grid is capped at 9 images, which matches the 9 - size selection limit in
        // onItemClick.
        adapter = new ImagePickerAdapter(this, selImageList, 9);
        // The extras are checked in this order, so an intent carrying both "data" and "id" is
        // treated as a local edit and id stays null.
        if (getIntent().hasExtra("data")) {  //编辑，本地数据
            handmadeOrder = (HandmadeOrder) getIntent().getSerializableExtra("data");
            tv_title.setText("手工单编辑");
            init();
        } else if (getIntent().hasExtra("id")) { //编辑，直接传id
            id = getIntent().getStringExtra("id");
            // The pickers write into this blank order until the fetched one replaces it.
            handmadeOrder = new HandmadeOrder();
            // The form is filled later by onGetEditorOrderDetail, which calls init once the detail
            // arrives.
            showProgressCanDis("");
            handMakeOrderFaBuPresenter.getHandOrderDetail(id);
            tv_title.setText("手工单编辑");
        } else {  //新建
            tv_title.setText("手工单录入");
            // For a new order, the stored login supplies the driver, contact, operator, company
            // and vehicle, and the sign card serial number is generated from the user id; the
            // order number line is left as it is.
            loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
            handmadeOrder = new HandmadeOrder();
            handmadeOrder.setDriverName(loginEntity.getData().getName()); //司机姓名
            handmadeOrder.setConstructName(loginEntity.getData().getName()); //施工方联系人
            handmadeOrder.setCreateUserName(loginEntity.getData().getName()); //操作人
            handmadeOrder.setCompany(loginEntity.getData().getCompany()); //司机表头的公司名称
            handmadeOrder.setMotorcycleName(loginEntity.getData().getVehicleId());
            handmadeOrder.setSignCardSerialNo(GeneratorUtil.generatorSignNo(loginEntity.getData().getId()));
            tvQianKaLiuShuiHao.setText("签卡流水号：" + handmadeOrder.getSignCardSerialNo());
        }
        adapter.setOnItemClickListener(this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        // Refreshes all three picker lists; each success callback clears its list before refilling
        // it, so fetched data replaces the cached copies loaded below instead of being appended to
        // them.
        handMakeOrderFaBuPresenter.getProjectParty();
        handMakeOrderFaBuPresenter.getCargoType();
        handMakeOrderFaBuPresenter.getUninstallPlace();

        // The cached lists are read with a fastjson type token and an empty-list default, so a
        // missing cache leaves a list empty, and the matching click then refetches it on demand.
        dataUninstallPlace.addAll((List<UninstallPlace>) SharedPrefrenceUtil.getObjFromSP(HandMakeOrderFaBuPresenter.KEY_UNINSTALL_PLACE, new TypeReference<List<UninstallPlace>>() {
        }.getType(), new ArrayList<>()));
        yunshuList.addAll((List<BusinessTypeBean>) SharedPrefrenceUtil.getObjFromSP(HandMakeOrderFaBuPresenter.KEY_CARGO_TYPE, new TypeReference<List<BusinessTypeBean>>() {
        }.getType(), new ArrayList<>()));
        dataProjectParty.addAll((List<ProjectPartyBean>) SharedPrefrenceUtil.getObjFromSP(HandMakeOrderFaBuPresenter.KEY_PROJECT_PARTY, new TypeReference<List<ProjectPartyBean>>() {
        }.getType(), new ArrayList<>()));
        MyLog.e(TAG, "dataUninstallPlace:" + JSON.toJSONString(dataUninstallPlace));
        MyLog.e(TAG, "yunshuList:" + JSON.toJSONString(yunshuList));
        MyLog.e(TAG, "dataProjectParty:" + JSON.toJSONString(dataProjectParty));

        // The plate field opens a custom plate keyboard dialog; the finish listener only logs the
        // entered plate, and the save handler reads the value back with plate.getText().
        keyBoardDialogUtils = new PlateInputKeyBoardDialogUtils(HandMakeOrderFaBuActivity.this);
        keyBoardDialogUtils.setOnKeyboardFinishListener(new PlateInputKeyBoardDialogUtils.OnKeyboardFinishListener() {
            @Override
            public void onFinish(String plateNumber) {
                //键盘各种状态的收起
                Log.e("input", plateNumber);
            }
        });
        plate.setTextSize(14);
        plate.setTextColor(getResources().getColor(R.color.colorStyle));
        plate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardDialogUtils.show(plate);
            }
        });
    }

    /**
     * Copies every order field into the form and rebuilds the photo grid from credentialImg, a
     * comma-separated list of server-relative names. Empty pieces are skipped, so "a.jpg,,b.jpg"
     * gives two items, each with the image host prefix put in front of showPath. selImageList is
     * cleared first, so local picks made before a detail load or scan load are discarded.
     */
    private void init() {
        tvShouGongDanHao.setText("手工单号：" + handmadeOrder.getOrderNo());
        tvQianKaLiuShuiHao.setText("签卡流水号：" + handmadeOrder.getSignCardSerialNo());
        tv_XiangMuFang.setText(handmadeOrder.getProjectPartyName());  //项目方
        tv_XiangMuMingCheng.setText(handmadeOrder.getWorkPlaceName());  //工地名称
        tv_HuoWuLeiXing.setText(handmadeOrder.getCargoName());
        tv_JieSuanFangShi.setText(XUtil.convertSettleType(handmadeOrder.getSettleType()));
        et_YunJia.setText(XUtil.convertFloatToPrice(handmadeOrder.getTransferPrice()));
        tv_XieHuoDi.setText(handmadeOrder.getPlaceName()); //卸货地点
        plate.setText(handmadeOrder.getLicensePlateNumber());
        et_BeiZhu.setText(handmadeOrder.getRemark());
        String credentialImg = handmadeOrder.getCredentialImg();
        if (null == credentialImg) {
            credentialImg = "";
        }
        String[] imgArr = credentialImg.split(",");
        selImageList.clear();
        if (imgArr != null) {
            for (String showPath : imgArr) {
                if (showPath.length() > 0) {
                    ImageItem item = new ImageItem();
                    item.showPath = "http://images.example/" + showPath;
                    selImageList.add(item);
                }
            }
        }
        adapter.setImages(selImageList);
    }

    /**
     * Opens the HMS scanner limited to QR codes; request code 100 is matched again in
     * onActivityResult.
     */
    private void goScan() {
        ScanUtil.startScan(this, 100, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
    }

    /**
     * Handles every click on the form. Each picker case either opens its list directly or, when
     * the list is still empty, refetches it and sets a flag so that the matching success callback
     * opens the list afterwards.
     */
    @RequiresApi(api = 23)
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_XiangMuFang, R.id.tv_XiangMuMingCheng, R.id.tv_HuoWuLeiXing,
            R.id.tv_JieSuanFangShi, R.id.tv_XieHuoDi, R.id.tvHome, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // When checkCameraPermission returns false the scanner is not started, and the
                // icon has to be tapped again.
                if (!checkCameraPermission()) {
                    return;
                }
                goScan();
                break;
            case R.id.tvHome:
                finish();
                break;
            case R.id.tvSave:
                // canGoNext may rewrite the price field, so the price is parsed after it runs; if
                // parsing fails here the error is only logged and the order keeps its previous
                // price.
                if (canGoNext()) {
                    handmadeOrder.setLicensePlateNumber(plate.getText());
                    try {
                        handmadeOrder.setTransferPrice(Float.parseFloat(et_YunJia.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handmadeOrder.setRemark(et_BeiZhu.getText().toString().trim());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The create time is set only when it is empty, so editing an existing order
                    // keeps its original time.
                    if (TextUtils.isEmpty(handmadeOrder.getCreateTime())) {
                        handmadeOrder.setCreateTime(format.format(new Date(System.currentTimeMillis())));
                    }
                    // Falls back to an empty string so createPosition is never set to null.
                    if (TextUtils.isEmpty(MyApplication.addressCurrent)) {
                        MyApplication.addressCurrent = "";
                    }
                    handmadeOrder.setCreatePosition(MyApplication.addressCurrent);
                    handmadeOrder.selImageList = selImageList;

                    // Must run before the order is saved, so that credentialImg matches the
                    // current grid.
                    updatePhotos();
                    showProgress("");
                    // Fallback: if no HandMadeOrderMessage reaches onEvent within 10 seconds,
                    // runnable opens the detail screen anyway.
                    handler.postDelayed(runnable, 10 * 1000);
                    // The order is saved locally before the upload starts; the save button stays
                    // disabled until onEvent enables it again.
                    HandMadeOrderCacheManager handMadeOrderCacheManager = new HandMadeOrderCacheManager(getContext());
                    handMadeOrderCacheManager.saveHandmadeOrder(getContext(), handmadeOrder);
                    handMadeOrderCacheManager.uploadHandmadeOrder(handmadeOrder);
                    tvSave.setEnabled(false); //避免重复提交
                }
                break;
            case R.id.tv_XiangMuFang:  //项目方
                // For example, tapping this field with an empty list sets
                // showProjectPartySelectView, and onGetProjectPartySuccess then opens the project
                // party list.
                if (dataProjectParty.size() == 0) {  //重新获取
                    showProgressCanDis("");
                    handMakeOrderFaBuPresenter.getProjectParty();
                    showProjectPartySelectView = true;
                } else {
                    showProjectPartySelect(true);
                }
                break;
            case R.id.tv_XiangMuMingCheng:  //工地名称
                if (dataProjectParty.size() == 0) {  //重新获取
                    showProgressCanDis("");
                    handMakeOrderFaBuPresenter.getProjectParty();
                    showWorkPlaceSelectView = true;
                } else {
                    showProjectPartySelect(false);
                }
                break;
            case R.id.tv_HuoWuLeiXing:
                if (yunshuList.size() == 0) {  //重新获取
                    showProgressCanDis("");
                    handMakeOrderFaBuPresenter.getCargoType();
                    showYunShuSelectView = true;
                } else {
                    showYunShuList();
                }
                break;
            case R.id.tv_JieSuanFangShi:
                showJieSuanFangShi();
                break;
            case R.id.tv_XieHuoDi: //卸货地
                if (dataUninstallPlace.size() == 0) {  //重新获取
                    showProgressCanDis("");
                    handMakeOrderFaBuPresenter.getUninstallPlace();
                    showUninstallPlaceSelectView = true;
                } else {
                    showUninstallPlace();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityResume = true;
        // Registration is tied to the resumed state, so onEvent is delivered only while this
        // screen is in the foreground; onPause unregisters to keep the two calls paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityResume = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends a save started from tvSave: it enables the button again and hides the progress. Code 0
     * adopts the order carried in the message, and any other code keeps the local order and
     * reports offline saving. The timeout is removed before navigating so that jumpToDetail does
     * not run a second time.
     */
    @Subscribe
    public void onEvent(HandMadeOrderMessage message) {
        MyLog.e("info", "收到回调事件:" + JSON.toJSONString(handmadeOrder));
        tvSave.setEnabled(true);
        hideProgress();
        if (isActivityResume) {
            MyLog.e(TAG, "回调跳转详情");
            if (message.getCode() == 0) {
                handmadeOrder = message.getHandmadeOrder();
                Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "已离线发布，订单已保存在本地，请手动上传", Toast.LENGTH_SHORT).show();
            }
            handler.removeCallbacks(runnable);
            jumpToDetail();
        }
    }

    /**
     * Marks success for the caller, closes this screen and opens the detail. If the cache manager
     * reports that the order with this serial number still needs uploading, the whole order is
     * passed as "data"; otherwise only its id is passed.
     */
    private void jumpToDetail() {
        setResult(Activity.RESULT_OK);
        finish();
        Intent intent = new Intent(getContext(), HandMadeOrderDetailActivity.class);
        if (HandMadeOrderCacheManager.shouldUpload(getContext(), handmadeOrder.getSignCardSerialNo())) {
            intent.putExtra("data", handmadeOrder);  //需要重新上传
        } else {
            intent.putExtra("id", handmadeOrder.getId());
        }
        startActivity(intent);
    }


    /**
     * Rebuilds credentialImg, then creates the order when no id came with the intent or updates it
     * otherwise; both presenter calls report back through editOrCreateSuccess.
     */
    private void updatePhotoAndUpload() {
        updatePhotos();
        MyLog.e(TAG, "updatePhotoAndUpload");
        if (TextUtils.isEmpty(id)) {
            handMakeOrderFaBuPresenter.createHandmadeOrder(handmadeOrder);
        } else {
            handMakeOrderFaBuPresenter.updateHandOrder(handmadeOrder);
        }
    }

    /**
     * Joins each image's server-relative name with commas, using showPath before path and removing
     * the image host prefix. A separator follows every item except the last, even when an item
     * added nothing, so [a, empty, b] becomes "a,,b", which init later skips over.
     */
    private void updatePhotos() {
        //拼接凭证图片路径
        StringBuilder imagePath = new StringBuilder();
        for (int i = 0; i < selImageList.size(); i++) {
            ImageItem picBean = selImageList.get(i);
            if (!TextUtils.isEmpty(picBean.showPath)) {
                imagePath.append(picBean.showPath.replace("http://images.example/", ""));  //加载出来的是全路径，提交的时候去除
            } else if (!TextUtils.isEmpty(picBean.path)) {
                imagePath.append(picBean.path.replace("http://images.example/", ""));  //加载出来的是全路径，提交的时候去除
            }
            if (i != selImageList.size() - 1) {
                imagePath.append(",");
            }
        }
        handmadeOrder.setCredentialImg(imagePath.toString());
    }

    /**
     * Returns true as soon as any image has a showPath that is empty or does not begin with
     * "http", meaning it still has to be uploaded; an empty list returns false.
     */
    private boolean needUpload() {
        for (int j = 0; j < selImageList.size(); j++) {
            try {
                ImageItem imageItem = selImageList.get(j);
                String path = imageItem.showPath;
                if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with one toast: first a
     * complete plate, then each required field, using that field's hint text as the message.
     */
    private boolean canGoNext() {
        if (!plate.isResultOK()) {
            ToastUtil.showShort("请先填写完整的车牌号");
            return false;
        }
        TextView[] tracks = new TextView[]{tv_XiangMuMingCheng, tv_HuoWuLeiXing, tv_JieSuanFangShi, et_YunJia, tv_XieHuoDi};
        for (TextView tv : tracks) {
            if (TextUtils.isEmpty(tv.getText().toString().trim())) {
                ToastUtil.showShort(tv.getHint().toString());
                return false;
            }
            // The price is also normalised to at most two decimals: "12.3456" has 4 decimals,
            // clamped to 2, giving "12.35"; "12.5" stays "12.5"; "7" stays "7"; any zero value
            // such as "0.00" becomes "0". Text that Float cannot parse fails the check.
            if (tv == et_YunJia) {
                try {
                    String price = et_YunJia.getText().toString().trim();
                    Float realPrice = Float.parseFloat(price);
                    if (price.contains(".")) {
                        int decimal = price.length() - price.indexOf(".") - 1;
                        if (decimal > 2) {
                            decimal = 2;
                        }
                        et_YunJia.setText(String.format("%." + decimal + "f", realPrice));
                    } else {
                        et_YunJia.setText(String.format("%.0f", realPrice));
                    }
                    if (realPrice == 0) {
                        et_YunJia.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("输入的运价不符合规则");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uploads only the first image without a showPath and then breaks out of the loop;
     * onSingleSuccess continues with the next one, so images go up one request at a time.
     * imagePathUploading records which local path the reply belongs to.
     */
    private void uploadImages() {
        MyLog.e(TAG, "uploadImages:" + JSON.toJSONString(selImageList));
        //上传图片，每次只传第一张未上传的
        for (int i = 0; i < selImageList.size(); i++) {
            ImageItem bean = selImageList.get(i);
            if (!TextUtils.isEmpty(bean.showPath)) {
            } else {
                MyLog.e(TAG, "showPath为空:" + new Gson().toJson(bean));
                try {
                    File file = new File(bean.path);
                    String fileSize = FileUtils.convertLength(bean.size);
                    MyLog.e(TAG, "--url--" + bean.path + "--size--" + fileSize);
                    RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
                    // The form part is named "file" and uses the local path as its file name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", bean.path, requestBody);
                    filePresenter.uploadSingle(part);
                    filePresenter.attachView(iFileView);
                    imagePathUploading = bean.path;
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String imagePathUploading = "";
    /**
     * When set, the order is created or updated as soon as the last pending image has been
     * uploaded; it is cleared once that happens.
     */
    private boolean fabuWhenUploadSuccess = false;
    IFileUploadNewView iFileView = new IFileUploadNewView() {

        @Override
        public void onSuccess(List<FileBean> fileBeans) {

        }

        @Override
        public void onFails(String msg) {
        }

        // Writes the returned showPath onto every item whose local path matches the one being
        // uploaded. This happens before the resume check, so the result is kept even in the
        // background; the chain itself continues only while resumed.
        @Override
        public void onSingleSuccess(FileBean fileBean) {
            for (ImageItem bean : selImageList) {
                if (imagePathUploading.equals(bean.path)) {
                    bean.showPath = fileBean.getShowPath(); //替换真实地址
                }
            }
            if (!isActivityResume) {
                return;
            }
            if (needUpload()) {
                uploadImages();
            } else {
                if (fabuWhenUploadSuccess) {
                    updatePhotoAndUpload();
                    fabuWhenUploadSuccess = false;
                }
            }
        }
    };
    /**
     * Built and given onCreate in initView; uploadImages attaches iFileView to it to receive the
     * results.
     */
    private FileUploadNewPresenter filePresenter;
    private HandMakeOrderFaBuPresenter handMakeOrderFaBuPresenter;

    @Override
    protected HandMakeOrderFaBuPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_handmake_order_fabu_layout;
    }

    @Override
    public void onItemClick(View view, ImagePickerAdapter.ViewName viewName, int childPos, int parendPos) {
        if (parendPos == selImageList.size()) {
            if (!checkStoragePermission()) {
                return;
            }
            if (!checkCameraPermission()) {
                return;
            }
            ImagePicker.getInstance().setSelectLimit(1);
            ImagePicker.getInstance().setSelectLimit(9 - selImageList.size());
            Intent intent = new Intent(HandMakeOrderFaBuActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, 1000);  //录取图片
        } else {
            if (view.getId() == R.id.iv_delete) {
                if (selImageList != null) {
                    selImageList.remove(parendPos);
                    adapter.setImages(selImageList);
                    MyLog.i(TAG, selImageList.toString());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result code 1004 with request 1000 is the image picker returning; request 100 is the QR
        // scan started by goScan.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 1000) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selImageList.addAll(images);
                MyLog.e(TAG, new Gson().toJson(selImageList));

                showProgress("正在压缩图片");
                // Compression runs off the main thread over the whole list, not only the new
                // picks, and replaces each path with the compressed copy in the cache directory.
                // Each item has its own try, so an item that fails, such as one without a local
                // path, keeps its value while the rest continue; message 0x100 then refreshes the
                // grid.
                new Thread() {
                    @Override
                    public void run() {
                        for (ImageItem imageItem : selImageList) {
                            try {
                                Uri uri = Uri.fromFile(new File(imageItem.path));
                                imageItem.path = FileUtils.saveToFile(getCacheDir().getAbsolutePath(), true, FileUtils.pathToBitmap(uri));
                                MyLog.e(TAG, new Gson().toJson(selImageList));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        handler.sendEmptyMessage(0x100);
                    }
                }.start();
            }
        } else if (resultCode == 1005) {

        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                HmsScan scan = data.getParcelableExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(scan.originalValue)) {
                    String result = scan.getOriginalValue();
                    MyLog.i(TAG, "你扫描到的内容是result：" + result);

                    // Accepted only when the link's query has t equal to "10" and a non-empty s;
                    // id and s go to getConstructOrder, and the answer arrives in
                    // onGetConstructOrder. Anything else, including a result that is not a link,
                    // shows the retry toast.
                    if (result.startsWith("http")) {
                        Uri uri = Uri.parse(result);
                        String type = uri.getQueryParameter("t");
                        String id = uri.getQueryParameter("id");
                        String shouGongDan = uri.getQueryParameter("s");
                        if ("10".equals(type) && !TextUtils.isEmpty(shouGongDan)) {
                            showProgressCanDis("");
                            handMakeOrderFaBuPresenter.getConstructOrder(id, shouGongDan);
                            return;
                        }
                    }
                    ToastUtil.showLong("未扫描到施工方的手工单二维码或二维码信息不全，请重新扫码");
                }
            }
        }
    }

    /**
     * Posted for 10 seconds by the save click and removed in onEvent; if it runs first, the detail
     * screen opens with whatever order is held at that moment.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MyLog.e(TAG, "10s时间到，自动跳转详情");
            jumpToDetail();
        }
    };

    @Override
    public void onCargoSuccess(List<BusinessTypeBean> data) {
        hideProgress();
        yunshuList.clear();
        yunshuList.addAll(data);
        if (showYunShuSelectView) {
            showYunShuSelectView = false;
            showYunShuList();
        }
    }

    @Override
    public void onCreateHandmadeOrderSuccess(CommonResponse<HandmadeOrder> response) {
        editOrCreateSuccess(response);
    }

    @Override
    public void onUpdateHandmadeOrderSuccess(CommonResponse<HandmadeOrder> response) {
        editOrCreateSuccess(response);
    }

    /**
     * Shows the server message, then after 1.5 seconds, and only if the screen is still resumed,
     * finishes and opens the detail with the order returned by the server.
     */
    private void editOrCreateSuccess(CommonResponse<HandmadeOrder> response) {
        hideProgress();
        ToastUtil.showShort(response.getMsg());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityResume) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    Intent intent = new Intent(getContext(), HandMadeOrderDetailActivity.class);
                    intent.putExtra("data", response.getData()); //直接使用接口返回的数据
                    startActivity(intent);
                }
            }
        }, 1500);
    }

    @Override
    public void onGetEditorOrderDetail(CommonResponse<HandmadeOrder> response) {
        hideProgress();
        handmadeOrder = response.getData();
        init();
    }

    @Override
    public void onGetConstructOrder(CommonResponse<HandmadeOrder> response) {
        hideProgress();
        if (response.getData() == null || TextUtils.isEmpty(response.getData().getSignCardSerialNo())) {
            ToastUtil.showShort("");
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您扫描的施工方手工单不存在或暂未上传，请联系相关人员").setPositiveButton("确定", null).show();
        } else {
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("扫描到施工端手工单，是否载入？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handmadeOrder = response.getData();
                    handmadeOrder.setId("");//必须设置为空
                    tv_title.setText("手工单编辑");
                    init();
                }
            }).show();
        }
    }

    @Override
    public void onGetHandOrderListSuccess(List<HandmadeOrder> response) {
    }

    @Override
    public void onGetUninstallPlaceSuccess(List<UninstallPlace> results) {
        hideProgress();
        dataUninstallPlace.clear();
        dataUninstallPlace.addAll(results);
        if (showUninstallPlaceSelectView) {
            showUninstallPlaceSelectView = false;
            showUninstallPlace();
        }
    }

    @Override
    public void onGetProjectPartySuccess(List<ProjectPartyBean> results) {
        hideProgress();
        dataProjectParty.clear();
        dataProjectParty.addAll(results);
        if (showProjectPartySelectView) {
            showProjectPartySelect(true);
            showProjectPartySelectView = false;
        }
        if (showWorkPlaceSelectView) {
            showWorkPlaceSelectView = false;
            showProjectPartySelect(false);
        }
    }

    @Override
    public void onGetWorkPlaceSuccess(List<ProgramBean> results) {

    }

    @Override
    public void onGetConvoySuccess(List<Convoy> response) {
    }

    /**
     * Shared failure path for the presenter calls: it hides the progress and shows the message;
     * any pending picker flag stays set.
     */
    @Override
    public void onFails(String msg) {
        hideProgress();
        ToastUtil.showShort(msg);
    }

    /**
     * Set when a click had to refetch project parties; onGetProjectPartySuccess reads and clears
     * them.
     */
    private boolean showProjectPartySelectView = false;
    private boolean showWorkPlaceSelectView = false;

    /**
     * The argument selects what is listed: project party names in a plain bottom list, or work
     * place names in a searchable list. In both cases the chosen entry sets the project party
     * name, its id and the work place name together, so both fields always come from the same
     * ProjectPartyBean.
     */
    private void showProjectPartySelect(boolean xiangMufang) {
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        String[] sites = new String[dataProjectParty.size()];
        for (int i = 0; i < dataProjectParty.size(); i++) {
            if (xiangMufang) {
                sites[i] = dataProjectParty.get(i).getProjectPartyName();
            } else {
                sites[i] = dataProjectParty.get(i).getWorkPlaceName();
            }
        }
        if (xiangMufang) {
            new XPopup.Builder(getContext()).maxHeight(Constant.XPOP_HEIGHT).asBottomList("请选择项目方", sites, new OnSelectListener() {
                @Override
                public void onSelect(int position, String s) {
                    tv_XiangMuFang.setText(dataProjectParty.get(position).getProjectPartyName());
                    handmadeOrder.setProjectPartyName(dataProjectParty.get(position).getProjectPartyName());
                    handmadeOrder.setRefProjectPartyId(dataProjectParty.get(position).getId());
                    tv_XiangMuMingCheng.setText(dataProjectParty.get(position).getWorkPlaceName());
                    handmadeOrder.setWorkPlaceName(dataProjectParty.get(position).getWorkPlaceName());
                }
            }).show();
        } else {
            new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(new CustomBottomListWithSearchPopupView(getCurrentActivity(), sites, "请选择项目名称", "请输入项目方筛选") {
                @Override
                public void onPositive(CustomBottomListWithSearchPopupView popupView, int position) {
                    tv_XiangMuFang.setText(dataProjectParty.get(position).getProjectPartyName());
                    handmadeOrder.setProjectPartyName(dataProjectParty.get(position).getProjectPartyName());
                    handmadeOrder.setRefProjectPartyId(dataProjectParty.get(position).getId());
                    tv_XiangMuMingCheng.setText(dataProjectParty.get(position).getWorkPlaceName());
                    handmadeOrder.setWorkPlaceName(dataProjectParty.get(position).getWorkPlaceName());
                }

                @Override
                public void onNegative(CustomBottomListWithSearchPopupView popupView) {

                }
            }).show();
        }
    }

    private boolean showYunShuSelectView = false; //重新获取货物类型后立即拉起选择列表

    /**
     * Lists cargo names; choosing one stores the cargo name and its type id on the order and shows
     * the name.
     */
    private void showYunShuList() {
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        String[] yunshuTitles = new String[yunshuList.size()];
        for (int i = 0; i < yunshuList.size(); i++) {
            yunshuTitles[i] = yunshuList.get(i).getCargoName();
        }
        new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(new CustomBottomListWithSearchPopupView(getCurrentActivity(), yunshuTitles, "请选择货物类型", "请输入货物类型筛选") {
            @Override
            public void onPositive(CustomBottomListWithSearchPopupView popupView, int position) {
                tv_HuoWuLeiXing.setText(yunshuList.get(position).getCargoName());
                handmadeOrder.setCargoName(yunshuList.get(position).getCargoName());
                handmadeOrder.setRefCargoTypeId(yunshuList.get(position).getId());
            }

            @Override
            public void onNegative(CustomBottomListWithSearchPopupView popupView) {

            }
        }).show();
    }

    /**
     * Labels and codes come from two string arrays read at the same index, so both resources must
     * keep the same order and length; the label is shown and the matching code is stored as
     * settleType.
     */
    private void showJieSuanFangShi() {
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        String[] jiesuanfangshi = getResources().getStringArray(R.array.jiesuan_fangshi);
        new XPopup.Builder(getContext()).maxHeight(Constant.XPOP_HEIGHT).asBottomList("请选择结算方式", jiesuanfangshi, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                tv_JieSuanFangShi.setText(text);
                String[] values = getResources().getStringArray(R.array.jiesuan_fangshi_code);
                handmadeOrder.setSettleType(values[position]);
            }
        }).show();
    }

    /**
     * Picker data, filled from the cache in initView and replaced by presenter callbacks; an empty
     * list makes the matching click refetch instead of opening the picker.
     */
    private List<ProjectPartyBean> dataProjectParty = new ArrayList<>();
    private List<BusinessTypeBean> yunshuList = new ArrayList<>();
    private List<UninstallPlace> dataUninstallPlace = new ArrayList<>();

    private boolean showUninstallPlaceSelectView = false; //重新获取卸货地后立即拉起选择列表

    /**
     * Lists unloading place names; choosing one stores the place name and its id on the order and
     * shows the name.
     */
    private void showUninstallPlace() {
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        String[] unistallPlaces = new String[dataUninstallPlace.size()];
        for (int i = 0; i < dataUninstallPlace.size(); i++) {
            unistallPlaces[i] = dataUninstallPlace.get(i).getPlaceName();
        }
        new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(new CustomBottomListWithSearchPopupView(getCurrentActivity(), unistallPlaces, "请选择卸货地", "请输入卸货地筛选") {
            @Override
            public void onPositive(CustomBottomListWithSearchPopupView popupView, int position) {
                tv_XieHuoDi.setText(dataUninstallPlace.get(position).getPlaceName());
                handmadeOrder.setPlaceName(dataUninstallPlace.get(position).getPlaceName());
                handmadeOrder.setRefUninstallPlaceId(dataUninstallPlace.get(position).getId());
            }

            @Override
            public void onNegative(CustomBottomListWithSearchPopupView popupView) {

            }
        }).show();

    }

    private PlateInputKeyBoardDialogUtils keyBoardDialogUtils;
}
