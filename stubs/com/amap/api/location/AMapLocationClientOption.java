package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's client option (see AMapLocationClient). The stand-in uses
 * setInterval, the interval between fixes, and setOnceLocation, one fix only; the other settings
 * are taken and have nothing to steer here.
 */
public class AMapLocationClientOption {
    long interval = 2000L;
    boolean onceLocation;

    /** Interval between fixes, in ms. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** One fix only. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** HTTP timeout, in ms. */
    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    /** Whether a fix carries an address. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    /** Wi-Fi scans. */
    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    /** GPS first. */
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    /** Cached fixes. */
    public AMapLocationClientOption setLocationCacheEnable(boolean cacheEnable) {
        return this;
    }

    /** Latest of several fixes when only one is wanted. */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLatest) {
        return this;
    }

    /** Sensors. */
    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }
}
