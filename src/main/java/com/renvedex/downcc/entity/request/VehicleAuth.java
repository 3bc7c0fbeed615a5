/*
 * Holds one vehicle's authentication data as a serializable bean: the owner's id and name, plate
 * and type details, references to document images, audit state and registration fields. Each field
 * is private, with a getter and setter that store and return the value unchanged. There is no
 * validation, default or null handling. Dates, weights, lengths and validity periods are all kept
 * as Strings, so any parsing or formatting happens in the code that fills or reads the bean.
 */
package com.renvedex.downcc.entity.request;

import java.io.Serializable;

public class VehicleAuth implements Serializable {

    /**
     * Fixed at 1L, so Java serialization treats streams written before a field was added or
     * removed as compatible; fields missing from an older stream come back null, and extra ones
     * are skipped.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so it is null until set; unboxing it to a long on an unset instance throws
     * NullPointerException.
     */
    private Long userId;

    private String userName; //用户名称

    private String licensePlateNumber; //车牌号

    /**
     * Kept apart from motorcycleType: setting one never updates the other, so both must be set for
     * them to agree.
     */
    private String motorcycleTypeId;

    private String motorcycleType;//车辆类型

    private String motorcycleCapacity; //车辆载重

    private String transportCompany; //运输证

    /**
     * Stored as text, so the codes in the note are compared as strings such as "1", not as
     * numbers; nothing here rejects a value outside them.
     */
    private String uploadType;   //1车头、2单车身车牌、3车头挂车

    private String documentsCollection; //车辆行驶证

    private String vehicleCertificate;// 车辆购置或办证完税证明

    private String roadTransportCertificate; //道路运输证正页

    private String carHeadPicture; //车头照片

    private String carFooterPicture; //车尾照片

    /**
     * Integer rather than int, so an unset status reads as null, not 0; the setter does not check
     * the codes in the note.
     */
    private Integer auditStatus; //审核状态：1待审核、2审核通过、3拒绝

    /**
     * Set independently of auditStatus, so a reason stays in place after the status changes unless
     * something clears it.
     */
    private String refuseReason; //拒绝原因

    /**
     * Same boxing rule as auditStatus: null when unset, and the setter accepts any Integer.
     */
    private Integer isUse; //是否启用：0不启用、1启用

    /**
     * remark, remark1 and remark2 are free text with no fixed role in this class; they are carried
     * and returned unchanged.
     */
    private String remark;

    private String remark1;

    private String remark2;

    private String drivingLicence; //手填：行驶证资格证登记证

    private String authLicensePlateNumber; //行驶证认证车牌

    /**
     * Separate from motorcycleType and motorcycleTypeId; the class keeps no link between these
     * three type fields.
     */
    private String vehicleType; //车辆类型

    private String vehicleColor; //车牌颜色

    private String energyType; //使用能源类型

    /**
     * permittedWeight, tonnage and length are Strings with no unit or numeric check, so a value
     * such as "10.5" must be parsed by whoever reads it.
     */
    private String permittedWeight; //允许承载重量

    private String tonnage; //吨位

    private String length; // 车长

    private String useNature; // 使用性质

    private String issuingAuthority; // 发证单位

    /**
     * registerDate and issueDate are plain text; this class fixes no date format and does no
     * parsing.
     */
    private String registerDate; //注册日期

    private String issueDate; // 发证日期

    /**
     * Held as given, with no length or character check.
     */
    private String vin; // VIN

    /**
     * Kept as text like the dates above, so any comparison against the current time needs parsing
     * outside this class.
     */
    private String driverLicenseTime;	// 行驶证有效期

    private String vehicleLicFrontImg; //行驶证正页

    private String vehicleLicBackImg; //行驶证副页

    private String trailerNumber; //挂车车牌号

    /**
     * rtcNomber, rtcImage and rtcTime are Strings set only through their own accessors. The getter
     * and setter follow the rtcNomber spelling, so bean-property mapping sees a property of that
     * name. Renaming it means renaming the accessors as well, which changes that property name.
     */
    private String rtcNomber;

