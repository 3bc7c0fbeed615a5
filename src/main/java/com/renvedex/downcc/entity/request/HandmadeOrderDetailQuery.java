/*
 * Describes one handmade order in detail. It holds ids for the project party, unloading place,
 * cargo type, convoy, driver, vehicle model and sign-card creator, along with their display names,
 * audit and settlement codes, a credential image and a list of remark entries. Each field has a
 * plain getter and setter with no checks, and unset fields stay null or zero. getSettleTypeText is
 * the only derived value: it turns the stored settlement-type code into a display label and falls
 * back to an empty string for anything it does not know.
 */
package com.renvedex.downcc.entity.request;

import java.util.List;

/**
 * 手工单详情查询
 */
public class HandmadeOrderDetailQuery {

    /**
     * Held as an int, unlike the String id in HandmadeOrder. An unset id reads as 0.
     */
    private int id;
    /**
     * 手工单编号
     */
    private String orderNo;

    /**
     * 签卡流水号
     */
    private String signCardSerialNo;

    /**
     * 所属项目方id
     */
    private int refProjectPartyId;

    /**
     * 卸料地点id
     */
    private int refUninstallPlaceId;

    /**
     * 货物类型
     */
    private String refCargoTypeId;

    /**
     * 转场价格
     */
    private float transferPrice;


    /**
     * 结算方式
     */
    private String settleType;

    /**
     * 运行车队id
     */
    private int refConvoyId;

    /**
     * 司机id
     */
    private String refDriverId;


    /**
     * 签卡车牌
     */
    private String licensePlateNumber;

    /**
     * 机型
     */
    private String refMotorcycleTypeId;

    /**
     * 签卡人系统管理用户id
     */
    private int refCreateSysuserId;

    /**
     * 签卡人-施工方id
     */
    private String refCreateConstructUserId;

    /**
     * 签卡人-司机id
     */
    private String refCreateDriverUserId;

    /**
     * 签卡人类型
     */
    private int createUserType;

    /**
     * 手工单签卡时间
     */
    private String createTime;

    /**
     * 手工单签卡地点
     */
    private String createPosition;


    /**
     * 审核状态
     */
    private int auditStatus;

    /**
     * 结算状态
     */
    private int settleStatus;

    /**
     * 凭证照片
     */
    private String credentialImg;


    /**
     * 手工单类型
     */
    private int orderType;


    /**
     * 所属项目方隶属公司
     */
    private int belongId;


    /**
     * 备注
     */
    private String remark;

    /**
     * 司机姓名
     */
    private String driverName;


    /**
     * 运营公司名称
     */
    private String company;

    /**
     * 施工方
     */
    private String constructName;

    /**
     * 卸料地点名称
     */
    private String placeName;

    /**
     * 施工地点名称
     */
    private String workPlaceName;

    /**
     * 施工地点
     */
    private String refWorkPlaceId;


    /**
     * 机型名称
     */
    private String motorcycleName;

    /**
     * 货物名称
     */
    private String cargoName;


