/*
 * Lists companies for binding, marking the one whose id equals selectedId as bound and offering
 * the rest for selection. Each bind compares the record's id with selectedId. The matching row
 * shows a checked icon, the bound text and an extra label, and it stops responding to taps. Every
 * other row shows the unchecked icon and the selection text. Taps on a clickable row reach
 * OnItemListener with click type 1 and the row's layout position.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.CompanyBean;

import java.util.List;

public class MyCompanyAdapter extends RecyclerView.Adapter<MyCompanyAdapter.MyViewHolder> {
    private Context context;
    private List<CompanyBean> list;
    private LayoutInflater layoutInflater;
    private OnItemListener mOnItemListener;
    /**
     * Set directly by the host. A change only shows on a row when that row is next bound, so the
     * host must trigger a rebind, such as notifyDataSetChanged, after changing it.
     */
    public String selectedId;
    public Handler handler;
    public MyCompanyAdapter(Context context, List<CompanyBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyCompanyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_company_list, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyCompanyAdapter.MyViewHolder viewHolder, final int position) {
        CompanyBean item = list.get(position);
        viewHolder.tv1.setText("车队名称："+item.getCompanyName());
        viewHolder.tv2.setText("收款人："+item.getName());
        viewHolder.tv3.setText("电话号码："+item.getPhone());

        // TextUtils.equals treats two nulls as equal. With a null selectedId, a company whose id
        // is also null shows as bound, and any other company does not.
        if(TextUtils.equals(item.getId(),selectedId)){
            viewHolder.iv.setImageResource(R.mipmap.check_checked);
            viewHolder.tvCheck.setText("已绑定");
            // The click listener is set in the constructor, before any bind. setOnClickListener
            // turned the clickable flag on, and this call turns it back off, so taps on the bound
            // row do not reach the listener.
            viewHolder.viewRoot.setClickable(false);
            viewHolder.tvZhiDing.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv.setImageResource(R.mipmap.check_uncheck);
            viewHolder.tvCheck.setText("选择绑定");
            // Turns clicking back on for a reused holder that last showed the bound company.
            viewHolder.viewRoot.setClickable(true);
            viewHolder.tvZhiDing.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View viewRoot;
        ImageView iv;
        TextView tvCheck;
        TextView tvZhiDing;
        TextView tv1;
        TextView tv2;
        TextView tv3;

        MyViewHolder(View itemView) {
            super(itemView);
            viewRoot = itemView.findViewById(R.id.viewRoot);
            iv = itemView.findViewById(R.id.iv);
            tvCheck = itemView.findViewById(R.id.tvCheck);
            tvZhiDing = itemView.findViewById(R.id.tvZhiDing);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);

            // Attached once per holder. The row's position is read with getLayoutPosition at tap
            // time rather than captured when the row is bound.
            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemListener != null) {
                        // 1 is the only click type this adapter sends.
                        mOnItemListener.onItemClickListener(1,getLayoutPosition());
                    }
                }
            });
        }
    }


    public interface OnItemListener {
        /**
         * 点击回调
         * @param clickType 1：点击条目
         */
        void onItemClickListener(int clickType,int position);
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setmOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }
}
