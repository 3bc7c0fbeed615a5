/*
 * Holds one cost entry: its type id, audit state and reviewer, creator references, driver, plate,
 * prices, photos and a list of nested Remarks. Values are kept as text, and several getters guard
 * against null by storing "" in place, so those getters never return null. getAuditStatusText and
 * Remarks.getRemarkTypeText turn integer codes into fixed labels, with an empty string for codes
 * they do not list. The class does not implement Serializable.
 */
package com.renvedex.downcc.entity.response;

import java.util.ArrayList;
import java.util.List;

public class Cost {

    private int id;

    private int costTypeId;

    /**
     * Primitive int, so an entry never given a status reads 0, which getAuditStatusText turns into
     * an empty label.
     */
    private int auditStatus;

    private int createUserType;

    /**
     * Most String fields start as "" rather than null, but the setters below store null as given
     * unless noted.
     */
    private String refCreateDriverUserId = "";
    private String refCreateSysuserId = "";//平台创建用户id

    private String costName = "";

    private String costNo = "";

    private String driverName = "";

    private String goodsNo = "";

    private String licensePlateNumber = "";

    private String createTime = "";

    private String photos = "";
    private String totalPrice = "";
    private String unitPrice = "";

    private String auditName = "";
    private String auditTime = "";

    private String number = "";

    /**
     * Starts as an empty list. getRemarks returns this same list, so adding to it changes this
     * entry, and setRemarks may replace it with null.
     */
    private List<Remarks> remarks = new ArrayList<>();

    private String remark="";

    /**
     * Maps the status code to a fixed label by switch: auditStatus 3 returns the case 3 text,
     * while the default 0 or any code outside 1 to 3 returns "".
     */
    public String getAuditStatusText(){
        switch (auditStatus){
            case 2: return "审核通过";
            case 3: return "待修改";
            case 1: return "待审核";
            default: return "";
        }
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public String getCostName() {
        // The null check writes "" back into the field, so reading this property changes state;
        // getDriverName, getLicensePlateNumber, getNumber, getRemark, getTotalPrice and
        // getUnitPrice do the same.
        if (costName==null){
            costName = "";
        }
        return costName;
    }

    public void setCostNo(String costNo) {
        this.costNo = costNo;
    }

    /**
     * No null guard here: after setCostNo(null) this returns null, as do the getters for goodsNo,
     * createTime, auditName, auditTime and the two creator ids.
     */
    public String getCostNo() {
        return costNo;
    }

    public void setCostTypeId(int costTypeId) {
        this.costTypeId = costTypeId;
    }

    public int getCostTypeId() {
        return costTypeId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateUserType(int createUserType) {
        this.createUserType = createUserType;
    }

    public int getCreateUserType() {
        return createUserType;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverName() {
        if (driverName==null){
            driverName = "";
        }
        return driverName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getLicensePlateNumber() {
        if (licensePlateNumber==null){
            licensePlateNumber = "";
        }
        return licensePlateNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        if (number==null){
            number = "";
        }
        return number;
    }

    /**
     * Needs no null check: the field starts as "" and setPhotos replaces null with "" before
     * storing, so photos is never null.
     */
    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        if (photos==null){
            photos = "";
        }
        this.photos = photos;
    }

    public void setRefCreateDriverUserId(String refCreateDriverUserId) {
        this.refCreateDriverUserId = refCreateDriverUserId;
    }

    public String getRefCreateDriverUserId() {
        return refCreateDriverUserId;
    }

    public void setRefCreateSysuserId(String refCreateSysuserId) {
        this.refCreateSysuserId = refCreateSysuserId;
    }

    public String getRefCreateSysuserId() {
        return refCreateSysuserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        if (remark==null){
            remark = "";
        }
        return remark;
    }

    public void setRemarks(List<Remarks> remarks) {
        this.remarks = remarks;
    }

    public List<Remarks> getRemarks() {
        return remarks;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice() {
        if (totalPrice==null){
            totalPrice = "";
        }
        return totalPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPrice() {
        if (unitPrice==null){
            unitPrice = "";
        }
        return unitPrice;
    }

    /**
     * Nested static class whose instances fill the remarks list. Unlike the outer class, its
     * String fields start null and have no null guards, while costId and remarkType default to 0.
     */
    public static class Remarks{
        private String id;
        private String userId;
        private String remarkContent;
        private String createUsername;
        private String createTime;
        private int costId;
        private int remarkType;

        public void setCostId(int costId) {
            this.costId = costId;
        }

        public int getCostId() {
            return costId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setRemarkContent(String remarkContent) {
            this.remarkContent = remarkContent;
        }

        public String getRemarkContent() {
            return remarkContent;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public int getRemarkType() {
            return remarkType;
        }

        public void setRemarkType(int remarkType) {
            this.remarkType = remarkType;
        }

        /**
         * Maps remarkType 1 to 5 to fixed labels by switch; an unset remarkType of 0, or any other
         * code, gives "".
         */
        public String getRemarkTypeText(){
            switch (remarkType){
                case 1: return "创建费用申报备注";
                case 2: return "前端编辑申报备注";
                case 3: return "后台编辑费用申报";
                case 4: return "后台审核费用申报";
                case 5: return "后台添加备注";
                default: return "";
            }
        }
    }

}
