package com.renvedex.downcc.ui.adapter;

import android.content.Context;

import com.renvedex.downcc.entity.response.MessageBean;

import java.util.List;

/**
 * 消息列表。
 */
public class MessageAdapter extends NoticeAdapter<MessageBean> {

    public MessageAdapter(Context context, List<MessageBean> list) {
        super(context, list);
    }

    @Override
    void bind(Holder holder, MessageBean bean) {
        holder.show(null, bean.getTitle(), bean.getContent(), bean.getCreateTime());
    }
}
