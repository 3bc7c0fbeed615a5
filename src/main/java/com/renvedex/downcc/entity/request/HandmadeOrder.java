/*
 * Holds one handmade order as a mutable bean. It covers the operating company, construction party,
 * driver, vehicle, cargo, places, audit and settlement codes, transfer price, photos and an upload
 * flag, each with a plain getter and setter. The order number and sign-card serial number start as
 * empty strings and the body-photo list starts empty, so a new order has no nulls there. The other
 * reference fields start as null and the numeric ones at zero. toString turns the whole object
 * into JSON with Gson, and getAuditStatusText maps the numeric audit code to a display label.
 */
package com.renvedex.downcc.entity.request;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every accessor below reads or writes its field directly, with no checks. A setter can store null
 * or an out-of-range code, and the matching getter hands that value back unchanged.
 */
public class HandmadeOrder implements Serializable,Cloneable {

    /**
     * 运营公司
     */
    private String company;

    /**
     * 签卡人名称
     */
    private String createUserName;

    /**
     * 施工方
     */
    private String constructName;

    /**
     * 施工地点
     */
    private String workPlaceName;

    /**
     * 机型名称
     */
    private String motorcycleName;

    /**
     * 运行车队
     */
    private String convoyName;

    /**
     * 司机姓名
     */
    private String driverName;

    /**
     * 审核状态  0全部 1.待审核 2.有效 3.无效
     */
    private int auditStatus;

    /**
     * 区域属性 0无域 1区域内 2区域外
     */
    private int belongId;

    /**
     * 车身照片
     */
    private List<String> carBodyPhoto=new ArrayList<>();

    /**
     * 货物名称
     */
    private String cargoName;

    /**
     * 签卡人地址
     */
    private String createPosition;

    /**
     * 签卡人时间
     */
    private String createTime;

    /**
     * 签卡人类型
     */
    private int createUserType;


    /**
     * 凭证照片/本地+网络
     */
    private String credentialImg;


    /**
     * 当前订单id
     */
    private String id;

    /**
     * 车牌
     */
    private String licensePlateNumber;

    /**
     * 手工单号
     */
    private String orderNo = "";

    /**
     * 订单类型
     */
    private int orderType;

    /**
     * 卸料地点名称
     */
    private String placeName;

    /**
     * 倒土证明
     */
    private String pourSoilCertificate;

    /**
     * 所属项目方
     */
    private String projectPartyName;

    /**
     * 货物类型id
     */
    private String refCargoTypeId;

    /**
     * 运行车队id
     */
    private int refConvoyId;

    /**
     * 签卡人-施工方id
     */
    private String refCreateConstructUserId;

    /**
     * 签卡人id
     */
    private String refCreateDriverUserId;

    /**
     * 签卡人系统管理用户id
     */
    private int refCreateSysuserId;

    /**
     * 司机id
     */
    private String refDriverId;

    /**
     * 机型id
     */
    private String refMotorcycleTypeId;

    /**
     * 所属项目方id:
     */
    private int refProjectPartyId;

    /**
     * 卸料地点id
     */
    private int refUninstallPlaceId;

    /**
     * 备注
     */
    private String remark;

    /**
     * 结算状态 0全部 1未结算 2已结算
     */
    private int settleStatus;

    /**
     * 结算方式 1：现结 2：记账
     */
    private String settleType;

    /**
     * 签卡流水号
     */
    private String signCardSerialNo = "";

    /**
     * 转场价格
     */
    private float transferPrice;


    /**
     * Every new instance starts at 0, and nothing in this class changes it except setUploadStatus.
     */
    private int uploadStatus = 0; // 上传状态 0:未上传，1:已上传



    /**
     * 选择的图片列表
     */
    public ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的图片信息

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getConstructName() {
        return constructName;
    }

