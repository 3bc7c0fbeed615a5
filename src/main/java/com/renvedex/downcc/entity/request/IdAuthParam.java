/*
 * Gathers a driver's identity and licence details for authentication. These are the name, ID
 * number and issuing authority, the front and back ID card images, both sides of the driving
 * licence, the licence validity, the vehicle class, the practitioner qualification certificate
 * with its number and validity, and a record number. Every value, including dates and image
 * references, is a String with a plain getter and setter. Formats are not checked here, and unset
 * fields stay null.
 */
package com.renvedex.downcc.entity.request;

public class IdAuthParam {
    /**
     *从业资格证
     */
    private String driveJopLicense;
    /**
     *从业资格证号
     */
    private String driveJopLicenseNo;
    /**
     *从业资格证有效期
     */
    private String driveJopLicenseValidity;
    /**
     *驾驶证有效期
     */
    private String driveLicenceValidity;
    /**
     *驾驶证反面
     */
    private String driveLicenseCons;
    /**
     *驾驶证正面
     */
    private String driveLicensePros;
    /**
     *驾驶车型
     */
    private String driveType;

    /**
     *用户身份证号
     */
    private String idNo;
    /**
     *身份证 发证机关
     */
    private String issuer;
    /**
     *身份证反面
     */
    private String juridicalIdcardBack;
    /**
     *身份证正面
     */
    private String juridicalIdcardFront;
    /**
     *姓名
     */
    private String name;
    /**
     *档案编号
     */
    private String recordNo;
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
    /**
     * The validity is kept as free text. No parsing or date comparison happens here, so an expired
     * or malformed date is stored as given.
     */
    public void setDriveJopLicenseValidity(String driveJopLicenseValidity) {
        this.driveJopLicenseValidity = driveJopLicenseValidity;
    }
    public String getDriveJopLicenseValidity() {
        return driveJopLicenseValidity;
    }
    /**
     * Like the qualification certificate validity, this date is held as a plain string with no
     * format check.
     */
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
    /**
     * No length, format or checksum check is applied to the ID number before it is stored.
     */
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
    /**
     * Stores whatever string the caller uses to refer to the image. This class neither loads nor
     * inspects it.
     */
    public void setJuridicalIdcardFront(String juridicalIdcardFront) {
        this.juridicalIdcardFront = juridicalIdcardFront;
    }
    public String getJuridicalIdcardFront() {
        return juridicalIdcardFront;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public String getRecordNo() {
        return recordNo;
    }

    /**
     * The setter comes after the getter here, unlike the other pairs in this class, but it behaves
     * the same way.
     */
    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }
}
