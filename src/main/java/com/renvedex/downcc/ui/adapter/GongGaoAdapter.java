package com.renvedex.downcc.ui.adapter;

import android.content.Context;

import com.renvedex.downcc.entity.response.GongGaoBean;

import java.util.List;

/**
 * 公告列表; type 1 系统公告 2 企业公告 (行首的标签)。
 */
public class GongGaoAdapter extends NoticeAdapter<GongGaoBean> {
    private String label;

    public GongGaoAdapter(Context context, List<GongGaoBean> list, int type) {
        super(context, list);
        this.label = type == 1 ? "系统公告" : "企业公告";
    }

    @Override
    void bind(Holder holder, GongGaoBean bean) {
        holder.show(label, bean.getTitle(), bean.getContent(), bean.getCreateTime());
    }
}
