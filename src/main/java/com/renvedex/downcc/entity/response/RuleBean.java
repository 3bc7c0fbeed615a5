/*
 * Holds a flat set of values as a serializable bean with a getter and setter per field. The
 * Integer fields stay null until set, while the double fields default to 0.0, so an absent rate
 * reads as zero. The only member beyond plain storage is a second setTxsxf overload that accepts
 * Integer.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

public class RuleBean implements Serializable {
    private String id;
    private String createTime;
    /**
     * These six values are stored as given; nothing in this class interprets them.
     */
    private Integer sqfb;
    private Integer sgffbxq;
    private Integer cdfjdd;
    private Integer sgfzczsyq;
    private Integer cdfzsyq;
    private Integer yqdhgz;
    /**
     * These double fields are binary floating point, so a decimal such as 0.1 is held only
     * approximately and sums over many values can drift.
     */
    private double qbczsxfbl;//全币充值手续费比例
    private double wyzfsxfbl;//网银支付手续费比例
    private double kjzfsxfbl;//快捷支付手续费比例
    private double qywysxf;//企业网银手续费
    private double txsxf;//提现手续费
    private String remark;
    private String remark1;
    private String remark2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getSqfb() {
        return sqfb;
    }

    public void setSqfb(Integer sqfb) {
        this.sqfb = sqfb;
    }

    public Integer getSgffbxq() {
        return sgffbxq;
    }

    public void setSgffbxq(Integer sgffbxq) {
        this.sgffbxq = sgffbxq;
    }

    public Integer getCdfjdd() {
        return cdfjdd;
    }

    public void setCdfjdd(Integer cdfjdd) {
        this.cdfjdd = cdfjdd;
    }

    public Integer getSgfzczsyq() {
        return sgfzczsyq;
    }

    public void setSgfzczsyq(Integer sgfzczsyq) {
        this.sgfzczsyq = sgfzczsyq;
    }

    public Integer getCdfzsyq() {
        return cdfzsyq;
    }

    public void setCdfzsyq(Integer cdfzsyq) {
        this.cdfzsyq = cdfzsyq;
    }

    public Integer getYqdhgz() {
        return yqdhgz;
    }

    public void setYqdhgz(Integer yqdhgz) {
        this.yqdhgz = yqdhgz;
    }

    public double getQbczsxfbl() {
        return qbczsxfbl;
    }

    public void setQbczsxfbl(double qbczsxfbl) {
        this.qbczsxfbl = qbczsxfbl;
    }

    public double getWyzfsxfbl() {
        return wyzfsxfbl;
    }

    public void setWyzfsxfbl(double wyzfsxfbl) {
        this.wyzfsxfbl = wyzfsxfbl;
    }

    public double getKjzfsxfbl() {
        return kjzfsxfbl;
    }

    public void setKjzfsxfbl(double kjzfsxfbl) {
        this.kjzfsxfbl = kjzfsxfbl;
    }

    public double getQywysxf() {
        return qywysxf;
    }

    public void setQywysxf(double qywysxf) {
        this.qywysxf = qywysxf;
    }

    public double getTxsxf() {
        return txsxf;
    }

    public void setTxsxf(double txsxf) {
        this.txsxf = txsxf;
    }
    /**
     * Unboxes and widens the argument, so Integer 2 is stored as 2.0 and a null argument throws
     * NullPointerException. Overload resolution goes by static type: setTxsxf(2) with an int
     * literal calls the double version, because widening is tried before boxing, while
     * setTxsxf(Integer.valueOf(2)) calls this one.
     */
    public void setTxsxf(Integer txsxf) {
        this.txsxf = txsxf;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }
}
