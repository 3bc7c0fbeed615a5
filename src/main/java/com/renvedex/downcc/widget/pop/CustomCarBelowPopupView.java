package com.renvedex.downcc.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.renvedex.downcc.entity.response.CarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆: 车牌号单选列表, 确定时把选中的位置交给 onPositive, 取消交给 onNegative。
 */
public abstract class CustomCarBelowPopupView extends CenterPopupView {

    private List<CarBean> carBeanList;
    private ListView listView;

    public CustomCarBelowPopupView(Context context, List<CarBean> carBeanList) {
        super(context);
        this.carBeanList = carBeanList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<String> plates = new ArrayList<>();
        for (CarBean car : carBeanList) {
            plates.add(car.getLicensePlateNumber() + (car.getIsUse() == 1 ? "（使用中）" : ""));
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, plates));
        if (!plates.isEmpty()) {
            listView.setItemChecked(0, true);
        }
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(button("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegative(CustomCarBelowPopupView.this);
            }
        }));
        buttons.addView(button("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listView.getCheckedItemPosition() >= 0) {
                    onPositive(CustomCarBelowPopupView.this, listView.getCheckedItemPosition());
                }
            }
        }));
        layout.addView(buttons);
        addView(layout);
    }

    private TextView button(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        button.setPadding(0, 30, 0, 30);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public abstract void onPositive(CustomCarBelowPopupView popupView, int position);

    public abstract void onNegative(CustomCarBelowPopupView popupView);
}
