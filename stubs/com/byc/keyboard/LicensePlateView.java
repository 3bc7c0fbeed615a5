// Stand-in for the licence-plate keyboard's LicensePlateView: a plate field of 8 one-character
// cells built in code (the 8th is for new-energy plates). PlateInputKeyBoardDialogUtils fills it
// one character at a time; getText() is the filled cells joined.
package com.byc.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LicensePlateView extends LinearLayout {

    private static final int CELLS = 8;

    private final TextView[] cells = new TextView[CELLS];

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CELLS; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) dp, i == CELLS - 1 ? Color.GREEN : Color.GRAY);
            border.setCornerRadius(2 * dp);
            cell.setBackground(border);
            if (i == CELLS - 1) {
                cell.setHint("新");
            }
            LayoutParams lp = new LayoutParams(0, (int) (36 * dp), 1);
            lp.setMargins((int) (2 * dp), 0, (int) (2 * dp), 0);
            addView(cell, lp);
            cells[i] = cell;
        }
    }

    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (TextView cell : cells) {
            sb.append(cell.getText().toString().trim());
        }
        return sb.toString();
    }

    /** One character per cell from the first; null or "" clears every cell. */
    public void setText(String text) {
        for (int i = 0; i < CELLS; i++) {
            cells[i].setText(text != null && i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    public void setTextSize(float size) {
        for (TextView cell : cells) {
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTextColor(int color) {
        for (TextView cell : cells) {
            cell.setTextColor(color);
        }
    }

    /** True when the first 7 cells are filled; the 8th is optional. */
    public boolean isResultOK() {
        for (int i = 0; i < CELLS - 1; i++) {
            if (cells[i].getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
