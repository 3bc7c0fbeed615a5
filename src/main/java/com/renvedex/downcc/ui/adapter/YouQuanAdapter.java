/*
 * Shows YouQuanBean entries as tiles with a ticket count and a price, and highlights the tile
 * whose position equals selectedIndex. A tile tap only reports its current layout position to the
 * listener. The caller picks the selection by calling setSelectedIndex, which redraws every row.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.YouQuanBean;

import java.util.List;

public class YouQuanAdapter extends RecyclerView.Adapter<YouQuanAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<YouQuanBean> list;
    /**
     * -1 matches no position, so no tile is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public YouQuanAdapter(Context context, List<YouQuanBean> list) {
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
        View view = layoutInflater.inflate(R.layout.item_youquan, parent, false);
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
        // Both branches set the background and both text colours, so a recycled holder never keeps
        // the highlight from an earlier row.
        if (selectedIndex == position) {
            holder.ll_root.setBackgroundResource(R.mipmap.bg_chongzhi_press);
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_number.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.ll_root.setBackgroundResource(R.mipmap.bg_chongzhi);
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.color_0C0C0C));
            holder.tv_number.setTextColor(context.getResources().getColor(R.color.color_0C0C0C));
        }
        // For example, ticket 5 and money 50 show "5券" and "¥50".
        holder.tv_number.setText(list.get(position).getTicket() + "券");
        holder.tv_price.setText("¥" + list.get(position).getMoney());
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
        TextView tv_price, tv_number;

        MyViewHolder(View view) {
            super(view);
            ll_root = view.findViewById(R.id.ll_root);
            tv_price = view.findViewById(R.id.tv_price);
            tv_number = view.findViewById(R.id.tv_number);
            // The listener is attached once per holder. getLayoutPosition is read at tap time, so
            // the position reported is correct even after the holder is rebound to another row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemDeleteListener != null) {
                        mOnItemDeleteListener.onDeleteClick(getLayoutPosition());
                    }
                }
            });
        }


    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old tile loses its highlight and the new one
     * gains it in the same pass.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Reports only the tapped position; selection is left to the caller.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int position);
    }

    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }
}
