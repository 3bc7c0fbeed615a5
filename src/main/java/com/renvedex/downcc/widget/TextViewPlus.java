/*
 * Lets XML attributes set pixel sizes for the left, top, right and bottom compound drawables of a
 * text view. The constructors that take attributes read up to eight sizes into per-side fields,
 * then resize the current compound drawables and apply them again. setDrawableLeft and
 * setDrawableRight swap one slot and rerun the same sizing. setImageSize maps slot index 0 to 3
 * onto left, top, right, bottom, the order getCompoundDrawables returns.
 */
package com.renvedex.downcc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renvedex.downcc.R;

public class TextViewPlus extends AppCompatTextView {
	/**
	 * Skips init, so every size stays -1 and drawables keep their intrinsic size.
	 */
	public TextViewPlus(Context context) {
		super(context);
	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);

	}

	/**
	 * -1 marks a size as unset for each side.
	 */
	private int leftHeight = -1;
	private int leftWidth = -1;

	private int rightHeight = -1;
	private int rightWidth = -1;

	private int topHeight = -1;
	private int topWidth = -1;

	private int bottomHeight = -1;
	private int bottomWidth = -1;

	private void init(Context context, AttributeSet attrs, int defStyle) {
		// getIndexCount counts only attributes actually present, so sides not set in XML keep -1.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus, defStyle, 0);
		if (a != null) {
			int n = a.getIndexCount();

			for (int i = 0; i < n; i++) {
				int attr = a.getIndex(i);
				switch (attr) {
					case R.styleable.TextViewPlus_drawableBottomHeight:
						// getDimensionPixelSize converts units such as dp into whole pixels.
						bottomHeight = a.getDimensionPixelSize(attr, -1);
						break;
					case R.styleable.TextViewPlus_drawableBottomWidth:
						bottomWidth = a.getDimensionPixelSize(attr, -1);
						break;
					case R.styleable.TextViewPlus_drawableLeftHeight:
						leftHeight = a.getDimensionPixelSize(attr, -1);
						break;
					case R.styleable.TextViewPlus_drawableLeftWidth:
						leftWidth = a.getDimensionPixelSize(attr, -1);
						break;
					case R.styleable.TextViewPlus_drawableRightHeight:
						rightHeight = a.getDimensionPixelSize(attr, -1);
						break;
					case R.styleable.TextViewPlus_drawableRightWidth:
						rightWidth = a.getDimensionPixelSize(attr, -1);
						break;
					case R.styleable.TextViewPlus_drawableTopHeight:
						topHeight = a.getDimensionPixelSize(attr, -1);
						break;
					case R.styleable.TextViewPlus_drawableTopWidth:
						topWidth = a.getDimensionPixelSize(attr, -1);
						break;
				}
			}
			// The index advances per slot so each drawable gets its own side's size.
			Drawable[] drawables = getCompoundDrawables();
			int index = 0;
			for (Drawable d : drawables) {
				setImageSize(d, index);
				index++;
			}
			// setCompoundDrawables uses each drawable's current bounds. A drawable with unset
			// sizes draws at its intrinsic size.
			setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
		}
	}

	//注意xml文件的属性是否和代码中方向对应
	public void setDrawableLeft(Drawable d) {
		// Replaces slot 0 and then resizes all four slots, so the other sides also get their
		// configured sizes again.
		Drawable[] drawables = getCompoundDrawables();
		drawables[0] = d;
		int index = 0;
		for (Drawable d2 : drawables) {
			setImageSize(d2, index);
			index++;
		}
		setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	}

	public void setDrawableRight(Drawable d) {
		Drawable[] drawables = getCompoundDrawables();
		// Slot 2 is the right side in getCompoundDrawables order.
		drawables[2] = d;
		int index = 0;
		for (Drawable d2 : drawables) {
			setImageSize(d2, index);
			index++;
		}
		setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	}

	private void setImageSize(Drawable d, int index) {
		// Empty slots have nothing to size.
		if (d == null) {
			return;
		}
		int height = -1, width = -1;
		switch (index) {
			case 0:
				height = leftHeight;
				width = leftWidth;
				break;
			case 1:
				height = topHeight;
				width = topWidth;
				break;
			case 2:
				height = rightHeight;
				width = rightWidth;
				break;
			case 3:
				height = bottomHeight;
				width = bottomWidth;
		}
		// For example, width 24 with height -1 gives the drawable its intrinsic size.
		if (width != -1 && height != -1) {
			// Both values are used as given; for example leftWidth 48 and leftHeight 32 give
			// bounds 0,0,48,32, which can stretch the image.
			d.setBounds(0, 0, width, height);
		} else {
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		}
	}


}
