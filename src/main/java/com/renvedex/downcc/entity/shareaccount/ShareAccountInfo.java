/*
 * One income or expense entry of a share account, filled from the detail list response. Every
 * field is a plain value with a getter and setter, and createTime stays the server's string
 * without being parsed here.
 */
package com.renvedex.downcc.entity.shareaccount;

import java.io.Serializable;

/**
 * 入伙账户收支明细（/shareAccount/getShareAccountInfoList）。
 */
public class ShareAccountInfo implements Serializable {

    private String id; //交易号
    private String remark;
    private String createTime;
    private String operate; //"+"收入 "-"支出
    /**
     * The amount moved by this entry; afterAmount is the balance the server reports once the entry
     * is applied, so a list can show both without computing anything.
     */
    private float amount;
    private float afterAmount; //交易后余额

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAfterAmount() {
        return afterAmount;
    }

    public void setAfterAmount(float afterAmount) {
        this.afterAmount = afterAmount;
    }
}
