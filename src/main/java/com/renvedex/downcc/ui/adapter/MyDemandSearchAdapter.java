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
 * 需求搜索历史: 点击一行回调 ("item", 位置), 点击删除图标回调 ("dialog", 位置)。
 */
public class MyDemandSearchAdapter extends RecyclerView.Adapter<MyDemandSearchAdapter.MyViewHolder> {
    private List<String> list;
    private LayoutInflater layoutInflater;
    private onItemDeleteListener mOnItemDeleteListener;

    public MyDemandSearchAdapter(Context context, List<String> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_mydemand_search, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click("item");
                }
            });
            itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click("dialog");
                }
            });
        }

        private void click(String tag) {
            if (mOnItemDeleteListener != null) {
                mOnItemDeleteListener.onDeleteClick(tag, getLayoutPosition());
            }
        }
    }

    public interface onItemDeleteListener {
        void onDeleteClick(String tag, int position);
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }
}
