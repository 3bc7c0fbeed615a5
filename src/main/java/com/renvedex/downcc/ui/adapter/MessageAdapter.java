package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.MessageBean;

import java.util.List;

/**
 * 消息列表: 标题、内容、时间。点击一行回调 onDeleteClick(位置)。
 */
public class MessageAdapter extends RecyclerView.Adapter<NoticeHolder> {
    private List<MessageBean> list;
    private LayoutInflater layoutInflater;
    private onItemDeleteListener mOnItemDeleteListener;

    public MessageAdapter(Context context, List<MessageBean> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final NoticeHolder holder = new NoticeHolder(layoutInflater.inflate(R.layout.item_me_notice, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onDeleteClick(holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        MessageBean bean = list.get(position);
        holder.bind(null, bean.getTitle(), bean.getContent(), bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int position);
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }
}
