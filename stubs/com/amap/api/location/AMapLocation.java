package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's fix (see AMapLocationClient): getErrorCode() is the error
 * code (0 for a fix), getCity() the city ("" without a fix).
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

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
