/*
 * Holds one driver account's full record as a mutable bean: balances and wallet, audit and
 * authentication status with a refusal reason, personal and company details, licence numbers and
 * validity strings, document fields, vehicle references, OS type and registration source codes,
 * and a verify code. It extends nothing, and every member is a plain field with a setter and
 * getter that store and return values unchanged. It defines no toString, equals or hashCode, so
 * printing gives the default identity form and equality is by reference.
 */
package com.renvedex.downcc.entity.request;

import java.math.BigDecimal;

/**
 * 司机用户实体类
 */
public class DriverUser {

    /**
     * Primitive int fields such as this one default to 0 and cannot hold null, so a value that was
     * never set reads the same as an explicit 0.
     */
    private int accountBalance;
    /**
     * Status codes are raw ints with no range check; any value the setter receives is kept.
     */
    private int auditStatus;
    private String authDocumentsCollection;
    private String authRefuseReason;
    private int authStatus;
    private String  company;
    /**
     * Held as a String here, unlike the Integer createTime in BusinessRequest, so no parsing or
     * conversion happens.
     */
    private String  createTime;
    private String  documentsCollection;
    private String  driveJopLicense;
    private String  driveJopLicenseNo;
    /**
     * Validity fields are Strings; no date format is parsed or checked.
     */
    private String  driveJopLicenseValidity;
    private String  driveLicenceValidity;
    private String  driveLicenseCons;
    private String  driveLicensePros;
    private String  driveType;
    private String  id;
    private String  idNo;
    private String  issuer;
    private String  juridicalIdcardBack;
    private String  juridicalIdcardFront;
    private String  licensePlateNumber;
    /**
     * BigDecimal keeps exact decimal amounts, while accountBalance above is a whole-number int;
     * the two are independent, and nothing here keeps them in step.
     */
    private BigDecimal moneyWallet;
    private String  name;
    private int osType;
    /**
     * Plain ints with no lower bound, so negative values are accepted.
     */
    private int personCredit;
    private int personGive;
    /**
     * Kept as text so leading zeros and formatting characters are preserved.
     */
    private String phone;
    private String recordNo;
    private int registeredSource;
    /**
     * An int switch, not a boolean, so any integer value is accepted.
     */
    private int switchWallet;
    private String  unloadBack;
    private String  unloadFront;
    /**
     * The document fields above share their names with FileRequest, but uploadType here is a
     * primitive int while FileRequest uses a nullable Integer, so a null upload type cannot be
     * carried over and becomes 0 only if a caller converts it.
     */
    private int uploadType;
    private String  vehicleCertificate;
    /**
     * String vehicle reference; FileRequest names its counterpart vehicleNo.
     */
    private String  vehicleId;
    /**
     * Stored and returned as given; no comparison or expiry is applied here.
     */
    private String  verifyCode;

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }
    public int getAccountBalance() {
        return accountBalance;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuthDocumentsCollection(String authDocumentsCollection) {
        this.authDocumentsCollection = authDocumentsCollection;
    }
    public String getAuthDocumentsCollection() {
        return authDocumentsCollection;
    }

    public void setAuthRefuseReason(String authRefuseReason) {
        this.authRefuseReason = authRefuseReason;
    }
    public String getAuthRefuseReason() {
        return authRefuseReason;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
    public int getAuthStatus() {
        return authStatus;
    }

    public void setCompany(String company) {
        this.company = company;
    }
    public String getCompany() {
        return company;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setDocumentsCollection(String documentsCollection) {
        this.documentsCollection = documentsCollection;
    }
    public String getDocumentsCollection() {
        return documentsCollection;
    }

    public void setDriveJopLicense(String driveJopLicense) {
        this.driveJopLicense = driveJopLicense;
    }
    public String getDriveJopLicense() {
        return driveJopLicense;
    }

    public void setDriveJopLicenseNo(String driveJopLicenseNo) {
        this.driveJopLicenseNo = driveJopLicenseNo;
    }
    public String getDriveJopLicenseNo() {
        return driveJopLicenseNo;
    }

    public void setDriveJopLicenseValidity(String driveJopLicenseValidity) {
        this.driveJopLicenseValidity = driveJopLicenseValidity;
    }
    public String getDriveJopLicenseValidity() {
        return driveJopLicenseValidity;
    }

    public void setDriveLicenceValidity(String driveLicenceValidity) {
        this.driveLicenceValidity = driveLicenceValidity;
    }
    public String getDriveLicenceValidity() {
        return driveLicenceValidity;
    }

    public void setDriveLicenseCons(String driveLicenseCons) {
        this.driveLicenseCons = driveLicenseCons;
    }
    public String getDriveLicenseCons() {
        return driveLicenseCons;
    }

    public void setDriveLicensePros(String driveLicensePros) {
        this.driveLicensePros = driveLicensePros;
    }
    public String getDriveLicensePros() {
        return driveLicensePros;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }
    public String getDriveType() {
        return driveType;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
    public String getIdNo() {
        return idNo;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }
    public String getIssuer() {
        return issuer;
    }

    public void setJuridicalIdcardBack(String juridicalIdcardBack) {
        this.juridicalIdcardBack = juridicalIdcardBack;
    }
    public String getJuridicalIdcardBack() {
        return juridicalIdcardBack;
    }

    public void setJuridicalIdcardFront(String juridicalIdcardFront) {
        this.juridicalIdcardFront = juridicalIdcardFront;
    }
    public String getJuridicalIdcardFront() {
        return juridicalIdcardFront;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }
    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    /**
     * Stores the caller's BigDecimal reference; because BigDecimal is immutable, sharing it cannot
     * change this balance behind the object's back.
     */
    public void setMoneyWallet(BigDecimal moneyWallet) {
        this.moneyWallet = moneyWallet;
    }
    public BigDecimal getMoneyWallet() {
        return moneyWallet;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }
    public int getOsType() {
        return osType;
    }

    public void setPersonCredit(int personCredit) {
        this.personCredit = personCredit;
    }
    public int getPersonCredit() {
        return personCredit;
    }

    public void setPersonGive(int personGive) {
        this.personGive = personGive;
    }
    public int getPersonGive() {
        return personGive;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public void setRegisteredSource(int registeredSource) {
        this.registeredSource = registeredSource;
    }
    public int getRegisteredSource() {
        return registeredSource;
    }

    public void setSwitchWallet(int switchWallet) {
        this.switchWallet = switchWallet;
    }
    public int getSwitchWallet() {
        return switchWallet;
    }

    public void setUnloadBack(String unloadBack) {
        this.unloadBack = unloadBack;
    }
    public String getUnloadBack() {
        return unloadBack;
    }

    public void setUnloadFront(String unloadFront) {
        this.unloadFront = unloadFront;
    }
    public String getUnloadFront() {
        return unloadFront;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
    public int getUploadType() {
        return uploadType;
    }

    public void setVehicleCertificate(String vehicleCertificate) {
        this.vehicleCertificate = vehicleCertificate;
    }
    public String getVehicleCertificate() {
        return vehicleCertificate;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
    public String getVehicleId() {
        return vehicleId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
    public String getVerifyCode() {
        return verifyCode;
    }

}
