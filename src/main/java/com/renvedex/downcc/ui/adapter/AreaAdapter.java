/*
 * Lists area names and colors one chosen row blue and all others dark grey. The host picks the row
 * through setSelectedIndex, which rebinds every row. Row taps go back through a listener with the
 * tapped position.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.AreaBean;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    protected List<AreaBean> mDatas;

    /**
     * -1 means no row is highlighted, since no position ever equals it.
     */
    private int selectedIndex = -1;

    public AreaAdapter(final Context context, List<AreaBean> datas) {
        this.context = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public List<AreaBean> getDatas() {
        return mDatas;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must trigger a refresh, for
     * example through setSelectedIndex. Returns this for chaining.
     */
    public AreaAdapter setDatas(final List<AreaBean> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_city_area, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        AreaBean bean = mDatas.get(position);
        holder.tv_area.setText(bean.getName());


        // Both colors are set on every bind because a recycled view keeps the color of the row it
        // showed before.
        if (selectedIndex == position) {
            holder.tv_area.setTextColor(context.getResources().getColor(R.color.color_2977FC));
        } else {
            holder.tv_area.setTextColor(context.getResources().getColor(R.color.color_0C0C0C));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // A full rebind is needed so the old highlighted row loses its color as well as the new
        // one gaining it.
        notifyDataSetChanged();
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int position);
    }

    private AreaAdapter.onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(AreaAdapter.onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_area;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_area = itemView
                    .findViewById(R.id.tv_area);
            this.content = itemView
                    .findViewById(R.id.content);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Despite the listener's name, this fires on any tap on the row and passes the
                    // row's layout position at tap time.
                    if (mOnItemDeleteListener != null) {
                        mOnItemDeleteListener.onDeleteClick(getLayoutPosition());
                    }
                }
            });
        }
    }
}
