package com.renvedex.downcc.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.request.IdAuthParam;
import com.renvedex.downcc.util.BitmapUtil;
import com.renvedex.downcc.util.ToastUtil;

/**
 * 首次身份认证 (主页按 CACHE_KEY_SHOULD_RENZHENG 打开, 登录页带 fromLogin 打开): 分两步提交,
 * 第一步身份证 (/user/idAuthentication), 第二步驾驶证及从业资格证 (/user/idAuthentication2),
 * 完成后关闭。拍照、识别、选日期都沿用 IdAuthActivity; 布局含它绑定的全部控件, 但没有
 * ll_operate (那是修改认证的提交按钮), 下一步/提交用自己的 tv_next。
 */
public class IdAuthFirstActivity extends IdAuthActivity {

    {
        first = true;
        isEdit = true;
    }

    private int step = 1;
    private TextView tvNext;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_id_auth_first;
    }

    @Override
    public void initView() {
        super.initView();
        idAuthParam = new IdAuthParam();
        findViewById(R.id.ll_1).setSelected(true);
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        if (step == 1) {
            if (isMissing(new TextView[]{etName, etShenFenZheng}, new String[]{urlSFZZ, urlSFZF},
                    new String[]{"请拍摄身份证正面", "请拍摄身份证反面"})) {
                return;
            }
            idAuthParam.setName(text(etName));
            idAuthParam.setIdNo(text(etShenFenZheng));
            idAuthParam.setJuridicalIdcardFront(image(urlSFZZ));
            idAuthParam.setJuridicalIdcardBack(image(urlSFZF));
        } else {
            if (isMissing(new TextView[]{etDangAn, etZhunJiaCheXing, etJiGuan, tvYouXiaoQi1, tvYouXiaoQi2,
                            etCongYeZiGeHao, tvCongYeZiGeYouXiaoQi}, new String[]{urlJSZZ, urlJSZF, urlCYZGZ},
                    new String[]{"请拍摄上传驾驶证正本", "请拍摄上传驾驶证副本", "请拍摄上传从业资格证"})) {
                return;
            }
            idAuthParam.setRecordNo(text(etDangAn));
            idAuthParam.setDriveType(text(etZhunJiaCheXing));
            idAuthParam.setIssuer(text(etJiGuan));
            idAuthParam.setDriveLicenceValidity(text(tvYouXiaoQi1) + "~" + text(tvYouXiaoQi2));
            idAuthParam.setDriveJopLicenseNo(text(etCongYeZiGeHao));
            idAuthParam.setDriveJopLicenseValidity(text(tvCongYeZiGeYouXiaoQi));
            idAuthParam.setDriveLicensePros(image(urlJSZZ));
            idAuthParam.setDriveLicenseCons(image(urlJSZF));
            idAuthParam.setDriveJopLicense(image(urlCYZGZ));
        }
        showProgress("资料提交中...");
        idAuthPresenter.attachView(idAuthView);
        if (step == 1) {
            idAuthPresenter.idAuthentication(idAuthParam);
        } else {
            idAuthPresenter.idAuthentication2(idAuthParam);
        }
    }

    /**
     * 空的输入框提示它自己的 hint, 缺的照片提示对应的文字; 都齐了返回 false。
     */
    private boolean isMissing(TextView[] fields, String[] urls, String[] photoHints) {
        for (TextView field : fields) {
            if (TextUtils.isEmpty(text(field))) {
                ToastUtil.showLong(field.getHint().toString());
                return true;
            }
        }
        for (int i = 0; i < urls.length; i++) {
            if (TextUtils.isEmpty(urls[i])) {
                ToastUtil.showLong(photoHints[i]);
                return true;
            }
        }
        return false;
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    private static String image(String path) {
        return Constant.BASE64 + BitmapUtil.bitmapToStringWithOutScale(path);
    }

    @Override
    protected void firstStepSuccess() {
        step = 2;
        findViewById(R.id.ll_step1).setVisibility(View.GONE);
        findViewById(R.id.ll_step2).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_2).setSelected(true);
        tvNext.setText("提交");
    }

    @Override
    protected void secondStepSuccess() {
        ToastUtil.showShort("认证信息已提交，请等待审核");
        finish();
    }
}
