/*
 * Shows a bank card list whose rows report taps through one listener, tagged with an action
 * string. A tap on the row body sends "item" and a tap on the delete area sends "DELETE".
 * onBindViewHolder writes nothing, so each row shows only what the item_bank layout defines, and
 * the list size alone sets how many rows appear.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.BankEntity;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.MyViewHolder> {
    private Context context;
    private List<BankEntity> list;
    private LayoutInflater layoutInflater;

    public BankAdapter(Context context, List<BankEntity> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bank, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; only its size is read here.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_root, rl_delete;
        TextView tv_number;

        MyViewHolder(View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            rl_delete = itemView.findViewById(R.id.rl_delete);
            tv_number = itemView.findViewById(R.id.tv_number);

            // Row taps and delete taps share one listener and are told apart only by the action
            // string, so callers must match these exact strings.
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getLayoutPosition gives the row's current place in the layout at the
                        // moment of the tap.
                        onItemClickListener.onItemClick(v, "item", getLayoutPosition());
                    }
                }
            });
            rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, "DELETE", getLayoutPosition());
                    }
                }
            });
        }
    }

    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(BankAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every row stays at its layout defaults, and tv_number is never filled from the data.
     */
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

    }

    public interface onItemClickListener {
        void onItemClick(View view, String action, int position);
    }


}
