/*
 * Draws a fixed six-cell password box as a bordered strip split into equal cells, and shows one
 * filled dot per character of the text instead of the characters. Layout attributes override the
 * defaults at construction, and each draw recomputes the cell width from the current width.
 * Callers change the text with addPassword, deleteLastPassword and clearPassword, each of which
 * calls setText so the view redraws.
 */
package com.renvedex.downcc.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.renvedex.downcc.R;

public class PasswordTextView extends AppCompatTextView {

    /**
     * 密码个数
     */
    private int mPasswordNumber = 6;
    /**
     * 每个密码框的宽度
     */
    private int mPasswordItemWidth;

    private int mBgColor = Color.parseColor("#E9E9E9");
    private int mBgSize = 1;
    private int mBgCorner = 0;
    /**
     * Takes the default border color at field setup. The divisionLineColor attribute can still
     * override it.
     */
    private int mDivisionLineColor = mBgColor;
    private int mDivisionLineSize = 1;
    private int mPasswordColor = Color.parseColor("#333333");
    private int mPasswordRadius = 5;

    private Paint mPaint;

    public PasswordTextView(Context context) {
        this(context, null);
    }

    public PasswordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paint is created before the attributes are read, and all three draw methods reuse
        // it, each setting its own color and stroke.
        initPaint();
        initAttributeSet(context, attrs);
        setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setCursorVisible(false);
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordTextView);
        // Defaults are given in dp and converted to pixels, while values set in the layout are
        // already returned as pixels by getDimension.
        mDivisionLineSize = (int) typedArray.getDimension(R.styleable.PasswordTextView_divisionLineSize, dip2px(mDivisionLineSize));
        mPasswordRadius = (int) typedArray.getDimension(R.styleable.PasswordTextView_passwordRadius, dip2px(mPasswordRadius));
        mBgSize = (int) typedArray.getDimension(R.styleable.PasswordTextView_bgSize, dip2px(mBgSize));
        // The corner default is 0 with no conversion, which makes drawBg choose a sharp rectangle.
        mBgCorner = (int) typedArray.getDimension(R.styleable.PasswordTextView_bgCorner, 0.0f);
        mBgColor = typedArray.getColor(R.styleable.PasswordTextView_bgColor, mBgColor);
        mDivisionLineColor = typedArray.getColor(R.styleable.PasswordTextView_divisionLineColor, mDivisionLineColor);
        mPasswordColor = typedArray.getColor(R.styleable.PasswordTextView_passwordColor, mPasswordColor);
        typedArray.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    /**
     * dp - px
     */
    private int dip2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Cell width excludes the dividers. For example, with a width of 300 px and 3 px lines, (300 -
     * 5*3) / 6 = 47 px after integer division.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //清除View自带的文本绘制
        mPasswordItemWidth = (getWidth() - (mPasswordNumber - 1) * mDivisionLineSize) / mPasswordNumber;
        // Dots are drawn last so that they sit above the border and lines.
        drawBg(canvas);
        drawDivisionLine(canvas);
        drawHidePassword(canvas);
    }

    private void drawBg(Canvas canvas) {
        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBgSize);
        // The rectangle is inset by the stroke width so that the border is not clipped at the
        // view's edges.
        RectF rectF = new RectF(mBgSize, mBgSize, getWidth() - mBgSize, getHeight() - mBgSize);
        if (mBgCorner == 0) {
            canvas.drawRect(rectF, mPaint);
        } else {
            canvas.drawRoundRect(rectF, mBgCorner, mBgCorner, mPaint);
        }
    }

    private void drawHidePassword(Canvas canvas) {
        int passwordNumber = getText().length();
        mPaint.setColor(mPasswordColor);
        mPaint.setStyle(Paint.Style.FILL);
        float centerX;
        for (int i = 0; i < passwordNumber; i++) {
            // Each dot is centered in cell i. With a 47 px cell and 3 px line and border, i=0
            // gives 0+23+0+3 = 26 and i=1 gives 47+23+3+3 = 76.
            centerX = i * mPasswordItemWidth + mPasswordItemWidth / 2 + i * mDivisionLineSize + mBgSize;
            canvas.drawCircle(centerX, getHeight() / 2, mPasswordRadius, mPaint);
        }
    }

    private void drawDivisionLine(Canvas canvas) {
        mPaint.setStrokeWidth(mDivisionLineSize);
        mPaint.setColor(mDivisionLineColor);
        for (int i = 0; i < (mPasswordNumber - 1); i++) {
            // The line for cell i sits after i+1 cells and lines plus the border. With the same
            // numbers, the first is at 47+3+3 = 53.
            float startX = mPasswordItemWidth * (i + 1) + mDivisionLineSize * (i + 1) + mBgSize;
            float startY = mBgSize;
            float endX = startX;
            float endY = getHeight() - mBgSize;
            canvas.drawLine(startX, startY, endX, endY, mPaint);
        }
    }

    public void addPassword(String text) {
        // If the combined text would exceed six characters, the whole addition is ignored. For
        // example, five characters plus "12" makes 7, so nothing changes.
        String passwordText = getText().toString().trim() + text;
        if (passwordText.length() > mPasswordNumber) {
            return;
        }
        setText(passwordText);
    }

    public void deleteLastPassword() {
        String passwordText = getText().toString().trim();
        if (TextUtils.isEmpty(passwordText)) {
            return;
        }
        // Removes only the last character of the trimmed text, and an empty text is left as it is.
        setText(passwordText.substring(0, passwordText.length() - 1));
    }

    public void clearPassword() {
        String passwordText = getText().toString().trim();
        if (TextUtils.isEmpty(passwordText)) {
            return;
        }
        setText("");
    }
}
