package com.renvedex.downcc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvedex.downcc.R;

/**
 * 公告和消息共用的一行 (item_me_notice): 标签 (可无)、标题、内容、时间。
 */
public class NoticeHolder extends RecyclerView.ViewHolder {
    private TextView tv_label, tv_title, tv_content, tv_time;

    NoticeHolder(View itemView) {
        super(itemView);
        tv_label = itemView.findViewById(R.id.tv_label);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_time = itemView.findViewById(R.id.tv_time);
    }

    void bind(String label, String title, String content, String time) {
        tv_label.setVisibility(label == null ? View.GONE : View.VISIBLE);
        tv_label.setText(label);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_time.setText(time);
    }
}