    private String rtcImage;

    private String rtcTime;

    /**
     * createDriverId is a String while userId is a Long, so comparing the two needs a conversion.
     */
    private String createDriverId;

    /**
     * Plain text, and nothing here sets it when auditStatus changes.
     */
    private String checkTime;

    /**
     * Each accessor below reads or writes its field directly, with no copying, defaults or checks,
     * so a null passed to a setter comes back as null from the getter.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getMotorcycleTypeId() {
        return motorcycleTypeId;
    }

    public void setMotorcycleTypeId(String motorcycleTypeId) {
        this.motorcycleTypeId = motorcycleTypeId;
    }

    public String getMotorcycleType() {
        return motorcycleType;
    }

    public void setMotorcycleType(String motorcycleType) {
        this.motorcycleType = motorcycleType;
    }

    public String getMotorcycleCapacity() {
        return motorcycleCapacity;
    }

    public void setMotorcycleCapacity(String motorcycleCapacity) {
        this.motorcycleCapacity = motorcycleCapacity;
    }

    public String getTransportCompany() {
        return transportCompany;
    }

    public void setTransportCompany(String transportCompany) {
        this.transportCompany = transportCompany;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getDocumentsCollection() {
        return documentsCollection;
    }

    public void setDocumentsCollection(String documentsCollection) {
        this.documentsCollection = documentsCollection;
    }

    public String getVehicleCertificate() {
        return vehicleCertificate;
    }

    public void setVehicleCertificate(String vehicleCertificate) {
        this.vehicleCertificate = vehicleCertificate;
    }

    public String getRoadTransportCertificate() {
        return roadTransportCertificate;
    }

    public void setRoadTransportCertificate(String roadTransportCertificate) {
        this.roadTransportCertificate = roadTransportCertificate;
    }

    public String getCarHeadPicture() {
        return carHeadPicture;
    }

    public void setCarHeadPicture(String carHeadPicture) {
        this.carHeadPicture = carHeadPicture;
    }

    public String getCarFooterPicture() {
        return carFooterPicture;
    }

    public void setCarFooterPicture(String carFooterPicture) {
        this.carFooterPicture = carFooterPicture;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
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

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public void setDrivingLicence(String drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public String getAuthLicensePlateNumber() {
        return authLicensePlateNumber;
    }

    public void setAuthLicensePlateNumber(String authLicensePlateNumber) {
        this.authLicensePlateNumber = authLicensePlateNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public String getPermittedWeight() {
        return permittedWeight;
    }

    public void setPermittedWeight(String permittedWeight) {
        this.permittedWeight = permittedWeight;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getUseNature() {
        return useNature;
    }

    public void setUseNature(String useNature) {
        this.useNature = useNature;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getDriverLicenseTime() {
        return driverLicenseTime;
    }

    public void setDriverLicenseTime(String driverLicenseTime) {
        this.driverLicenseTime = driverLicenseTime;
    }

    public String getVehicleLicFrontImg() {
        return vehicleLicFrontImg;
    }

    public void setVehicleLicFrontImg(String vehicleLicFrontImg) {
        this.vehicleLicFrontImg = vehicleLicFrontImg;
    }

    public String getVehicleLicBackImg() {
        return vehicleLicBackImg;
    }

    public void setVehicleLicBackImg(String vehicleLicBackImg) {
        this.vehicleLicBackImg = vehicleLicBackImg;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public String getRtcNomber() {
        return rtcNomber;
    }

    public void setRtcNomber(String rtcNomber) {
        this.rtcNomber = rtcNomber;
    }

    public String getRtcImage() {
        return rtcImage;
    }

    public void setRtcImage(String rtcImage) {
        this.rtcImage = rtcImage;
    }

    public String getRtcTime() {
        return rtcTime;
    }

    public void setRtcTime(String rtcTime) {
        this.rtcTime = rtcTime;
    }

    public String getCreateDriverId() {
        return createDriverId;
    }

    public void setCreateDriverId(String createDriverId) {
        this.createDriverId = createDriverId;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }
}
