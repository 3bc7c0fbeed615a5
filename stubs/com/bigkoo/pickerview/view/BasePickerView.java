// Stand-in for Android-PickerView's BasePickerView: an android.app.Dialog with a bar of cancel,
// title and submit over a row of NumberPicker wheels. Submit reports the wheels through
// returnData() and closes; cancel (or a tap outside, when allowed) closes only.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected PickerOptions options;
    private Dialog dialog;
    private LinearLayout wheels;

    public BasePickerView(PickerOptions options) {
        this.options = options;
        int padding = (int) (15 * options.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = barText(options.cancelText, options.subCalSize, options.cancelColor, padding);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(tvCancel);
        TextView tvTitle = barText(options.titleText, options.titleSize, options.titleColor, padding);
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSubmit = barText(options.submitText, options.subCalSize, options.submitColor, padding);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(tvSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(options.context);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both modes open a Dialog here, whereas Android-PickerView shows the non-dialog picker as
        // a view added to the activity's window decor.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (options.isDialog) {
            window.setGravity(Gravity.CENTER);
            window.setLayout((int) (options.context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int size, int color, int padding) {
        TextView textView = new TextView(options.context);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Adds one wheel to the row, sharing the row's width with the others.
     */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has text colour and size setters only from API 29, so on older devices the
        // wheels here keep the platform's look, unlike Android-PickerView, whose own wheels apply
        // textColorCenter and contentTextSize on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    options.context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hands the wheels' current values to the listener.
     */
    public abstract void returnData();
}
