// Stand-in for BottomBarLayout (1.x): a horizontal bar of BottomBarItem children tied to a
// ViewPager. Tapping an item shows its page; a page change selects the item and calls the
// OnItemSelectedListener. showNotify/hideNotify toggle an item's red dot.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    private int currentItem;

    public BottomBarLayout(Context context) {
        super(context);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBarItem) {
                final int position = items.size();
                BottomBarItem item = (BottomBarItem) getChildAt(i);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BottomBarLayout.this.viewPager.setCurrentItem(position, false);
                    }
                });
                items.add(item);
            }
        }
        viewPager.addOnPageChangeListener(this);
        select(viewPager.getCurrentItem());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void showNotify(int position) {
        items.get(position).setNotify(true);
    }

    public void hideNotify(int position) {
        items.get(position).setNotify(false);
    }

    private void select(int position) {
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (listener != null && position < items.size()) {
            listener.onItemSelected(items.get(position), position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
