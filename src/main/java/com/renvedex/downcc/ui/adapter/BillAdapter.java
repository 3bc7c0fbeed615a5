/*
 * Draws bill rows where each BillBean's type picks the amount color and, for recharges, how the
 * amount, pay icon and status appear. Type 1 is a recharge in dark grey and type 2 a spend in
 * orange. Recharge type 1 adds a pay-method icon and a success or failure label, while recharge
 * types 2 to 4 show only the ticket amount. Name, transaction number and time are written for
 * every non-null entry, and row taps go to one listener with the tapped position.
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

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> {
    private Context context;
    private List<BillBean> list;
    private LayoutInflater layoutInflater;

    public BillAdapter(Context context, List<BillBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bill, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // A null entry skips all binding, so the row keeps whatever the recycled view last showed.
        BillBean billBean = list.get(position);
        if (billBean != null) {
            // A recycled row may still show the pay icon and status of a type 1 recharge row.
            myViewHolder.iv_type.setVisibility(View.GONE);
            myViewHolder.tv_state.setText("");
            // A null type, or any value other than 1 and 2, leaves the amount text and color
            // untouched.
            if (billBean.getType() != null) {
                switch (billBean.getType()) {
                    case 1:
                        //充值
                        myViewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.color_0C0C0C));
                        // A null or unknown recharge type leaves the amount text unset.
                        if (billBean.getRechargeType() != null) {
                            switch (billBean.getRechargeType()) {
                                case 1:
                                    myViewHolder.iv_type.setVisibility(View.VISIBLE);
                                    // Without a pay type, none of the amount or status logic below
                                    // runs. The icon stays visible with whatever image it last
                                    // held, and the amount is not written.
                                    if (billBean.getPayType() != null) {
                                        // Pay type 1 shows the Alipay icon and 2 the WeChat icon.
                                        // Other values keep the icon visible with its current
                                        // image.
                                        switch (billBean.getPayType()) {
                                            case 1:
                                                //支付宝
                                                myViewHolder.iv_type.setImageResource(R.mipmap.ic_zhifubao);
                                                break;
                                            case 2:
                                                //微信
                                                myViewHolder.iv_type.setImageResource(R.mipmap.ic_weixin);
                                                break;
                                        }
                                        // With no ticket value, the amount and the status are
                                        // left blank.
                                        if (billBean.getRechargeTicket() == null) {
                                            myViewHolder.tv_money.setText("");
                                        } else {
                                            // A ticket with no status is labelled failed, but the
                                            // amount text is not written in that case.
                                            if (billBean.getRechargeStatus() == null) {
                                                myViewHolder.tv_state.setText("交易失败");
                                            } else {
                                                // Status 1 labels the row failed and 2 labels it
                                                // successful, and both show the ticket; a ticket
                                                // that prints as 50 shows "50". Any other status
                                                // writes neither the label nor the amount.
                                                switch (billBean.getRechargeStatus()) {
                                                    case 1:
                                                        myViewHolder.tv_state.setText("交易失败");
                                                        myViewHolder.tv_money.setText("" + billBean.getRechargeTicket());
                                                        break;
                                                    case 2:
                                                        myViewHolder.tv_state.setText("交易成功");
                                                        myViewHolder.tv_money.setText("" + billBean.getRechargeTicket());
                                                        break;
                                                }

                                            }
                                        }
                                    }
                                    break;
                                // Recharge types 2, 3 and 4 share one rule: show the ticket, or
                                // blank when it is null, with no icon and no status label.
                                case 2:
                                    if (billBean.getRechargeTicket() == null) {
                                        myViewHolder.tv_money.setText("");
                                    } else {
                                        myViewHolder.tv_money.setText("" + billBean.getRechargeTicket());
                                    }
                                    break;
                                case 3:
                                    if (billBean.getRechargeTicket() == null) {
                                        myViewHolder.tv_money.setText("");
                                    } else {
                                        myViewHolder.tv_money.setText("" + billBean.getRechargeTicket());
                                    }
                                    break;
                                case 4:
                                    if (billBean.getRechargeTicket() == null) {
                                        myViewHolder.tv_money.setText("");
                                    } else {
                                        myViewHolder.tv_money.setText("" + billBean.getRechargeTicket());
                                    }
                                    break;
                            }

                        }

                        break;
                    case 2:
                        //消费
                        myViewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.color_FF6010));
                        // Spends show the ticket the same way as recharges, turned into text by
                        // the "" + concatenation, and a null ticket blanks the amount.
                        if (billBean.getRechargeTicket() == null) {
                            myViewHolder.tv_money.setText("");
                        } else {
                            myViewHolder.tv_money.setText("" + billBean.getRechargeTicket());
                        }
                        break;
                }
            }
            // These three fields are written for every non-null bill whatever its type. A null pay
            // number shows as "交易号:null", because string concatenation renders null that way.
            myViewHolder.tv_name.setText(billBean.getDescription());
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
        ImageView iv_type, iv_car;
        TextView tv_name, tv_number, tv_money, tv_time, tv_state;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            iv_car = itemView.findViewById(R.id.iv_car);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);

            // Despite the listener's name, this fires on any tap on the row and passes the current
            // layout position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    private BillAdapter.onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(BillAdapter.onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

}
