/*
 * Runs a four-step account deletion wizard in a ViewPager: confirm the account, check the deletion
 * conditions, accept a statement, then show a success page. initView builds the four pages in a
 * fixed order, selects the first step indicator and asks the server for the condition status.
 * updateLogoffView turns that response, plus a locally stored ORDER_OFF value, into the condition
 * rows and into conditionFlag, which decides where the condition page's button goes. Submitting on
 * the statement page calls userCancel; on success it clears the stored session data and opens the
 * login screen after one second.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.BannerBean;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.ui.activity.login.LoginActivity;
import com.renvedex.downcc.ui.adapter.ViewPagerAdapter;
import com.renvedex.downcc.util.JSONUtils;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注销账户
 */
public class LogoffActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<View> viewList = new ArrayList<>();
    private ViewPagerAdapter adapter;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    /**
     * Loaded from SP_LOGINENTITY in initConfirmAccountPage and reused by userCancel, which nulls
     * its token and saves it back.
     */
    private LoginEntity loginEntity;
    /**
     * Main-thread handler used only for the delayed jump to the login screen after a successful
     * cancel.
     */
    private Handler handler = new Handler();
    /**
     * Button on the condition page; updateLogoffView enables it and sets its label once the
     * conditions arrive.
     */
    private TextView tvStationNext;
    /**
     * Starts true and is replaced by updateLogoffView; the condition page's button advances to the
     * statement page when it is true and closes the activity when it is false.
     */
    private boolean conditionFlag = true;
    /**
     * Container for the condition rows, emptied and refilled on every updateLogoffView call.
     */
    private LinearLayout llCondition;
    /**
     * Stays at its previous value, null at first, if the response data cannot be converted in
     * getLogoffCondition.
     */
    private JSONObject logoffConditionJson;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tv_title.setText("账号注销");
        // viewList is still empty here; the page initializers fill it, and notifyDataSetChanged
        // below makes the pager pick up the pages.
        adapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        // These four calls each append one page, so their order fixes the indices 0 to 3 that the
        // setCurrentItem calls rely on.
        initConfirmAccountPage();
        initConditionPage();
        initStatementPage();
        initSuccessPage();
        // The step indicators ll_1 to ll_4 are only ever set selected in this class, so the
        // highlighted steps accumulate as the wizard advances.
        ll_1.setSelected(true);
        adapter.notifyDataSetChanged();
        getLogoffCondition();

    }

    /**
     *  获取注销条件的状态
     */
    private void getLogoffCondition() {
        // The container is local to this call and only collects this request's subscription.
        CompositeDisposable mCompositeSubscription = new CompositeDisposable();
        RetrofitHelper.getInstance().getRetrofitService().cancelCondition().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseObserver<CommonResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onNext(CommonResponse<Object> response) {
                hideProgress();
                try {
                    // The response data is cast to a Map to build the JSON object; if that fails,
                    // the exception is only logged and updateLogoffView still runs with the
                    // previous value.
                    logoffConditionJson = new JSONObject((Map) response.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateLogoffView();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                hideProgress();
                ToastUtil.showShort(e.message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 账户注销申请
     */
    private void userCancel() {
        // The dismissible progress dialog covers the request and is hidden in both onNext and
        // onError.
        showProgressCanDis("");
        CompositeDisposable mCompositeSubscription = new CompositeDisposable();
        RetrofitHelper.getInstance().getRetrofitService().userCancel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseObserver<CommonResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onNext(CommonResponse<Object> response) {
                hideProgress();
                ToastUtil.showShort("您的注销申请已提交");
                // Index 3 is the success page added by initSuccessPage.
                viewPager.setCurrentItem(3, true);
                // Marks the fourth step indicator, matching the success page just shown.
                ll_4.setSelected(true);
                // Removes the token and cached profile and location entries, so the user is logged
                // out; the login entity itself stays stored, only with a null token.
                SpUtil.remove("SP_TOKEN");
                loginEntity.setToken(null);
                SpUtil.saveObj2SP(loginEntity, "SP_LOGINENTITY");
                SpUtil.remove("SP_PROVINCEBEAN");
                SpUtil.remove("SP_CITY");
                SpUtil.remove("SP_ONESELFINFO");
                // The 1000 ms delay leaves the success page visible briefly before the login
                // screen opens and this activity finishes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                hideProgress();
                // On failure the user stays on the statement page and can submit again.
                ToastUtil.showShort(e.message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void updateLogoffView() {
        // Clearing first stops repeated calls from stacking duplicate rows; with null JSON the
        // container stays empty and the button keeps its state.
        llCondition.removeAllViews();
        if (logoffConditionJson == null) {
            return;
        }
        //每项状态为1时表示该条件已满足
        int accountStatus = JSONUtils.getJsonInt(logoffConditionJson, "accountStatus");
        int auditStatus = JSONUtils.getJsonInt(logoffConditionJson, "auditStatus");
        int companyStatus = JSONUtils.getJsonInt(logoffConditionJson, "companyStatus");
        int orderStatus = JSONUtils.getJsonInt(logoffConditionJson, "orderStatus");
        //本地未保存ORDER_OFF时记为满足
        // Counts as met (1) only when nothing is stored under ORDER_OFF; any stored value, even
        // false, gives 0.
        int orderOff = SpUtil.getObjFromSP("ORDER_OFF") == null ? 1 : 0;

        View accountRow = LayoutInflater.from(getContext()).inflate(R.layout.layout_logoff_condition_item, null);
        llCondition.addView(accountRow);
        ((ImageView) accountRow.findViewById(R.id.iv)).setImageResource(accountStatus == 1 ? R.mipmap.gou : R.mipmap.chacha);
        ((TextView) accountRow.findViewById(R.id.tv)).setText(accountStatus == 1 ? "账户余额为0" : "账户余额不为0，请先完成提现操作");

        View auditRow = LayoutInflater.from(getContext()).inflate(R.layout.layout_logoff_condition_item, null);
        llCondition.addView(auditRow);
        ((ImageView) auditRow.findViewById(R.id.iv)).setImageResource(auditStatus == 1 ? R.mipmap.gou : R.mipmap.chacha);
        ((TextView) auditRow.findViewById(R.id.tv)).setText(auditStatus == 1 ? "所有现结订单均已审核" : "有现结订单未审核完成，请先等待现结订单完成审核");

        View companyRow = LayoutInflater.from(getContext()).inflate(R.layout.layout_logoff_condition_item, null);
        llCondition.addView(companyRow);
        ((ImageView) companyRow.findViewById(R.id.iv)).setImageResource(companyStatus == 1 ? R.mipmap.gou : R.mipmap.chacha);
        ((TextView) companyRow.findViewById(R.id.tv)).setText(companyStatus == 1 ? "未关联车队" : "当前关联车队，请联系车队解除关联");

        // The order row combines the server status with the local flag: it shows a tick only when
        // orderStatus + orderOff is 2, for example 1 + 1 with nothing stored under ORDER_OFF,
        // while 1 + 0 shows a cross.
        View orderRow = LayoutInflater.from(getContext()).inflate(R.layout.layout_logoff_condition_item, null);
        llCondition.addView(orderRow);
        ((ImageView) orderRow.findViewById(R.id.iv)).setImageResource((orderStatus + orderOff) == 2 ? R.mipmap.gou : R.mipmap.chacha);
        ((TextView) orderRow.findViewById(R.id.tv)).setText((orderStatus + orderOff) == 2 ? "订单已处理完成" : "您有进行中或待上传的订单，请先处理");


        // The five values are tested only by their sum: all at 1 gives 5 and sets the flag, while
        // a single 0, such as companyStatus 0, gives 4 and clears it.
        conditionFlag = (accountStatus + auditStatus + companyStatus + orderStatus + orderOff) == 5;
        // The button is enabled in both outcomes; only its label and the click branch in
        // initConditionPage differ.
        tvStationNext.setEnabled(true);
        if (conditionFlag) {
            tvStationNext.setText("条件已满足，继续");
        } else {
            tvStationNext.setText("条件未满足，返回");
        }
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * Builds page 0. The view is added before the stored login is read, so the page exists even
     * when reading throws; in that case the name and phone stay unset and Next gets no listener.
     */
    private void initConfirmAccountPage() {
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_logoff_confirm_account, null);
        viewList.add(view1);
        try {
            loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
            ((TextView) view1.findViewById(R.id.tvUserName)).setText(loginEntity.getData().getName());
            ((TextView) view1.findViewById(R.id.tvPhone)).setText(loginEntity.getData().getPhone());
            view1.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(1, true);
                    ll_2.setSelected(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds page 1 and keeps references to its button and row container for updateLogoffView.
     */
    private void initConditionPage() {
        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_logoff_condition, null);
        viewList.add(view2);
        tvStationNext = view2.findViewById(R.id.tvNext);
        llCondition = view2.findViewById(R.id.llCondition);
        try {
            view2.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (conditionFlag) {
                        viewPager.setCurrentItem(2, true);
                        ll_3.setSelected(true);
                    } else {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds page 2. Next follows the checkbox's checked state through the listener and submits
     * userCancel when clicked; the statement link opens CommonWebViewActivity with a BannerBean
     * carrying the agreement title and URL.
     */
    private void initStatementPage() {
        View view3 = LayoutInflater.from(getContext()).inflate(R.layout.layout_logoff_statement, null);
        viewList.add(view3);
        try {
            TextView tvNext = view3.findViewById(R.id.tvNext);
            CheckBox checkBox = view3.findViewById(R.id.checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    tvNext.setEnabled(isChecked);
                }
            });
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userCancel();
                }
            });
            view3.findViewById(R.id.tvStatement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BannerBean bean = new BannerBean();
                    bean.setBannerName("注销协议");
                    bean.setUrl("https://portal.example/aboutUs?type=4");
                    Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                    intent.putExtra("BannerBean", bean);
                    getContext().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds page 3, whose button closes the activity; the automatic jump to login is scheduled
     * separately in userCancel.
     */
    private void initSuccessPage() {
        View view4 = LayoutInflater.from(getContext()).inflate(R.layout.layout_logoff_success, null);
        viewList.add(view4);
        try {
            view4.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        // The back arrow closes the activity from any step without submitting anything.
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
