package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's fix (see AMapLocationClient), under the one-letter getters
 * the app calls: d() is the error code (0 for a fix), j() the city ("" without a fix).
 */
public class AMapLocation {
    /** The code of a failed fix: no city was found. */
    public static final int ERROR_CODE_NO_CITY = 8;

    private final int errorCode;
    private final String city;

    AMapLocation(int errorCode, String city) {
        this.errorCode = errorCode;
        this.city = city;
    }

    public int d() {
        return errorCode;
    }

    public String j() {
        return city;
    }
}
