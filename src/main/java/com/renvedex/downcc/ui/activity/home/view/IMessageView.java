/*
 * Callbacks for message requests: a MessageBean list on success, or a failure message.
 */
package com.renvedex.downcc.ui.activity.home.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.MessageBean;

import java.util.List;

/*消息view*/
public interface IMessageView  extends IBaseView {
    void onSuccess( List<MessageBean> messageBeans);
    void onFails(String message);
}
