/*
 * Runs the screen for creating or editing a cost declaration. It loads cost types and vehicles
 * through presenters, fills the form from a fetched Cost or a fresh one, lets the user attach up
 * to nine photos, and submits through CostPresenter. Picked photos are compressed on a background
 * thread and then uploaded one at a time, and each upload success starts the next one. When no
 * local image remains and Save was tapped, the photo paths are joined and the cost is created or
 * updated. selImageList, imagePathUploading and fabuWhenUploadSuccess are shared between the click
 * handler, the picker result and the upload callbacks.
 */
package com.renvedex.downcc.ui.activity.cost;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.CarBean;
import com.renvedex.downcc.entity.response.Cost;
import com.renvedex.downcc.entity.response.CostType;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.ui.activity.MainActivity;
import com.renvedex.downcc.ui.activity.home.presenter.FileUploadNewPresenter;
import com.renvedex.downcc.ui.activity.home.view.IFileUploadNewView;
import com.renvedex.downcc.ui.adapter.ImagePickerAdapter;
import com.renvedex.downcc.ui.presenter.CarPresenter;
import com.renvedex.downcc.ui.presenter.CostPresenter;
import com.renvedex.downcc.ui.view.ICarView;
import com.renvedex.downcc.ui.view.ICostView;
import com.renvedex.downcc.util.FileUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.pop.CustomCarBelowPopupView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CostFaBuActivity extends BaseActivity implements ICostView, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.tv_SiJi)
    TextView tv_SiJi;
    @BindView(R.id.tv_ChePaiHao)
    TextView tv_ChePaiHao;
    @BindView(R.id.tvFeiYongLeiXing)
    TextView tvFeiYongLeiXing;
    @BindView(R.id.et_FeiYongDanJia)
    TextView et_FeiYongDanJia;
    @BindView(R.id.et_shuLiang)
    TextView et_shuLiang;
    @BindView(R.id.et_ZongJinE)
    TextView et_ZongJinE;
    @BindView(R.id.et_WuZiBianHao)
    TextView et_WuZiBianHao;
    @BindView(R.id.et_BeiZhu)
    TextView et_BeiZhu;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_ShenBaoDanHao)
    TextView tv_ShenBaoDanHao;
    private ImagePickerAdapter adapter;
    /**
     * An item counts as uploaded when its showPath begins with "http" (see needUpload), and
     * uploadImages only sends items whose showPath is empty.
     */
    private ArrayList<ImageItem> selImageList=new ArrayList<>();


    /**
     * cost is the form's model and must be set before init runs; id is set only when the intent
     * carries "id", and updatePhotoAndUpload uses it to choose update over create.
     */
    private Cost cost;
    private  String id;
    private List<CostType> costTypeList=new ArrayList<>();
    private List<CarBean> carBeanList=new ArrayList<>();
    /**
     * Set when the user taps a field before its list has loaded, so the load callback opens the
     * chooser once and then clears the flag.
     */
    private boolean showCostTypeListImmediately,showChePaiListImmediately;

    @Override
    protected CostPresenter createPresenter() {
        // The presenters are built in initView instead of being returned here.
        return null;
    }

    private CostPresenter costPresenter;
    private FileUploadNewPresenter filePresenter;
    private CarPresenter carPresenter;

    /**
     * The parameter shadows the field, hence CostFaBuActivity.this; the same list object is
     * cleared and refilled rather than replaced.
     */
    ICarView iCarView=new ICarView() {
        @Override
        public void onSuccess(List<CarBean> carBeanList) {
            hideProgress();
            CostFaBuActivity.this.carBeanList.clear();
            CostFaBuActivity.this.carBeanList.addAll(carBeanList);
            if(showChePaiListImmediately){
                showCarList();
                showChePaiListImmediately=false;
            }
        }

        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
        }
    };


    @Override
    public void onCreateCostSuccess(CommonResponse<Cost> response) {
         createOrUpdateSuccess(response);
    }

    @Override
    public void onUpdateCostSuccess(CommonResponse<Cost> response) {
        createOrUpdateSuccess(response);
    }

    @Override
    public void onGetCostSuccess(CommonResponse<List<Cost>> response) {

    }

    /**
     * Besides storing the types, this enables Save again, also after a refetch triggered from the
     * type field.
     */
    @Override
    public void onGetCostTypeList(CommonResponse<List<CostType>> response) {
       tvSave.setEnabled(true);
        hideProgress();
        costTypeList.clear();
        costTypeList.addAll(response.getData());

        if(showCostTypeListImmediately){
            showCostTypeList();
            showCostTypeListImmediately=false;
        }
    }

    @Override
    public void onGetCostDetailSuccess(CommonResponse<Cost> response) {
        hideProgress();
          cost=response.getData();
          updateView();
    }

    /**
     * Rebuilds the image list from the comma-separated relative names in photos, giving each the
     * host prefix so it counts as uploaded; e.g. "a.jpg,,b.jpg" yields two items because empty
     * segments are skipped. init then redraws the form and the adapter.
     */
    private void updateView() {
        selImageList.clear();
        if(!TextUtils.isEmpty(cost.getPhotos())){
            String []photoArray= cost.getPhotos().split(",");
            if(photoArray!=null&&photoArray.length>0){
                for(int i=0;i<photoArray.length;i++){
                    String url=photoArray[i];
                    if(!TextUtils.isEmpty(url)){
                        ImageItem imageItem=new ImageItem();
                        imageItem.showPath="http://images.example/"+url;
                        selImageList.add(imageItem);
                    }
                }
            }
        }
        init();
    }

    @Override
    public void onGetEditorCostDetaillSuccess(CommonResponse<Cost> response) {
        hideProgress();
        cost=response.getData();
        updateView();
    }

    /**
     * Shows the server message and, after 1500 ms through the handler, returns RESULT_OK and
     * closes the screen.
     */
    private void createOrUpdateSuccess(CommonResponse<Cost> response) {
        hideProgress();
        ToastUtil.showShort(response.getMsg());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        },1500);

    }

    @Override
    public void onFails(String msg) {
        hideProgress();
        ToastUtil.showShort(msg);
        tvSave.setEnabled(true);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("费用申报");
        iv_right.setImageResource(R.drawable.ic_launcher);

        costPresenter=new CostPresenter(this);
        costPresenter.getCostTypeList();
        carPresenter=new CarPresenter(iCarView);
        carPresenter.getVehicle("");
        if(getIntent().hasExtra("id")){
              id=getIntent().getStringExtra("id");
            //编辑
            showProgressCanDis("");
            costPresenter.getCostDetail(id);
        }else{
            //新建
            cost=new Cost();
            // Any exception while reading the stored login, such as a missing entry, is caught and
            // reported to analytics, and the form still opens with no driver name.
            try {
                loginEntity= (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
                cost.setDriverName(loginEntity.getData().getName());

            }catch (Exception ex){
                ex.printStackTrace();
                MobclickAgent.onEvent(getContext(),"loginEntity.getData().getName() exception");
            }
            init();
        }
    }

    /**
     * Pushes every cost field into the views, using concatenation with "" to turn non-text values
     * into text. A positive id marks a saved record, so the title changes and the declaration
     * number is shown. Each call also creates a new upload presenter and adapter.
     */
    private void init(){
        tv_SiJi.setText(cost.getDriverName());
        tv_ChePaiHao.setText(cost.getLicensePlateNumber());
        tvFeiYongLeiXing.setText(""+cost.getCostName());
        et_FeiYongDanJia.setText(""+cost.getUnitPrice());
        et_shuLiang.setText(""+cost.getNumber());
        et_ZongJinE.setText(""+cost.getTotalPrice());
        et_WuZiBianHao.setText(cost.getGoodsNo());
        et_BeiZhu.setText(cost.getRemark());
        filePresenter=new FileUploadNewPresenter();
        filePresenter.onCreate();
        if(cost.getId()>0){
            tv_title.setText("申报编辑");
            tv_ShenBaoDanHao.setVisibility(View.VISIBLE);
            tv_ShenBaoDanHao.setText("申报单号："+cost.getCostNo());

        }

        // The adapter caps the grid at nine images, laid out in three columns.
        adapter = new ImagePickerAdapter(this, selImageList, 9);
        adapter.setOnItemClickListener(this);

        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.cost_fabu_layout;
    }

    @OnClick({R.id.iv_left, R.id.tvSave,R.id.tvFeiYongLeiXing,R.id.tv_ChePaiHao,R.id.tvHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tvHome:
                finish();
                startActivity(new Intent(getContext(),MainActivity.class));
                break;
            case R.id.tvFeiYongLeiXing:
                if(costTypeList.size()==0){
                    showProgressCanDis("");
                    showCostTypeListImmediately=true;
                    costPresenter.getCostTypeList();
                }else {
                    showCostTypeList();
                }
                break;
            case R.id.tv_ChePaiHao:
                if(carBeanList.size()==0){
                    showProgressCanDis("");
                    showChePaiListImmediately=true;
                    carPresenter.getVehicle("");
                }else {
                    showCarList();
                }
                break;
            case R.id.tvSave:
                if (canGoNext()) {
                    cost.setUnitPrice(et_FeiYongDanJia.getText().toString().trim());
                    cost.setNumber(et_shuLiang.getText().toString().trim());
                    cost.setTotalPrice(et_ZongJinE.getText().toString().trim());
                    cost.setGoodsNo(et_WuZiBianHao.getText().toString().trim());
                    cost.setRemark(et_BeiZhu.getText().toString().trim());
                    showProgress("");
                    // Save stays disabled until a failure callback enables it again, which blocks
                    // a second submit.
                    tvSave.setEnabled(false);
                    if(needUpload()){
                        // Submission is deferred until the last image upload succeeds. The flag is
                        // cleared once the submit starts. An upload still in flight from picking
                        // goes on by itself; uploadImages starts a chain only when none runs.
                        fabuWhenUploadSuccess=true;
                        uploadImages();
                    }else {
                        updatePhotoAndUpload();
                    }
                }
                break;
        }
    }

    /**
     * updatePhotos must run first so the submitted photos string matches the uploaded paths; an
     * empty id means a new record.
     */
    private void updatePhotoAndUpload() {
        updatePhotos();
        if(TextUtils.isEmpty(id)){
            costPresenter.createCost(cost);
        }else {
            costPresenter.updateCost(cost);
        }
    }

    private void updatePhotos() {
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<selImageList.size();i++){
            sb.append(selImageList.get(i).showPath.replace("http://images.example/",""));
            if(i!=selImageList.size()-1){
                sb.append(",");
            }
        }
        cost.setPhotos(sb.toString());
    }

    private boolean needUpload() {

    boolean need=false;
    for(int i=0;i<selImageList.size();i++){
        try {
            ImageItem imageItem=selImageList.get(i);
            String url=imageItem.showPath;
            if(!(!TextUtils.isEmpty(url) && url.startsWith("http"))){
                need= true;
                break;
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    return need;
    }



    //检查当前表单是否合格
    private boolean canGoNext() {
        TextView[] views = new TextView[]{tv_ChePaiHao,tvFeiYongLeiXing,et_ZongJinE};
        for (TextView textView : views) {
            if (TextUtils.isEmpty(textView.getText().toString().trim())) {
                ToastUtil.showShort(textView.getHint().toString());
                return false;
            }
            //判断当前总金额是否合格
            if(textView==et_ZongJinE){
                try {
                    String input = et_ZongJinE.getText().toString().trim();
                    Double total = Double.parseDouble(input);
                     if(input.contains(".")){
                     // Counts the digits after the dot, e.g. "3.10" gives 4 - 1 - 1 = 2, so it is
                     // kept as "3.10"; three or more digits are capped at two.
                     int num=input.length()-input.indexOf(".")-1;
                     if(num>2){num=2;}
                     et_ZongJinE.setText(String.format("%."+num+"f", total));
                     }else {
                     et_ZongJinE.setText(String.format("%.0f", total));
                     }
                     // Any zero amount, such as "0.00", is shown as plain "0".
                     if(total==0){
                     et_ZongJinE.setText("0");
                     }
                } catch (Exception ex) {
                    //输入不对
                    ex.printStackTrace();
                    ToastUtil.showShort("输入的总金额不符合规则");
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Created during construction on the UI thread, so it runs there. Message 256 comes from the
     * compression thread and refreshes the grid with the new paths; the delayed finish also runs
     * through this handler.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 256:
                    adapter.setImages(selImageList);
                    hideProgress();
                    break;
            }
        }
    };

    private void  showCarList(){
        // Opens the vehicle chooser over the window's decor view. A choice with an empty plate is
        // rejected and the popup stays open; otherwise the plate goes into both the view and cost.
        new XPopup.Builder(getCurrentActivity())
                .atView(getWindow().getDecorView())
                .autoOpenSoftInput(true)
                .setPopupCallback(null)
                .asCustom(new CustomCarBelowPopupView(getCurrentActivity(),carBeanList) {
                    @Override
                    public void onPositive(CustomCarBelowPopupView popupView,int select) {
                        if(TextUtils.isEmpty(carBeanList.get(select).getLicensePlateNumber())){
                            ToastUtil.showShort("请选择车辆");
                            return;
                        }else {
                            tv_ChePaiHao.setText(carBeanList.get(select).getLicensePlateNumber());
                            cost.setLicensePlateNumber(carBeanList.get(select).getLicensePlateNumber());
                            popupView.dismiss();
                        }

                    }

                    @Override
                    public void onNegative(CustomCarBelowPopupView popupView) {
                        popupView.dismiss();
                    }
                }).show();
    }

    private boolean  fabuWhenUploadSuccess=false;
    private String imagePathUploading="";
    IFileUploadNewView iFileView=new IFileUploadNewView() {
        @Override
        public void onSingleSuccess(FileBean fileBean) {
            for(ImageItem imageItem:selImageList){
                if(imagePathUploading.equals(imageItem.path)){
                    imageItem.showPath=fileBean.getShowPath();
                }
            }
            // Nothing is in flight until uploadImages starts the next one.
            imagePathUploading="";
            // More images left means the chain continues. Once none are left, the form is
            // submitted only if Save was tapped. Uploads begun after picking images, with no Save
            // tapped meanwhile, leave fabuWhenUploadSuccess false and submit nothing.
            if(needUpload()){
                uploadImages();
            } else if(fabuWhenUploadSuccess){
                updatePhotoAndUpload();
                fabuWhenUploadSuccess=false;

            }
        }

        @Override
        public void onSuccess(List<FileBean> fileBeans) {

        }

        @Override
        public void onFails(String msg) {
            imagePathUploading="";
            hideProgress();
            ToastUtil.showShort("图片上传失败");
            tvSave.setEnabled(true);
        }
    };

    private void  showCostTypeList(){
        // Lists cost type names in order, so the selected position indexes costTypeList directly.
        // A type id that does not parse as an integer is stored as 0.
        String []listContent=new String[costTypeList.size()];
        for(int i=0;i<costTypeList.size();i++){
            listContent[i]=costTypeList.get(i).getCostName();
            MyLog.e(TAG,listContent[i]);
        }
        new XPopup.Builder(getContext())
                .maxHeight(Constant.XPOP_HEIGHT)
                .asBottomList("请选择费用类型", listContent,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tvFeiYongLeiXing.setText(text);
                                int costTypeId=0;
                                try {
                                    costTypeId=Integer.parseInt(costTypeList.get(position).getId());
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                    costTypeId=0;
                                }
                                cost.setCostTypeId(costTypeId);
                            }
                        }
                )
                .show();
    }

    /**
     * Sends only the first item whose showPath is empty and then stops; onSingleSuccess calls this
     * again for the next one. If building the request for an item throws, the loop moves on to the
     * next pending item.
     */
    private void uploadImages() {
        // An upload still in flight goes on to the remaining images by itself.
        if(!TextUtils.isEmpty(imagePathUploading)){
            return;
        }
        for(int i=0;i<selImageList.size();i++){
            ImageItem imageItem=selImageList.get(i);

            if(TextUtils.isEmpty(imageItem.showPath)){
                MyLog.e(TAG,"showPath为空:"+new Gson().toJson(imageItem));
                try {
                    File file = new File(imageItem.path);
                    String length=FileUtils.convertLength(imageItem.size);
                    MyLog.e(TAG,"--url--"+imageItem.path+"--size--"+length);
                    RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
                    MultipartBody.Part multipartBodyFile=MultipartBody.Part.createFormData("file",imageItem.path,requestBody);
                    filePresenter.uploadSingle(multipartBodyFile);
                    filePresenter.attachView(iFileView);
                    // This records which local file is in flight, so the response can be matched
                    // back to its item by path. It is empty while no upload runs.
                    imagePathUploading=imageItem.path;
                    break;
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

        }

    }

    @Override
    public void onItemClick(View view, ImagePickerAdapter.ViewName viewName, int index, int position) {

       if (position == selImageList.size()) {
            if (!checkStoragePermission()) return;
            if(!checkCameraPermission()) return;
            ImagePicker.getInstance().setSelectLimit(1);
            // The second call sets the limit to the free slots, e.g. four images chosen leaves
            // five more.
            ImagePicker.getInstance().setSelectLimit(9 - selImageList.size());
           startActivityForResult(new Intent(getContext(), ImageGridActivity.class), 1000);
        } else {
            if(view.getId()==R.id.iv_delete&&selImageList!=null){
                selImageList.remove(position);
                adapter.setImages(selImageList);
                MyLog.i(TAG, selImageList.toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1000) {
                ArrayList<ImageItem> imageItemList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                selImageList.addAll(imageItemList);
                MyLog.e(TAG,new Gson().toJson(selImageList));
                showProgress("正在压缩图片");
                new Thread(){
                    @Override
                    public void run() {
                        for(ImageItem imageItem:selImageList){
                            try {
                                imageItem.path=FileUtils.saveToFile(getCacheDir().getAbsolutePath(), true, FileUtils.pathToBitmap(Uri.fromFile(new File(imageItem.path))));
                                MyLog.e(TAG,new Gson().toJson(selImageList));
                            } catch (Exception e) {
                               e.printStackTrace();
                            }
                        }
                        // The UI refresh is posted to the handler, while the upload chain is
                        // started directly from this thread.
                        handler.sendEmptyMessage(256);
                        uploadImages();
                    }
                }.start();
            }
        }
    }


}
