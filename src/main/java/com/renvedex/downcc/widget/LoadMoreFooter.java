/*
 * SmartRefreshLayout footer with one centered TextView whose text follows the load state. After
 * setNoMoreData(true), state changes stop touching the text until the flag is set back to false.
 */
package com.renvedex.downcc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 列表的上拉加载提示 (SmartRefreshLayout 的最后一个子视图): 上拉加载更多 / 释放立即加载 / 正在加载... /
 * 没有更多数据了。
 */
public class LoadMoreFooter extends SimpleComponent implements RefreshFooter {

    private final TextView textView;
    private boolean noMoreData;

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Text size 13 is in sp.
        textView.setTextColor(getResources().getColor(R.color.color_999999));
        textView.setTextSize(13);
        textView.setText("上拉加载更多");
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            // Keeps the no-more message while the layout still passes through its states.
            return;
        }
        // Any other state leaves the last text in place.
        switch (newState) {
            case PullUpToLoad:
                textView.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                textView.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                textView.setText("正在加载...");
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Setting the flag back to false restores the pull prompt right away.
        textView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        // true tells the layout that this footer shows the no-more state itself.
        return true;
    }
}
