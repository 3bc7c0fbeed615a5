/*
 * Draws wallet bill rows as signed amounts. Type 1 is money in, drawn dark grey with a "+" prefix,
 * and types 2 and 3 are money out, drawn orange with "-". Name, transaction number and time are
 * filled for every non-null entry, and row taps reach one listener with the tapped position.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.BillBean;

import java.util.List;

public class BillWalleyAdapter extends RecyclerView.Adapter<BillWalleyAdapter.MyViewHolder> {
    private Context context;
    private List<BillBean> list;
    private LayoutInflater layoutInflater;

    public BillWalleyAdapter(Context context, List<BillBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bill_walley, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // A null entry is skipped entirely, leaving the recycled row's old content.
        BillBean billBean = list.get(position);
        if (billBean != null) {
            // A null type, or any value outside 1 to 3, leaves the amount text and color
            // unchanged.
            if (billBean.getType() != null) {
                // Reads rechargeMoney rather than the ticket. A type 1 bill whose rechargeMoney
                // prints as 20 shows "+20", and a type 3 bill with the same value shows "-20".
                switch (billBean.getType()) {
                    case 1:
                        //1为入账，2、3为出账
                        myViewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.color_0C0C0C));
                        myViewHolder.tv_money.setText("+"+billBean.getRechargeMoney());
                        break;
                    case 2:
                        myViewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.color_FF6010));
                        myViewHolder.tv_money.setText("-"+billBean.getRechargeMoney());
                        break;
                    case 3:
                        myViewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.color_FF6010));
                        myViewHolder.tv_money.setText("-"+billBean.getRechargeMoney());
                        break;
                }
            }
            myViewHolder.tv_name.setText(billBean.getDescription());
            // The number gets a fixed label prefix, and the time string is shown as received, with
            // no formatting.
            myViewHolder.tv_number.setText("交易号:" + billBean.getPayNum());
            myViewHolder.tv_time.setText(billBean.getCreateTime());
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets the row count.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_car;
        TextView tv_name, tv_number, tv_money, tv_time;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_car = itemView.findViewById(R.id.iv_car);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires on any tap on the row, passing the current layout position, despite
                    // the delete name.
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

    private BillWalleyAdapter.onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(BillWalleyAdapter.onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

}