    public void setConstructName(String constructName) {
        this.constructName = constructName;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    public String getMotorcycleName() {
        return motorcycleName;
    }

    public void setMotorcycleName(String motorcycleName) {
        this.motorcycleName = motorcycleName;
    }

    public String getConvoyName() {
        return convoyName;
    }

    public void setConvoyName(String convoyName) {
        this.convoyName = convoyName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
    /**
     * Any int is accepted. getAuditStatusText labels only 1, 2 and 3, so 0 (the "all" filter
     * value) or any other number later shows as an empty string.
     */
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
    public int getAuditStatus() {
        return auditStatus;
    }
    public void setBelongId(int belongId) {
        this.belongId = belongId;
    }
    public int getBelongId() {
        return belongId;
    }
    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show up in this order. Passing null replaces the empty-list default that the field starts
     * with.
     */
    public void setCarBodyPhoto(List<String> carBodyPhoto) {
        this.carBodyPhoto = carBodyPhoto;
    }
    /**
     * Returns the live list, so adding a photo path to the result changes this order directly.
     */
    public List<String> getCarBodyPhoto() {
        return carBodyPhoto;
    }
    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }
    public String getCargoName() {
        return cargoName;
    }
    public void setCreatePosition(String createPosition) {
        this.createPosition = createPosition;
    }
    public String getCreatePosition() {
        return createPosition;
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
    public void setCredentialImg(String credentialImg) {
        this.credentialImg = credentialImg;
    }
    public String getCredentialImg() {
        return credentialImg;
    }
    /**
     * The id is a String here, while HandmadeOrderDetailQuery keeps its id as an int. Copying a
     * value from one class to the other needs a conversion.
     */
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }
    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }
    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }
    /**
     * The field starts as an empty string. Calling this with null makes getOrderNo return null
     * from then on.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }
    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
    public String getPlaceName() {
        return placeName;
    }
    public void setPourSoilCertificate(String pourSoilCertificate) {
        this.pourSoilCertificate = pourSoilCertificate;
    }
    public String getPourSoilCertificate() {
        return pourSoilCertificate;
    }
    public void setProjectPartyName(String projectPartyName) {
        this.projectPartyName = projectPartyName;
    }
    public String getProjectPartyName() {
        return projectPartyName;
    }
    public void setRefCargoTypeId(String refCargoTypeId) {
        this.refCargoTypeId = refCargoTypeId;
    }
    public String getRefCargoTypeId() {
        return refCargoTypeId;
    }
    public void setRefConvoyId(int refConvoyId) {
        this.refConvoyId = refConvoyId;
    }
    public int getRefConvoyId() {
        return refConvoyId;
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
    public void setRefCreateSysuserId(int refCreateSysuserId) {
        this.refCreateSysuserId = refCreateSysuserId;
    }
    public int getRefCreateSysuserId() {
        return refCreateSysuserId;
    }
    public void setRefDriverId(String refDriverId) {
        this.refDriverId = refDriverId;
    }
    public String getRefDriverId() {
        return refDriverId;
    }
    public void setRefMotorcycleTypeId(String refMotorcycleTypeId) {
        this.refMotorcycleTypeId = refMotorcycleTypeId;
    }
    public String getRefMotorcycleTypeId() {
        return refMotorcycleTypeId;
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
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }
    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }
    public int getSettleStatus() {
        return settleStatus;
    }
    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }
    public String getSettleType() {
        return settleType;
    }
    /**
     * Like the order number, the field starts as an empty string. Only an explicit null here makes
     * the getter return null.
     */
    public void setSignCardSerialNo(String signCardSerialNo) {
        this.signCardSerialNo = signCardSerialNo;
    }
    public String getSignCardSerialNo() {
        return signCardSerialNo;
    }
    /**
     * Kept as a float with no rounding, sign or range check.
     */
    public void setTransferPrice(float transferPrice) {
        this.transferPrice = transferPrice;
    }
    public float getTransferPrice() {
        return transferPrice;
    }


    /**
     * Any int is stored. Nothing here ties the value to whether an upload really happened.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Builds a new Gson on each call and serializes every non-transient field, including the
     * public selImageList. The result is a full JSON document rather than a short label, and its
     * length grows with the number of photos and picked images.
     */
    @NonNull
    @Override
    public String toString() {

        return new Gson().toJson(this);
    }

    /**
     * 订单状态
     */
    public String getAuditStatusText(){

        // A switch on the int code. For example, auditStatus 2 reaches case 2 and returns the
        // "valid" label, while the default value 0 matches no case and falls to the default
        // branch.
        switch (auditStatus){
            case 1:
                return "待审核";
            case 2:
                return "有效";
            case 3:
                return "无效";
                // Covers 0 and every value outside 1 to 3 with an empty string, so callers never
                // receive null and can display the result directly.
                default:return "";
        }
    }


}
