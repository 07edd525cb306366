package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's client option (see AMapLocationClient), under the
 * one-letter setters the app calls. The stand-in uses a(long), the interval between fixes, and
 * b(boolean), one fix only; the other settings are taken and have nothing to steer here.
 */
public class AMapLocationClientOption {
    long interval = 2000L;
    boolean onceLocation;

    /** Interval between fixes, in ms. */
    public AMapLocationClientOption a(long interval) {
        this.interval = interval;
        return this;
    }

    /** One fix only. */
    public AMapLocationClientOption b(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** HTTP timeout, in ms. */
    public AMapLocationClientOption c(long timeout) {
        return this;
    }

    /** Whether a fix carries an address. */
    public AMapLocationClientOption c(boolean needAddress) {
        return this;
    }

    /** Wi-Fi scans. */
    public AMapLocationClientOption e(boolean wifiScan) {
        return this;
    }

    /** GPS first. */
    public AMapLocationClientOption g(boolean gpsFirst) {
        return this;
    }

    /** Cached fixes. */
    public AMapLocationClientOption i(boolean cacheEnable) {
        return this;
    }

    /** Latest of several fixes when only one is wanted. */
    public AMapLocationClientOption j(boolean onceLatest) {
        return this;
    }

    /** Sensors. */
    public AMapLocationClientOption k(boolean sensorEnable) {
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
