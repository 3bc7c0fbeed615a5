package com.renvedex.downcc.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lxj.xpopup.core.CenterPopupView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.CarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆: 列出车牌(使用中的车标出), 单选, 确定时 onPositive(this, 选中的下标), 取消时 onNegative(this)。
 * 关不关由调用方决定(调用方 dismiss)。没有车辆时确定只关闭。
 */
public abstract class CustomCarBelowPopupView extends CenterPopupView {

    private List<CarBean> carBeanList;
    private int selected;

    public CustomCarBelowPopupView(Context context, List<CarBean> carBeanList) {
        super(context);
        this.carBeanList = carBeanList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_custom_car_below;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<String> names = new ArrayList<>();
        for (CarBean carBean : carBeanList) {
            names.add(carBean.getLicensePlateNumber() + (carBean.getIsUse() == 1 ? "（使用中）" : ""));
        }
        ListView listView = findViewById(R.id.lv_car);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(0, !names.isEmpty());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegative(CustomCarBelowPopupView.this);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carBeanList.isEmpty()) {
                    dismiss();
                } else {
                    onPositive(CustomCarBelowPopupView.this, selected);
                }
            }
        });
    }

    public abstract void onPositive(CustomCarBelowPopupView popupView, int position);

    public abstract void onNegative(CustomCarBelowPopupView popupView);
}
