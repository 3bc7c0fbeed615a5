/*
 * Collects the document fields for one upload, together with an upload type marker and a vehicle
 * number, as a mutable bean whose getters and setters perform no checks. It extends nothing and
 * defines no toString, equals or hashCode.
 */
package com.renvedex.downcc.entity.request;

public class FileRequest {
    private String  documentsCollection;    //道路运输证
    private String  driveJopLicense;        //从业资格证
    private String  driveLicenseCons;       //驾驶证正面(副)
    private String  driveLicensePros;       //行驶本正面(主)
    private String  juridicalIdcardBack;    //身份证背面
    private String  juridicalIdcardFront;   //身份证正面
    /**
     * unloadBack and unloadFront, like the fields commented above, are Strings stored and returned
     * unchanged.
     */
    private String  unloadBack;
    private String  unloadFront;
    /**
     * Boxed Integer, so null means no marker was sent; DriverUser holds the field of the same name
     * as a primitive int.
     */
    private Integer uploadType;             //上传字段标识

    /**
     * The accessors for vehicleNo sit above its declaration; Java resolves fields regardless of
     * their order, so this compiles and behaves the same.
     */
    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * Carried as a String; nothing parses or validates it.
     */
    private String vehicleNo; //车辆Id
    private String  vehicleCertificate;    //车辆证件照片

    public String getVehicleCertificate() {
        return vehicleCertificate;
    }

    public void setVehicleCertificate(String vehicleCertificate) {
        this.vehicleCertificate = vehicleCertificate;
    }

    public Integer getUploadType() {
        return uploadType;
    }

    public void setUploadType(Integer uploadType) {
        this.uploadType = uploadType;
    }

    public String getDocumentsCollection() {
        return documentsCollection;
    }

    public void setDocumentsCollection(String documentsCollection) {
        this.documentsCollection = documentsCollection;
    }

    public String getDriveJopLicense() {
        return driveJopLicense;
    }

    public void setDriveJopLicense(String driveJopLicense) {
        this.driveJopLicense = driveJopLicense;
    }

    public String getDriveLicenseCons() {
        return driveLicenseCons;
    }

    public void setDriveLicenseCons(String driveLicenseCons) {
        this.driveLicenseCons = driveLicenseCons;
    }

    public String getDriveLicensePros() {
        return driveLicensePros;
    }

    public void setDriveLicensePros(String driveLicensePros) {
        this.driveLicensePros = driveLicensePros;
    }

    public String getJuridicalIdcardBack() {
        return juridicalIdcardBack;
    }

    public void setJuridicalIdcardBack(String juridicalIdcardBack) {
        this.juridicalIdcardBack = juridicalIdcardBack;
    }

    public String getJuridicalIdcardFront() {
        return juridicalIdcardFront;
    }

    public void setJuridicalIdcardFront(String juridicalIdcardFront) {
        this.juridicalIdcardFront = juridicalIdcardFront;
    }

    public String getUnloadBack() {
        return unloadBack;
    }

    public void setUnloadBack(String unloadBack) {
        this.unloadBack = unloadBack;
    }

    public String getUnloadFront() {
        return unloadFront;
    }

    public void setUnloadFront(String unloadFront) {
        this.unloadFront = unloadFront;
    }
}
