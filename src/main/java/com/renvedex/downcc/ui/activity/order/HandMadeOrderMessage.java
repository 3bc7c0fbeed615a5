package com.renvedex.downcc.ui.activity.order;

import com.renvedex.downcc.entity.request.HandmadeOrder;

/**
 * HandMadeOrderCacheManager 上传手工单的结果: code 0 成功(handmadeOrder 为服务器返回的订单),
 * 其他为失败(handmadeOrder 为仍留在本地的订单)。
 */
public class HandMadeOrderMessage {
    private int code;
    private HandmadeOrder handmadeOrder;

    public HandMadeOrderMessage(int code, HandmadeOrder handmadeOrder) {
        this.code = code;
        this.handmadeOrder = handmadeOrder;
    }

    public int getCode() {
        return code;
    }

    public HandmadeOrder getHandmadeOrder() {
        return handmadeOrder;
    }
}
