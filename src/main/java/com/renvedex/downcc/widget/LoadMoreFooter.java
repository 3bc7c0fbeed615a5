package com.renvedex.downcc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 列表的上拉尾: 平时显示 "加载中…", 没有更多数据时显示 "没有更多了"。
 */
public class LoadMoreFooter extends SimpleComponent implements RefreshFooter {

    private final TextView textView;

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_999999));
        textView.setText("加载中…");
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        textView.setText(noMoreData ? "没有更多了" : "加载中…");
        return true;
    }
}
