/*
 * Lets the user confirm a district point, type a detailed address and return both to the caller.
 * City and coordinates come in as extras and are only displayed in tv_map, so the typed address is
 * the one thing the user adds. Back finishes without setting a result.
 */
package com.renvedex.downcc.ui.activity.business;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.util.ToastUtil;

/**
 * 选择商情位置 (extras "city"、"latitude"、"longitude", 即所选区县的点)。
 * 地图是这里跑不了的宿主, tv_map 只是个普通的替身视图, 标出这个点; 用户确认或填写详细地址后
 * 返回 resultCode 200, "RESULT" = 城市#纬度,经度#城市+详细地址#详细地址#纬度#经度。
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_map)
    TextView tv_map;
    @BindView(R.id.et_address)
    EditText et_address;

    private String city, latitude, longitude;

    @Override
    public void initView() {
        tv_title.setText("选择位置");
        city = getIntent().getStringExtra("city");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        tv_map.setText(city + "\n" + latitude + ", " + longitude);
    }

    @OnClick({R.id.iv_left, R.id.tv_sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
            return;
        }
        // The address is trimmed, and an empty one blocks the result with a toast.
        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort("请输入详细地址");
            return;
        }
        String point = latitude + "," + longitude;
        // Example: city A, latitude 30.1, longitude 120.2 and address X give
        // "A#30.1,120.2#AX#X#30.1#120.2". The point uses a comma, so only '#' separates the
        // fields.
        setResult(200, new Intent().putExtra("RESULT",
                TextUtils.join("#", new String[]{city, point, city + address, address, latitude, longitude})));
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_map;
    }
}
