/*
 * Forwards its two constructors to com.chaychan.uikit.NoScrollViewPager and adds nothing else.
 */
package com.renvedex.downcc.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不能左右滑动翻页的 ViewPager, 只能由标签切换
 */
public class NoScrollViewPager extends com.chaychan.uikit.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
