/*
 * Holds one vehicle: its id, its plate number and an integer usage state.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 车辆（/home/getVehicle、/home/getAccessMotorcade）。
 */
public class CarBean implements Serializable {

    private String id;
    private String licensePlateNumber; //车牌号
    /**
     * A primitive int, so an unset value reads 0, which is neither in use nor idle.
     */
    private int isUse; //1使用中 2空闲

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
