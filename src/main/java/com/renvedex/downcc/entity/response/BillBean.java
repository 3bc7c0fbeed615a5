/*
 * Holds one billing detail row. Integer codes give the entry type, payment channel and result
 * status, alongside the ticket count, an amount, a description, a transaction number and a
 * creation time. Most codes are boxed Integers, so an absent value stays null instead of becoming
 * 0.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 账单明细（/center/billingDetails）。
 */
public class BillBean implements Serializable {

    /**
     * Null when absent; readers mapping the code to text need a case for null and for values
     * outside 1 to 3.
     */
    private Integer type; //1收入 2支出 3提现
    /**
     * A boxed code whose values are not defined in this class.
     */
    private Integer rechargeType;
    private Integer payType; //1支付宝 2微信
    /**
     * The status values in use are 1 and 2; 0 and null both fall outside them.
     */
    private Integer rechargeStatus; //1失败 2成功
    private Integer rechargeTicket; //券数
    /**
     * BigDecimal keeps the amount as an exact decimal, so values such as 0.1 do not pick up binary
     * rounding errors.
     */
    private BigDecimal rechargeMoney; //金额
    private String description;
    private String payNum; //交易号
    /**
     * Time is text and is not parsed here.
     */
    private String createTime;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(Integer rechargeType) {
        this.rechargeType = rechargeType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(Integer rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public Integer getRechargeTicket() {
        return rechargeTicket;
    }

    public void setRechargeTicket(Integer rechargeTicket) {
        this.rechargeTicket = rechargeTicket;
    }

    public BigDecimal getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(BigDecimal rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
