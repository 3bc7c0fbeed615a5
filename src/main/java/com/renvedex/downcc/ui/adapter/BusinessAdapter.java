/*
 * Draws business listings with an audit-state badge, title, type name, contact, address,
 * description and a remote image. The audit status picks one of four badge images, and the
 * description falls back to fixed placeholder text when empty. The image is loaded with Glide from
 * a fixed base URL joined with the images field. Row taps reach one listener with the tapped
 * position.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.BusinessBean;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.MyViewHolder> {
    private Context context;
    private List<BusinessBean> list;
    private LayoutInflater layoutInflater;
    private Integer isMe;

    public BusinessAdapter(Context context, List<BusinessBean> list, Integer isMe) {
        this.context = context;
        this.list = list;
        this.isMe = isMe;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_business, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // The badge is made visible on every bind. Status values outside 1 to 4 keep the image
        // from the row's previous bind.
        myViewHolder.iv_state.setVisibility(View.VISIBLE);
        switch (list.get(i).getAuditStatus()) {
            case 1:
                //待审核
                myViewHolder.iv_state.setImageResource(R.mipmap.ic_daishenhe);
                break;
            case 2:
                //已发布
                myViewHolder.iv_state.setImageResource(R.mipmap.ic_yifabu);
                break;
            case 3:
                //已拒绝
                myViewHolder.iv_state.setImageResource(R.mipmap.ic_yijujue);
                break;
            case 4:
                //已下架
                myViewHolder.iv_state.setImageResource(R.mipmap.ic_yixiajia);
                break;
        }
        myViewHolder.tv_name.setText(list.get(i).getTitle());
        myViewHolder.stv_type.setText(list.get(i).getBusinessTypeName());
        myViewHolder.tv_people_name.setText(list.get(i).getLinkman());
        myViewHolder.tv_location.setText(list.get(i).getDetailAddress());
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the placeholder
        // text.
        if (TextUtils.isEmpty(list.get(i).getDescription())) {
            myViewHolder.tv_desc.setText("暂无描述");
        } else {
            myViewHolder.tv_desc.setText(list.get(i).getDescription());
        }
        // The images value is appended as-is to the base URL. The placeholder image shows while
        // Glide loads, and Glide replaces any earlier load into the same recycled ImageView.
        Glide.with(context).load("http://images.example/" + list.get(i).getImages())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_moren))
                .into(myViewHolder.iv_car);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets the row count.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_car, iv_state;
        TextView tv_name, tv_desc, tv_people_name, tv_location, stv_type;

        MyViewHolder(View itemView) {
            super(itemView);
            stv_type = itemView.findViewById(R.id.stv_type);
            iv_state = itemView.findViewById(R.id.iv_state);
            iv_car = itemView.findViewById(R.id.iv_car);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_people_name = itemView.findViewById(R.id.tv_people_name);
            tv_location = itemView.findViewById(R.id.tv_location);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on the row reaches this listener with the row's layout position at
                    // tap time.
                    if (mOnItemDeleteListener != null) {
                        mOnItemDeleteListener.onDeleteClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int position);

    }

    private BusinessAdapter.onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(BusinessAdapter.onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

}
