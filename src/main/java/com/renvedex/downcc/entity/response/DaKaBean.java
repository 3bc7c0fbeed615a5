/*
 * Holds one clock-in and clock-out record: an id plus the time and location of each punch. The
 * times are kept as text in the format stated.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * 一次上下班打卡记录（/center/getCardRecords），时间为 "yyyy-MM-dd HH:mm:ss"。
 */
public class DaKaBean implements Serializable {

    private String id;
    /**
     * Text, not a date type, so code that needs time arithmetic must parse the stated format
     * itself.
     */
    private String upTime; //上班打卡时间
    private String upLocation;
    /**
     * Stored independently of upTime; this class does not check that it comes later.
     */
    private String downTime; //下班打卡时间
    private String downLocation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getUpLocation() {
        return upLocation;
    }

    public void setUpLocation(String upLocation) {
        this.upLocation = upLocation;
    }

    public String getDownTime() {
        return downTime;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public String getDownLocation() {
        return downLocation;
    }

    public void setDownLocation(String downLocation) {
        this.downLocation = downLocation;
    }
}
