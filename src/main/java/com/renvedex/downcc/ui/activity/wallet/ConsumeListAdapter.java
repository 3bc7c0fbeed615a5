/*
 * Binds each ShareAccountInfo record to a row of the bill list, showing its remark, balance after
 * the entry, transaction id, creation time and signed amount. The list is held by reference, so
 * its owner changes it in place and then calls notifyDataSetChanged. Row taps are passed on
 * through an optional OnItemListener.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.shareaccount.ShareAccountInfo;

import java.util.List;

public class ConsumeListAdapter extends RecyclerView.Adapter<ConsumeListAdapter.MyViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<ShareAccountInfo> list;
    /**
     * Tab index passed by the owner; the fragment in this package passes its position code minus
     * 1000, so 0 to 2.
     */
    private int type;

    public ConsumeListAdapter(Context context, List<ShareAccountInfo> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_consume_list_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ShareAccountInfo info = list.get(position);

        holder.tv1.setText(info.getRemark());
        holder.tv2.setText("余额：" + String.format("%.2f", info.getAfterAmount()));
        holder.tv3.setText("交易号：" + info.getId());
        holder.tv4.setText(info.getCreateTime());
        // The sign comes from operate; e.g. operate - with amount 12.5 shows -12.50 in red, and
        // only + uses the colorStyle resource.
        holder.tv5.setText(info.getOperate() + String.format("%.2f", info.getAmount()));
        holder.tv5.setTextColor("+".equals(info.getOperate()) ? context.getResources().getColor(R.color.colorStyle) : Color.RED);


        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    // Reports the position captured at bind time with the fixed tag item; nothing
                    // happens when no listener is set.
                    mOnItemListener.onClickListener("item", position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_root;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;

        MyViewHolder(View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);

        }
    }

    private OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public interface OnItemListener {
        void onClickListener(String tag, int pos);
    }

}
