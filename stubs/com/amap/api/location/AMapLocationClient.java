package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the AMap location SDK's client (com.amap.api.location, which no registry here
 * serves; location is not rebuilt): startLocation() starts, stopLocation() stops, onDestroy()
 * destroys. Each fix, on the main thread, reports the city that the Java system
 * property "amap.location.city" names, or, with the property unset or empty, error code
 * AMapLocation.ERROR_CODE_NO_CITY. Fixes repeat at the option's interval unless it asks for one.
 */
public class AMapLocationClient {
    public static final String CITY_PROPERTY = "amap.location.city";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            String city = System.getProperty(CITY_PROPERTY);
            AMapLocation location = TextUtils.isEmpty(city)
                    ? new AMapLocation(AMapLocation.ERROR_CODE_NO_CITY, "") : new AMapLocation(0, city);
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
