// Stand-in for Android-PickerView's PickerOptions: the settings the builders collect for a picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    public int titleSize = 18;
    public int subCalSize = 17;
    public int contentTextSize = 18;
    public int titleColor = Color.BLACK;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int textColorCenter = 0xFF2A2A2A;
    public boolean outSideCancelable = true;
    public boolean cyclic = false;
    public boolean isDialog = false;
}
