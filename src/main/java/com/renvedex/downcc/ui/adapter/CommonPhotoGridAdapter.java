package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvedex.downcc.R;

import java.util.List;

/**
 * 只看不改的图片格子: 每格用 Glide 显示 ImageItem.path(网址), 点一格回调 onItemClickListener(view, 下标)。
 * 列表按引用保存, 调用方改了列表要自己 notify。
 */
public class CommonPhotoGridAdapter extends RecyclerView.Adapter<CommonPhotoGridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClickListener(View v, int pos);
    }

    private Context context;
    private List<ImageItem> list;
    private OnItemClickListener listener;

    public CommonPhotoGridAdapter(Context context, List<ImageItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_photo_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).path)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_moren)).into(holder.iv_img);
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
        }
    }
}
