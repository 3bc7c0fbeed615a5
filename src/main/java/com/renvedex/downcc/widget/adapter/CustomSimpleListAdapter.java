/*
 * Lists JSONObject rows in a RecyclerView, turning each object into the row's text through a
 * caller-supplied GetShowText. Row clicks report the adapter position to an optional
 * OnItemClickListener. setSelectedIndex stores an index and refreshes all rows.
 */
package com.renvedex.downcc.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvedex.downcc.R;

import java.util.List;

import org.json.JSONObject;

public class CustomSimpleListAdapter extends RecyclerView.Adapter<CustomSimpleListAdapter.MyViewHolder> {
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Held by reference, so changes to the caller's list need a notify call.
	 */
	private List<JSONObject> list;
	private OnItemClickListener onItemClickListener;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedIndex = -1;//选中的索引
	private GetShowText getShowText;

	public CustomSimpleListAdapter(Context context, List<JSONObject> list,GetShowText getShowText) {
		this.context = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
		this.getShowText = getShowText;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = layoutInflater.inflate(R.layout.item_simple_list_15sp, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		JSONObject jsonObject = list.get(position) ;

		// With no GetShowText the row's text is left untouched.
		if (getShowText!=null){
			holder.tv_number.setText(getShowText.onGetShowText(jsonObject));
		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	//自定义ViewHolder方法
	class MyViewHolder extends RecyclerView.ViewHolder {
		LinearLayout ll_root;
		TextView tv_number;

		MyViewHolder(View view) {
			super(view);
			ll_root = view.findViewById(R.id.ll_root);
			tv_number = view.findViewById(R.id.tv_number);

			// The listener field is read at click time, so a listener set after the rows are
			// created still receives clicks.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (onItemClickListener != null) {
						// getLayoutPosition gives the row's position in the current layout when it
						// is clicked.
						onItemClickListener.onItemClick(getLayoutPosition());
					}
				}
			});
		}
	}

	public void setSelectedIndex(int mSelectPosition) {
		this.selectedIndex = mSelectPosition;
		// Rebinds every row, not just the old and new selections.
		notifyDataSetChanged();
	}

	//声明自定义的接口
	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	//自定义方法，设置事件监听
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public interface GetShowText{
		String onGetShowText(JSONObject object);
	}
}
