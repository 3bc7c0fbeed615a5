// Stand-in for AMap's AMapLocationQualityReport: the quality facts of a fix. Nothing measures
// them here, so they keep their defaults (wifi off, GPS status 0, no satellites).
package com.amap.api.location;

public class AMapLocationQualityReport {

    private boolean wifiAble;
    private int gpsStatus;
    private int gpsSatellites;
    private String networkType = "";
    private long netUseTime;

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSStatus() {
        return gpsStatus;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public String getNetworkType() {
        return networkType;
    }

    public long getNetUseTime() {
        return netUseTime;
    }
}
