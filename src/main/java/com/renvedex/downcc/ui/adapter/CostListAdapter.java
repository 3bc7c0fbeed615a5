/*
 * Binds a list of Cost records to cards that show their fields, an audit-state badge and an edit
 * button. Each bind fills six text fields from the record, sets the badge text and tints the badge
 * by audit status. The edit button is shown only for statuses 1 and 3. Taps on the card or on the
 * edit button go to one OnItemListener as the string "item" or "edit" together with the bound
 * position, and the host uses that string to tell the two apart.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.Cost;

import java.util.List;

public class CostListAdapter extends RecyclerView.Adapter<CostListAdapter.MyViewHolder> {
    private Context context;
    private List<Cost> list;
    private int type;
    private LayoutInflater layoutInflater;
    private OnItemListener mOnItemListener;

    public CostListAdapter(Context context, List<Cost> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CostListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_cost_list_layout, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(CostListAdapter.MyViewHolder viewHolder, final int position) {
        Cost item = list.get(position);
        viewHolder.tvCostNo.setText(item.getCostNo());
        viewHolder.tvPlate.setText(item.getLicensePlateNumber());
        viewHolder.tvDriver.setText(item.getDriverName());
        viewHolder.tvCostName.setText(item.getCostName());
        viewHolder.tvCreateTime.setText(item.getCreateTime());
        viewHolder.tvTotalPrice.setText(item.getTotalPrice());

        viewHolder.tvState.setText(item.getAuditStatusText());
        // Statuses 1 and 2 fill the badge with the colorStyle resource and status 3 fills it with
        // color_ff0000. Status 0, or any value not listed, sets no fill here.
        switch (item.getAuditStatus()){
            case 0:
                break;
            case 1:
            case 2:
                viewHolder.tvState.setSolid(context.getResources().getColor(R.color.colorStyle));
                break;
            case 3:
                viewHolder.tvState.setSolid(context.getResources().getColor(R.color.color_ff0000));
                break;
        }

        // For example, status 3 shows the edit button, while status 2 sets it to GONE so it takes
        // no space on the card.
        viewHolder.tvEdit.setVisibility(item.getAuditStatus() == 1||item.getAuditStatus() == 3?View.VISIBLE:View.GONE);
        // Both listeners are replaced on every bind and capture the position passed to this bind,
        // so a reused holder reports the row it was last bound to.
        viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the tap does nothing.
                if (mOnItemListener != null) {
                    mOnItemListener.onClickListener("item", position);
                }
            }
        });

        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemListener != null) {
                    mOnItemListener.onClickListener("edit", position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCostNo;
        TextView tvPlate;
        TextView tvDriver;
        TextView tvCostName;
        TextView tvCreateTime;
        TextView tvTotalPrice;


        SuperTextView tvState;
        SuperTextView tvEdit;

        LinearLayout ll_root;

        MyViewHolder(View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            // The ids tv1 to tv6 map in order to cost number, plate, driver, cost name, creation
            // time and total price, matching the order of the setText calls in onBindViewHolder.
            tvCostNo = itemView.findViewById(R.id.tv1);
            tvPlate = itemView.findViewById(R.id.tv2);
            tvDriver = itemView.findViewById(R.id.tv3);
            tvCostName = itemView.findViewById(R.id.tv4);
            tvCreateTime = itemView.findViewById(R.id.tv5);
            tvTotalPrice = itemView.findViewById(R.id.tv6);

            tvState = itemView.findViewById(R.id.tvState);
            tvEdit = itemView.findViewById(R.id.tvEdit);
        }
    }

    public interface OnItemListener {
        /**
         * 点击区域回调
         *
         * @param type "item" 或 "edit"
         */
        void onClickListener(String type, int position);
    }

    /**
     * One listener serves both kinds of tap. Setting it again replaces the previous one, and
     * passing null stops all callbacks.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }
}
