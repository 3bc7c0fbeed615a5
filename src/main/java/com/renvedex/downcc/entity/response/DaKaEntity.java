/*
 * Carries the current punch-card record along with its own code and message, since this call is
 * not wrapped in CommonResponse. A caller reads the code before using data.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * /home/getCardRecord 的返回，不包在 CommonResponse 里，自带 code、msg。
 */
public class DaKaEntity implements Serializable {

    /**
     * A primitive int that reads 0 if absent.
     */
    private int code;
    private String msg;
    /**
     * May be null, so check it before reading its fields.
     */
    private DaKaBean data; //当前打卡记录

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

    public DaKaBean getData() {
        return data;
    }

    public void setData(DaKaBean data) {
        this.data = data;
    }
}
