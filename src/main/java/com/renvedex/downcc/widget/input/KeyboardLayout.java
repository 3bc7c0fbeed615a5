/*
 * Builds a 4×3 grid of TextView keys in code and turns taps into listener calls while counting the
 * entered digits. The count caps input at six and triggers clickOk on the sixth digit. It must be
 * reset with clearCount whenever the shown password is cleared.
 */
package com.renvedex.downcc.widget.input;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘: 1-9、0 和删除键。输满 6 位时回调 clickOk。
 */
public class KeyboardLayout extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;
    private static final String DELETE = "删除";
    /**
     * The blank cell in the last row is a spacer: grey and with no click listener.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};

    private CustomerKeyboardClickListener listener;
    /**
     * 已输入的位数
     */
    private int count;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 52dp in pixels, e.g. 156px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        for (String[] keys : KEYS) {
            LinearLayout row = new LinearLayout(context);
            for (final String key : keys) {
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(DELETE.equals(key) ? 16 : 22);
                tv.setBackgroundColor(key.isEmpty() ? Color.parseColor("#E9E9E9") : Color.WHITE);
                if (!key.isEmpty()) {
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                // Zero width with weight 1 splits each row into three equal columns; the 1px
                // margins leave gaps that show the parent's background.
                LayoutParams params = new LayoutParams(0, height, 1);
                params.setMargins(1, 1, 1, 1);
                row.addView(tv, params);
            }
            addView(row);
        }
    }

    private void onKey(String key) {
        // Taps before a listener is set are dropped without changing count.
        if (listener == null) {
            return;
        }
        if (DELETE.equals(key)) {
            // count never goes below 0, but delete is still passed on when nothing has been
            // entered.
            if (count > 0) {
                count--;
            }
            listener.delete();
        } else if (count < PASSWORD_LENGTH) {
            count++;
            listener.click(key);
            if (count == PASSWORD_LENGTH) {
                listener.clickOk();
            }
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }

    public void clearCount() {
        // Resets only the counter; clearing the display is the caller's job, as
        // PayDialog.clearPasswordText does.
        count = 0;
    }

    public interface CustomerKeyboardClickListener {
        void click(String num);

        void delete();

        void clickOk();
    }
}
