/*
 * Carries the order fields for three different calls in one mutable object: list query, departure
 * upload and exception apply. Each caller fills only the fields its call uses and leaves the rest
 * at null. Getters and setters store and return values without checks. The static
 * getOrderStatusDesc turns a status code into display text and does not depend on any instance.
 */
package com.renvedex.downcc.entity.request;

import com.renvedex.downcc.entity.CommonRequest;

/**
 * 订单请求体：列表查询（/order/getOrder）、离场上传（/order/departureUpload）和异常申请（/order/exceptionApply）共用。
 */
public class OrderRequest extends CommonRequest {

    /**
     * Identifies the order that departure and exception calls act on.
     */
    private String id; //订单id
    private String signCardNumber; //签卡流水号
    private String signCardName; //签卡员
    /**
     * Stored next to the sign-card number and name but set separately, so nothing here keeps the
     * three consistent.
     */
    private String signCardId;
    private String address; //离场地点
    /**
     * Times and locations in this group are free text with no format enforced here.
     */
    private String offTime; //离场时间
    private String completeLocation; //完成地点
    private String completeTime; //完成时间
    private String exceptionLocation; //异常地点
    private String exceptionTime; //异常时间
    /**
     * The exception type is sent as both an id and a name, set independently by the caller.
     */
    private String exceptionTypeId;
    private String exceptionTypeName;
    private String driverException; //司机异常描述
    /**
     * Boxed so an unset status stays null; getOrderStatusDesc handles that null case.
     */
    private Integer orderStatus; //订单状态
    private Integer completeStatus; //完成状态 1完成 2异常完成
    /**
     * A boxed Integer with no value range defined in this class.
     */
    private Integer exceptionSender;
    /**
     * The setter stores the array reference it is given and the getter returns that same
     * reference, so later changes to the array are seen through this object.
     */
    private String[] exceptionImages; //异常图片
    /**
     * Latitude and longitude are strings, so no numeric range is checked.
     */
    private String lat;
    private String lon;
    private String requireId; //需求id
    private String remark; //备注
    /**
     * The date range used as list query filters, kept as unparsed strings.
     */
    private String beginDate;
    private String endDate;
    private String workPlaceName; //施工点名称，做查询条件

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignCardNumber() {
        return signCardNumber;
    }

    public void setSignCardNumber(String signCardNumber) {
        this.signCardNumber = signCardNumber;
    }

    public String getSignCardName() {
        return signCardName;
    }

    public void setSignCardName(String signCardName) {
        this.signCardName = signCardName;
    }

    public String getSignCardId() {
        return signCardId;
    }

    public void setSignCardId(String signCardId) {
        this.signCardId = signCardId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public String getCompleteLocation() {
        return completeLocation;
    }

    public void setCompleteLocation(String completeLocation) {
        this.completeLocation = completeLocation;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getExceptionLocation() {
        return exceptionLocation;
    }

    public void setExceptionLocation(String exceptionLocation) {
        this.exceptionLocation = exceptionLocation;
    }

    public String getExceptionTime() {
        return exceptionTime;
    }

    public void setExceptionTime(String exceptionTime) {
        this.exceptionTime = exceptionTime;
    }

    public String getExceptionTypeId() {
        return exceptionTypeId;
    }

    public void setExceptionTypeId(String exceptionTypeId) {
        this.exceptionTypeId = exceptionTypeId;
    }

    public String getExceptionTypeName() {
        return exceptionTypeName;
    }

    public void setExceptionTypeName(String exceptionTypeName) {
        this.exceptionTypeName = exceptionTypeName;
    }

    public String getDriverException() {
        return driverException;
    }

    public void setDriverException(String driverException) {
        this.driverException = driverException;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(Integer completeStatus) {
        this.completeStatus = completeStatus;
    }

    public Integer getExceptionSender() {
        return exceptionSender;
    }

    public void setExceptionSender(Integer exceptionSender) {
        this.exceptionSender = exceptionSender;
    }

    public String[] getExceptionImages() {
        return exceptionImages;
    }

    public void setExceptionImages(String[] exceptionImages) {
        this.exceptionImages = exceptionImages;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getRequireId() {
        return requireId;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    /**
     * 订单状态文字：1 已接单，2 已离场，3 已完成，其他为空。
     */
    public static String getOrderStatusDesc(Integer orderStatus) {
        // Switching on a null Integer would unbox it and throw NullPointerException, so null is
        // answered first with an empty string.
        if (orderStatus == null) {
            return "";
        }
        // Example: 2 returns the departed text, while 0, 4 or a negative value falls to default
        // and returns "", the same as null.
        switch (orderStatus) {
            case 1:
                return "已接单";
            case 2:
                return "已离场";
            case 3:
                return "已完成";
            default:
                return "";
        }
    }
}
