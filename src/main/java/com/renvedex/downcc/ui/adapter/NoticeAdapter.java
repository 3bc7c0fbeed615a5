package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvedex.downcc.R;

import java.util.List;

/**
 * 公告、消息这类列表 (item_me_notice): 标签 (可无)、标题、内容、时间。点击一行回调 onDeleteClick(位置)。
 */
public abstract class NoticeAdapter<T> extends RecyclerView.Adapter<NoticeAdapter.Holder> {
    private List<T> list;
    private LayoutInflater layoutInflater;
    private onItemDeleteListener mOnItemDeleteListener;

    NoticeAdapter(Context context, List<T> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(layoutInflater.inflate(R.layout.item_me_notice, parent, false));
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
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder, list.get(position));
    }

    /**
     * 把一条数据填进一行, 用 holder.show(...)。
     */
    abstract void bind(Holder holder, T item);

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

    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_label, tv_title, tv_content, tv_time;

        Holder(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        void show(String label, String title, String content, String time) {
            tv_label.setVisibility(label == null ? View.GONE : View.VISIBLE);
            tv_label.setText(label);
            tv_title.setText(title);
            tv_content.setText(content);
            tv_time.setText(time);
        }
    }
}
