/*
 * Shows a list of strings as a grid of single-text cells, highlights at most one cell and reports
 * taps by position. The host passes the list when it builds the adapter. Calling setSelectedIndex
 * later moves the highlight and rebinds every cell, so only the cell whose position equals the
 * stored index is marked selected. setOnItemDeleteClickListener registers the callback that
 * receives the tapped position.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvedex.downcc.R;

import java.util.List;

public class CommonGridAdapter extends RecyclerView.Adapter<CommonGridAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;
    private LayoutInflater layoutInflater;

    private onItemDeleteListener mOnItemDeleteListener;
    /**
     * -1 matches no adapter position, so no cell is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public CommonGridAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CommonGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_common_grid, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(CommonGridAdapter.MyViewHolder viewHolder, int position) {
        viewHolder.tv_number.setText(list.get(position));

        // Every bind sets the flag to true or false, so a reused holder that was highlighted for
        // another row is cleared here.
        viewHolder.tv_number.setSelected(selectedIndex == position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_number;
        LinearLayout ll_root;

        MyViewHolder(View itemView) {
            super(itemView);
            ll_root = itemView.findViewById(R.id.ll_root);
            tv_number = itemView.findViewById(R.id.tv_number);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is registered are ignored.
                    if (mOnItemDeleteListener != null) {
                        // getLayoutPosition is read at tap time, so the reported position matches
                        // the row as it is currently laid out.
                        mOnItemDeleteListener.onDeleteClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    //回调接口
    public interface onItemDeleteListener {
        void onDeleteClick(int position);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // notifyDataSetChanged rebinds all cells, which clears the old highlight and draws the new
        // one. An index of -1 or one outside the list leaves no cell highlighted.
        notifyDataSetChanged();
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }
}
