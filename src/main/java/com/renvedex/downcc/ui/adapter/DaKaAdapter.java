/*
 * Lists attendance records, each row showing a clock-in time and location and a clock-out time and
 * location. Times come from each record's up and down values. TimeUtil.getTimeFormat formats them
 * with the pattern "HH:mm", and they are shown after fixed labels. Taps on a row go to an optional
 * listener with that row's layout position.
 */
package com.renvedex.downcc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.DaKaBean;
import com.renvedex.downcc.util.TimeUtil;

import java.util.List;

public class DaKaAdapter extends RecyclerView.Adapter<DaKaAdapter.MyViewHolder> {
    private Context context;
    private List<DaKaBean> list;
    private LayoutInflater layoutInflater;

    private onItemDeleteListener mOnItemDeleteListener;
    public DaKaAdapter(Context context, List<DaKaBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DaKaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_daka_record, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(DaKaAdapter.MyViewHolder viewHolder, int position) {
        // The up time is formatted twice: once after a label here, and once wrapped in parentheses
        // after another label on the next line. Both views therefore show the same HH:mm value for
        // a given record.
        viewHolder.tv_time_up.setText("打卡时间 "+ TimeUtil.getTimeFormat(list.get(position).getUpTime(),"HH:mm"));
        viewHolder.tv_time_up_more.setText("(上班时间 "+ TimeUtil.getTimeFormat(list.get(position).getUpTime(),"HH:mm")+")");
        // Location strings are shown exactly as the record holds them.
        viewHolder.tv_location_up.setText(list.get(position).getUpLocation());
        // The down time gets the same pair of views, a labelled line and a parenthesised line,
        // both built from getDownTime.
        viewHolder.tv_time_down.setText("打卡时间 "+ TimeUtil.getTimeFormat(list.get(position).getDownTime(),"HH:mm"));
        viewHolder.tv_time_down_more.setText("(下班时间 "+ TimeUtil.getTimeFormat(list.get(position).getDownTime(),"HH:mm")+")");
        viewHolder.tv_location_down.setText(list.get(position).getDownLocation());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time_up;
        TextView tv_time_up_more;
        TextView tv_location_up;
        TextView tv_time_down;
        TextView tv_time_down_more;
        TextView tv_location_down;
        MyViewHolder(View itemView) {
            super(itemView);
            tv_time_up = itemView.findViewById(R.id.tv_time_up);
            tv_time_up_more = itemView.findViewById(R.id.tv_time_up_more);
            tv_location_up = itemView.findViewById(R.id.tv_location_up);
            tv_time_down = itemView.findViewById(R.id.tv_time_down);
            tv_location_down = itemView.findViewById(R.id.tv_location_down);
            tv_time_down_more = itemView.findViewById(R.id.tv_time_down_more);
            // The listener is attached once, when the holder is created, and reads
            // getLayoutPosition only when the row is tapped. The reported index therefore follows
            // the row even if it moves without being rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps made before a listener is registered are ignored.
                    if(mOnItemDeleteListener != null) {
                        mOnItemDeleteListener.onDeleteClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    //回调接口
    public interface onItemDeleteListener{
        public void onDeleteClick(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener){
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }
}
