package com.renvedex.downcc.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.QuanBean;
import com.renvedex.downcc.ui.activity.login.LoginActivity;
import com.renvedex.downcc.ui.activity.me.AboutActivity;
import com.renvedex.downcc.ui.activity.me.AboutRulesActivity;
import com.renvedex.downcc.ui.activity.me.BankAddActivity;
import com.renvedex.downcc.ui.activity.me.BillActivity;
import com.renvedex.downcc.ui.activity.me.BillWalleyActivity;
import com.renvedex.downcc.ui.activity.me.DaKaRecordActivity;
import com.renvedex.downcc.ui.activity.me.GongGaoActivity;
import com.renvedex.downcc.ui.activity.me.IdAuthActivity;
import com.renvedex.downcc.ui.activity.me.MessageActivity;
import com.renvedex.downcc.ui.activity.me.ModifyPhoneActivity;
import com.renvedex.downcc.ui.activity.me.VehicleAuthActivity;
import com.renvedex.downcc.ui.activity.wallet.ShareAccountActivity;
import com.renvedex.downcc.ui.presenter.QuanPresenter;
import com.renvedex.downcc.ui.view.IQuanView;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;

/**
 * 我的: 司机信息、个人中心数据, 以及只能从这里打开的页面
 */
public class MineFragment extends BaseFragment implements IQuanView {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_ticket)
    TextView tv_ticket;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        LoginEntity loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        if (loginEntity != null && loginEntity.getData() != null) {
            tv_name.setText(loginEntity.getData().getName());
            tv_phone.setText(loginEntity.getData().getPhone());
        }
        show((QuanBean) SpUtil.getObjFromSP("SP_ONESELFINFO"));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onFragmentResume() {
        QuanPresenter presenter = new QuanPresenter();
        presenter.onCreate();
        presenter.attachView(this);
        presenter.oneselfInfo();
    }

    private void show(QuanBean info) {
        if (info == null) {
            return;
        }
        tv_company.setText(info.getCompany());
        tv_balance.setText(String.valueOf(info.getAccountBalance() == null ? 0 : info.getAccountBalance()));
        tv_ticket.setText(String.valueOf(info.getTicket() == null ? 0 : info.getTicket()));
        tv_credit.setText(String.valueOf(info.getPersonCredit() == null ? 0 : info.getPersonCredit()));
        tv_wallet.setVisibility(Integer.valueOf(1).equals(info.getIsUseWallet()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(QuanBean info) {
        if (info != null && tv_name != null) {
            SpUtil.saveObj2SP(info, "SP_ONESELFINFO");
            show(info);
        }
    }

    @Override
    public void onCompanySuccess(String msg) {
    }

    @Override
    public void onFails(String msg) {
        ToastUtil.showShort(msg);
    }

    @OnClick({R.id.tv_id_auth, R.id.tv_vehicle_auth, R.id.tv_user_info, R.id.tv_wallet, R.id.tv_bank,
            R.id.tv_bill, R.id.tv_bill_wallet, R.id.tv_gonggao, R.id.tv_message, R.id.tv_daka,
            R.id.tv_sound, R.id.tv_about, R.id.tv_logout})
    public void onViewClicked(View view) {
        Class<?> target = null;
        switch (view.getId()) {
            case R.id.tv_id_auth:
                target = IdAuthActivity.class;
                break;
            case R.id.tv_vehicle_auth:
                target = VehicleAuthActivity.class;
                break;
            case R.id.tv_user_info:
                target = ModifyPhoneActivity.class;
                break;
            case R.id.tv_wallet:
                target = ShareAccountActivity.class;
                break;
            case R.id.tv_bank:
                target = BankAddActivity.class;
                break;
            case R.id.tv_bill:
                target = BillActivity.class;
                break;
            case R.id.tv_bill_wallet:
                target = BillWalleyActivity.class;
                break;
            case R.id.tv_gonggao:
                target = GongGaoActivity.class;
                break;
            case R.id.tv_message:
                target = MessageActivity.class;
                break;
            case R.id.tv_daka:
                target = DaKaRecordActivity.class;
                break;
            case R.id.tv_sound:
                target = AboutRulesActivity.class;
                break;
            case R.id.tv_about:
                target = AboutActivity.class;
                break;
            case R.id.tv_logout:
                logout();
                return;
            default:
                return;
        }
        startActivity(new Intent(getActivity(), target));
    }

    /**
     * 退出登录: 与注销账号后一样清掉保存的登录信息, 回到登录页
     */
    private void logout() {
        SpUtil.remove("SP_TOKEN");
        LoginEntity loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        if (loginEntity != null) {
            loginEntity.setToken(null);
            SpUtil.saveObj2SP(loginEntity, "SP_LOGINENTITY");
        }
        SpUtil.remove("SP_PROVINCEBEAN");
        SpUtil.remove("SP_CITY");
        SpUtil.remove("SP_ONESELFINFO");
        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        getActivity().finish();
    }
}
