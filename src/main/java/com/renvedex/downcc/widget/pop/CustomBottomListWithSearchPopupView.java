package com.renvedex.downcc.widget.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.renvedex.downcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的可筛选列表: 标题、筛选框、列表和取消。输入文字只留下包含它的项;
 * 点中一项回调 onPositive(popup, 该项在原数组里的下标), 取消回调 onNegative, 都会关闭弹窗。
 */
public abstract class CustomBottomListWithSearchPopupView extends CenterPopupView {

    private String[] items;
    private String title;
    private String searchHint;
    /**
     * 当前显示的各行在 items 里的下标
     */
    private List<Integer> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public CustomBottomListWithSearchPopupView(Context context, String[] items, String title, String searchHint) {
        super(context);
        this.items = items;
        this.title = title;
        this.searchHint = searchHint;
    }

    public abstract void onPositive(CustomBottomListWithSearchPopupView popupView, int position);

    public abstract void onNegative(CustomBottomListWithSearchPopupView popupView);

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_bottom_list_search;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setHint(searchHint);
        ListView listView = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        filter("");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPositive(CustomBottomListWithSearchPopupView.this, shown.get(position));
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegative(CustomBottomListWithSearchPopupView.this);
                dismiss();
            }
        });
    }

    private void filter(String text) {
        shown.clear();
        adapter.clear();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].contains(text)) {
                shown.add(i);
                adapter.add(items[i]);
            }
        }
    }
}
