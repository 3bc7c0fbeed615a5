/*
 * Generic envelope whose data type T is chosen per call. checkVersion, for one, reads only getData
 * and treats null data as nothing to do, without looking at code or msg.
 */
package com.renvedex.downcc.entity;

import java.io.Serializable;

/**
 * 服务器统一返回格式 {"code": int, "msg": String, "data": T}
 */
public class CommonResponse<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
