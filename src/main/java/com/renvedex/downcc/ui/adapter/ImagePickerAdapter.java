package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页的图片九宫格: 每张图显示 ImageItem.path(本地文件或网址, 没有则 showPath) 和删除角标,
 * 不满 maxImgCount 张时最后多一个 "+" 格(位置 = 图片数)。
 * 点击回调 onItemClick(view, viewName, index, position): 加号格的 index 为 Constant.IMAGE_ITEM_ADD,
 * 图片格的 index 为图片下标; 点删除角标时 view 就是 R.id.iv_delete。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public enum ViewName {
        ITEM, ADD, DELETE
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ViewName viewName, int index, int position);
    }

    private Context context;
    private int maxImgCount;
    private List<ImageItem> images = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    /**
     * 复制一份列表再刷新, 调用方之后改自己的列表不会让格子数悄悄变掉。
     */
    public void setImages(List<ImageItem> data) {
        images = data == null ? new ArrayList<ImageItem>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final boolean isAdd = position == images.size();
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.ivImg.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.ivDelete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (!isAdd) {
            // 新选的图有本地 path; 编辑时从服务器带回的图只有 showPath。
            ImageItem item = images.get(position);
            Glide.with(context)
                    .load(item.path != null ? item.path : item.showPath)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_moren).error(R.mipmap.ic_moren))
                    .into(holder.ivImg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (pos == images.size()) {
                    listener.onItemClick(v, ViewName.ADD, Constant.IMAGE_ITEM_ADD, pos);
                } else {
                    listener.onItemClick(v, ViewName.ITEM, pos, pos);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION && pos < images.size()) {
                    listener.onItemClick(v, ViewName.DELETE, pos, pos);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvAdd;
        ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAdd = itemView.findViewById(R.id.tv_add);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
