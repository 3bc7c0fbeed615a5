/*
 * All five IDemandView callbacks do nothing, including onFails. A subclass that doesn't override
 * onFails silently drops errors.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.DemandBean;

import java.util.List;

/**
 * IDemandView 的空实现: 使用者只覆盖它要的回调。
 */
public class SimpleDemandView implements IDemandView {
    @Override
    public void onAddSuccess(CommonResponse response) {
    }

    @Override
    public void onListSuccess(List<DemandBean> list) {
    }

    @Override
    public void onDetailSuccess(DemandBean demandBean) {
    }

    @Override
    public void onZhiDingSuccess(CommonResponse response) {
    }

    @Override
    public void onFails(String msg) {
    }
}
