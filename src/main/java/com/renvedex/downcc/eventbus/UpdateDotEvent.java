/*
 * Immutable pair of ints: type picks the page, and code travels alongside it unchanged.
 */
package com.renvedex.downcc.eventbus;

/**
 * 红点刷新: type 1 为订单页
 */
public class UpdateDotEvent {
    private int type;
    private int code;

    public UpdateDotEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
