/*
 * Binds hand-made order records to cards and chooses which action each card offers from the type
 * given at construction. With type 3, every card hides its audit badge and edit button and shows
 * only an upload button. Any other type shows the badge with the record's audit text, and shows
 * the edit button only when the audit status is 1. Taps on the card, the upload button and the
 * edit button all reach one OnItemListener as "item", "upload" or "edit", together with the bound
 * position.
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
import com.renvedex.downcc.entity.request.HandmadeOrder;

import java.util.List;

public class HandMadeOrderAdapter extends RecyclerView.Adapter<HandMadeOrderAdapter.MyViewHolder> {
    private Context context;
    private List<HandmadeOrder> list;
    /**
     * Set once in the constructor and read on every bind to choose between upload mode (3) and
     * audit mode (any other value).
     */
    private int type;
    private LayoutInflater layoutInflater;
    private OnItemListener mOnItemListener;

    public HandMadeOrderAdapter(Context context, List<HandmadeOrder> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public HandMadeOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_handmade_order, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(HandMadeOrderAdapter.MyViewHolder viewHolder, final int position) {
        // The record is fetched once by the bind position, and all six text views and the badge
        // are filled from it.
        HandmadeOrder item = list.get(position);
        viewHolder.tvOrderNo.setText(item.getOrderNo());
        viewHolder.tvProjectParty.setText(item.getProjectPartyName());
        viewHolder.tvDriver.setText(item.getDriverName());
        viewHolder.tvPlace.setText(item.getPlaceName());
        viewHolder.tvPlate.setText(item.getLicensePlateNumber());
        viewHolder.tvCreateTime.setText(item.getCreateTime());

        // 类型 3：只显示上传按钮
        if (type == 3) {
            viewHolder.tvState.setVisibility(View.GONE);
            viewHolder.tvUpload.setVisibility(View.VISIBLE);
            viewHolder.tvEdit.setVisibility(View.GONE);
        } else {
            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.tvState.setText(item.getAuditStatusText());
            viewHolder.tvUpload.setVisibility(View.GONE);
            // For example, status 1 shows the edit button, while statuses 0, 2 and 3 set it to
            // GONE.
            viewHolder.tvEdit.setVisibility(item.getAuditStatus() == 1 ? View.VISIBLE : View.GONE);
        }
        // All three listeners are replaced on every bind and capture this bind's position.
        viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemListener != null) {
                    mOnItemListener.onClickListener("item", position);
                }
            }
        });
        // The upload listener is attached even when the button is hidden. A GONE view receives no
        // taps, so "upload" only arrives when type is 3.
        viewHolder.tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemListener != null) {
                    mOnItemListener.onClickListener("upload", position);
                }
            }
        });

        // Likewise, "edit" only arrives from cards where the button is visible: type other than 3
        // and audit status 1.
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

        TextView tvOrderNo;
        TextView tvProjectParty;
        TextView tvDriver;
        TextView tvPlace;
        TextView tvPlate;
        TextView tvCreateTime;


        SuperTextView tvState;
        SuperTextView tvUpload;
        SuperTextView tvEdit;

        LinearLayout ll_root;

        MyViewHolder(View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            // The ids tv1 to tv6 map in order to order number, project party, driver, place, plate
            // and creation time.
            tvOrderNo = itemView.findViewById(R.id.tv1);
            tvProjectParty = itemView.findViewById(R.id.tv2);
            tvDriver = itemView.findViewById(R.id.tv3);
            tvPlace = itemView.findViewById(R.id.tv4);
            tvPlate = itemView.findViewById(R.id.tv5);
            tvCreateTime = itemView.findViewById(R.id.tv6);

            tvState = itemView.findViewById(R.id.tvState);
            tvUpload = itemView.findViewById(R.id.tvUpload);
            tvEdit = itemView.findViewById(R.id.tvEdit);
        }
    }

    public interface OnItemListener {
        /**
         * 点击区域回调
         *
         * @param type "item"、"upload" 或 "edit"
         */
        void onClickListener(String type, int position);
    }

    /**
     * One listener serves all three kinds of tap. Setting it again replaces the previous one.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }
}
