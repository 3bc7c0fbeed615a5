/*
 * Binds each DemandBean in the list into an item_my_demand row, showing places, cargo, vehicle,
 * user, date, counts, price, a payment-type icon and the text from DemandBean.getMoneyInvoice.
 * Taps are not handled here but are passed to the one listener set through
 * setOnItemDeleteClickListener. A tap on the row is reported as "item", and a tap on the
 * stv_jiedan button as "jiedan", each with the bound position. The button ignores repeat taps for
 * one second: the view's tag marks a recent tap, and the public handler clears the mark later.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.DemandBean;
import com.renvedex.downcc.util.TimeUtil;

import java.util.List;

public class MyDemandAdapter extends RecyclerView.Adapter<MyDemandAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<DemandBean> list;
    /**
     * Only used to clear the repeat-tap mark on stv_jiedan 1000 ms after a tap, so the caller must
     * set it. If it is left null, the mark is never cleared and later taps on that button only
     * log.
     */
    public Handler handler;

    public MyDemandAdapter(Context context, List<DemandBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 加载视图
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_my_demand, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 填充数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final DemandBean bean = list.get(position);
        holder.tv_zhuanghuo.setText(bean.getLoadPlaceName());
        holder.tv_xiehuo.setText(bean.getUnloadPlaceName());
        holder.tv_gongdi.setText(bean.getWorkPlaceName());
        holder.tv_huowu.setText(bean.getCargoName());
        holder.tv_chexing.setText(bean.getMotorcycleName());
        holder.tv_people.setText(bean.getUserName());
        // Creation time is reformatted to date only, so the time of day is not shown.
        holder.tv_time.setText(TimeUtil.getTimeFormat(bean.getCreateTime(), "yyyy-MM-dd"));
        holder.tv_zhuanghuo_address.setText(bean.getLoadPlaceAddress());
        holder.tv_xiehuo_address.setText(bean.getUnloadPlaceAddress());
        // Math.max clamps negative counts to zero: a value of -2 shows "0". Adding "" makes the
        // argument a String, because TextView.setText with an int would treat it as a resource ID.
        holder.tv_number_weilichang.setText(Math.max(0, bean.getNotLeave()) + "");
        holder.tv_number_shengyu.setText(Math.max(0, bean.getCanReceiveOrder()) + "");
        holder.tv_price.setText(bean.getFreightRates() + "");

        // Only the values 1 and 2 choose a payment icon here.
        switch (bean.getIsMoneyNow()) {
            case 1:
                holder.iv_pay_order.setImageResource(R.mipmap.ic_xianjie);
                break;
            case 2:
                holder.iv_pay_order.setImageResource(R.mipmap.ic_jizhang);
                break;
        }
        holder.tv_demand_state.setText(DemandBean.getMoneyInvoice(bean));
        holder.tv_demand_state.setVisibility(View.VISIBLE);
        // The button is blue only when the remaining count is nonzero and isReceive equals 1. For
        // example, canReceiveOrder 3 with isReceive 0 gives grey, and canReceiveOrder 0 gives grey
        // whatever isReceive is.
        if (bean.getCanReceiveOrder() != 0) {
            if (bean.getIsReceive() != 1) {
                holder.stv_jiedan.setSolid(context.getResources().getColor(R.color.color_C6C6C6));
            } else {
                holder.stv_jiedan.setSolid(context.getResources().getColor(R.color.color_2977FC));
            }
        } else {
            holder.stv_jiedan.setSolid(context.getResources().getColor(R.color.color_C6C6C6));
        }


        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onDeleteClick("item", position);
                }
            }
        });
        holder.stv_jiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A tag of "123" means the button was tapped within the last second. That tap is
                // logged and dropped, so the listener is not called twice.
                if ("123".equals(v.getTag())) {
                    Log.e("info", "短时间内重复点击");
                } else {
                    // Sets the mark before calling the listener, so a second tap during the
                    // listener's work is already blocked.
                    v.setTag("123");
                    if (handler != null)
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v.setTag(null);
                            }
                        }, 1000);
                    // The position was captured when the row was bound, not read at tap time.
                    if (mOnItemDeleteListener != null) {
                        mOnItemDeleteListener.onDeleteClick("jiedan", position);
                    }
                }
            }
        });
    }

    /**
     * 总共的条目数
     *
     * @return
     */
    @Override
    public int getItemCount() {

        return list.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root;
        TextView tv_zhuanghuo, tv_xiehuo, tv_gongdi, tv_huowu, tv_chexing, tv_people, tv_time, tv_zhuanghuo_address,
                tv_xiehuo_address, tv_number_weilichang, tv_number_shengyu, tv_price, tv_demand_state;
        ImageView iv_pay_order;
        SuperTextView stv_jiedan;

        MyViewHolder(View view) {
            super(view);
            ll_root = view.findViewById(R.id.ll_root);
            iv_pay_order = view.findViewById(R.id.iv_pay_order);
            tv_demand_state = view.findViewById(R.id.tv_demand_state);
            tv_zhuanghuo = view.findViewById(R.id.tv_zhuanghuo);
            tv_xiehuo = view.findViewById(R.id.tv_xiehuo);
            tv_gongdi = view.findViewById(R.id.tv_gongdi);
            tv_huowu = view.findViewById(R.id.tv_huowu);
            tv_chexing = view.findViewById(R.id.tv_chexing);
            tv_people = view.findViewById(R.id.tv_people);
            tv_time = view.findViewById(R.id.tv_time);
            tv_zhuanghuo_address = view.findViewById(R.id.tv_zhuanghuo_address);
            tv_xiehuo_address = view.findViewById(R.id.tv_xiehuo_address);
            tv_number_weilichang = view.findViewById(R.id.tv_number_weilichang);
            tv_number_shengyu = view.findViewById(R.id.tv_number_shengyu);
            tv_price = view.findViewById(R.id.tv_price);
            stv_jiedan = view.findViewById(R.id.stv_jiedan);
        }


    }

    /**
     * One callback serves both events; the type string ("item" or "jiedan") tells the receiver
     * which view was tapped.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(String type, int position);
    }

    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }
}
