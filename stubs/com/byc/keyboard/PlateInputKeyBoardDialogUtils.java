// Stand-in for the licence-plate keyboard's PlateInputKeyBoardDialogUtils: show(plate) opens a
// dialog at the bottom of the screen with province keys for the first cell and letter/digit keys
// for the others, plus 删除 and 完成. Each key writes into the plate view at once; 完成, or
// filling the 8th cell, closes the dialog and calls onFinish with the plate text.
package com.byc.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class PlateInputKeyBoardDialogUtils {

    public interface OnKeyboardFinishListener {
        void onFinish(String plate);
    }

    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int MAX = 8;

    private final Activity activity;
    private OnKeyboardFinishListener listener;
    private Dialog dialog;
    private LicensePlateView plate;
    private LinearLayout keys;

    public PlateInputKeyBoardDialogUtils(Activity activity) {
        this.activity = activity;
    }

    public void setOnKeyboardFinishListener(OnKeyboardFinishListener listener) {
        this.listener = listener;
    }

    public void show(LicensePlateView plate) {
        this.plate = plate;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFD1D5DB);
        keys = new LinearLayout(activity);
        keys.setOrientation(LinearLayout.VERTICAL);
        root.addView(keys);
        LinearLayout actions = new LinearLayout(activity);
        actions.addView(key("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = PlateInputKeyBoardDialogUtils.this.plate.getText();
                if (text.length() > 0) {
                    PlateInputKeyBoardDialogUtils.this.plate.setText(text.substring(0, text.length() - 1));
                    showKeys();
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actions.addView(key("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(actions);
        showKeys();

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /** Province keys while the plate is empty, letters and digits after that. */
    private void showKeys() {
        keys.removeAllViews();
        boolean province = plate.getText().isEmpty();
        int count = province ? PROVINCES.length : CHARS.length();
        int perRow = province ? 8 : 10;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(activity);
                keys.addView(row);
            }
            final String k = province ? PROVINCES[i] : String.valueOf(CHARS.charAt(i));
            row.addView(key(k, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    input(k);
                }
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = count % perRow; i > 0 && i < perRow; i++) {
            row.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    private void input(String k) {
        String text = plate.getText();
        if (text.length() >= MAX) {
            return;
        }
        plate.setText(text + k);
        if (text.length() + 1 == MAX) {
            finish();
        } else {
            showKeys();
        }
    }

    private void finish() {
        dialog.dismiss();
        if (listener != null) {
            listener.onFinish(plate.getText());
        }
    }

    private Button key(String text, View.OnClickListener click) {
        Button key = new Button(activity);
        key.setText(text);
        key.setAllCaps(false);
        key.setTextColor(Color.BLACK);
        key.setOnClickListener(click);
        return key;
    }
}
