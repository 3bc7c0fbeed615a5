/*
 * Callbacks a banner request reports to: a BannerBean list on success, or a message on failure.
 */
package com.renvedex.downcc.ui.activity.home.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.BannerBean;

import java.util.List;

public interface IBannerView   extends IBaseView {

    void onSuccess(List<BannerBean> bannerBeanList);
    void onFails(String message);
}