    /**
     * 备注
     */
    private List<HandmadeOrderRemark> remarks;

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public String getOrderNo() {
        return orderNo;
    }
    public void setSignCardSerialNo(String signCardSerialNo) {
        this.signCardSerialNo = signCardSerialNo;
    }
    public String getSignCardSerialNo() {
        return signCardSerialNo;
    }
    public void setRefProjectPartyId(int refProjectPartyId) {
        this.refProjectPartyId = refProjectPartyId;
    }
    public int getRefProjectPartyId() {
        return refProjectPartyId;
    }
    public void setRefUninstallPlaceId(int refUninstallPlaceId) {
        this.refUninstallPlaceId = refUninstallPlaceId;
    }
    public int getRefUninstallPlaceId() {
        return refUninstallPlaceId;
    }
    public void setRefCargoTypeId(String refCargoTypeId) {
        this.refCargoTypeId = refCargoTypeId;
    }
    public String getRefCargoTypeId() {
        return refCargoTypeId;
    }
    /**
     * Stored as a float with no rounding or range check. A negative value is kept as given.
     */
    public void setTransferPrice(float transferPrice) {
        this.transferPrice = transferPrice;
    }
    public float getTransferPrice() {
        return transferPrice;
    }
    /**
     * getSettleTypeText labels only the exact strings "1" and "2". A value such as "01" or " 1" is
     * stored here but later yields an empty label.
     */
    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }
    public String getSettleType() {
        return settleType;
    }
    public void setRefConvoyId(int refConvoyId) {
        this.refConvoyId = refConvoyId;
    }
    public int getRefConvoyId() {
        return refConvoyId;
    }
    public void setRefDriverId(String refDriverId) {
        this.refDriverId = refDriverId;
    }
    public String getRefDriverId() {
        return refDriverId;
    }
    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }
    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }
    public void setRefMotorcycleTypeId(String refMotorcycleTypeId) {
        this.refMotorcycleTypeId = refMotorcycleTypeId;
    }
    public String getRefMotorcycleTypeId() {
        return refMotorcycleTypeId;
    }
    public void setRefCreateSysuserId(int refCreateSysuserId) {
        this.refCreateSysuserId = refCreateSysuserId;
    }
    public int getRefCreateSysuserId() {
        return refCreateSysuserId;
    }
    public void setRefCreateConstructUserId(String refCreateConstructUserId) {
        this.refCreateConstructUserId = refCreateConstructUserId;
    }
    public String getRefCreateConstructUserId() {
        return refCreateConstructUserId;
    }
    public void setRefCreateDriverUserId(String refCreateDriverUserId) {
        this.refCreateDriverUserId = refCreateDriverUserId;
    }
    public String getRefCreateDriverUserId() {
        return refCreateDriverUserId;
    }
    public void setCreateUserType(int createUserType) {
        this.createUserType = createUserType;
    }
    public int getCreateUserType() {
        return createUserType;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreatePosition(String createPosition) {
        this.createPosition = createPosition;
    }
    public String getCreatePosition() {
        return createPosition;
    }
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
    public int getAuditStatus() {
        return auditStatus;
    }
    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }
    public int getSettleStatus() {
        return settleStatus;
    }
    public void setCredentialImg(String credentialImg) {
        this.credentialImg = credentialImg;
    }
    public String getCredentialImg() {
        return credentialImg;
    }
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
    public int getOrderType() {
        return orderType;
    }
    public void setBelongId(int belongId) {
        this.belongId = belongId;
    }
    public int getBelongId() {
        return belongId;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
    public String getDriverName() {
        return driverName;
    }
    /**
     * The work place id is a String, while the unloading place and convoy ids are ints. Values
     * copied in from other objects must match these types.
     */
    public void setRefWorkPlaceId(String refWorkPlaceId) {
        this.refWorkPlaceId = refWorkPlaceId;
    }
    public String getRefWorkPlaceId() {
        return refWorkPlaceId;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getCompany() {
        return company;
    }
    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }
    public String getWorkPlaceName() {
        return workPlaceName;
    }
    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
    public String getPlaceName() {
        return placeName;
    }
    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }
    public String getCargoName() {
        return cargoName;
    }
    public void setMotorcycleName(String motorcycleName) {
        this.motorcycleName = motorcycleName;
    }
    public String getMotorcycleName() {
        return motorcycleName;
    }
    public void setConstructName(String constructName) {
        this.constructName = constructName;
    }
    public String getConstructName() {
        return constructName;
    }
    /**
     * Keeps the caller's list reference as is. A null list stays null, so code that iterates
     * getRemarks must allow for that.
     */
    public void setRemarks(List<HandmadeOrderRemark> remarks) {
        this.remarks = remarks;
    }
    /**
     * Returns the stored list itself, so changes made through the result affect this object.
     */
    public List<HandmadeOrderRemark> getRemarks() {
        return remarks;
    }

    /**
     * 结算类型
     */
    public String getSettleTypeText(){
        // This guard is needed because switching on a null String throws NullPointerException in
        // Java. Unset and unknown codes both end up as an empty string.
        if (settleType == null) {
            return "";
        }
        // A switch on a String compares with equals, so matching is exact and case-sensitive. For
        // example, "1" returns the cash label and "2" returns the on-account label.
        switch (settleType){
            case "1":
                return "现结";
            case "2":
                return "记账";
                // Any other non-null code, including an empty string, returns an empty label
                // rather than null.
                default:return "";
        }
    }
}
