/*
 * EditText that shows a clear icon in the right compound drawable slot whenever it has text. The
 * text watcher toggles the icon, and onTouchEvent clears the text when a finger lifts over it,
 * detecting the tap by its x position.
 */
package com.renvedex.downcc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 有内容时右侧显示清除图标, 点击清空
 */
public class ClearableEditText extends AppCompatEditText {

    /**
     * Shared by showClear and onTouchEvent; its bounds also give the width of the tap area.
     */
    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds must be set because setCompoundDrawables uses them as given, e.g. 40px text gives
        // a 48px square icon.
        clearIcon.setBounds(0, 0, (int) (getTextSize() * 1.2f), (int) (getTextSize() * 1.2f));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires only while the icon is shown and the release lands in the rightmost strip, which
        // is the right padding plus the icon width.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            // Consumes the event, so the tap doesn't also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
