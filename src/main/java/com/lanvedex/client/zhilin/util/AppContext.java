/*
 * Application subclass that keeps itself in a static field when created, so that static helpers
 * can reach a Context anywhere. From that field they read the package name, the app label, the
 * version code, and whether the GPS and network location providers are on. Every static accessor
 * depends on onCreate having run first.
 */
package com.lanvedex.client.zhilin.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import indi.toaok.utils.Utils;

/**
 * <p>应用的 Application，全局上下文</p>
 */
public class AppContext extends Application {

    /**
     * Null until onCreate runs; any static helper called earlier fails.
     */
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The indi.toaok Utils library is initialised with the application, right after instance
        // is set.
        Utils.init(this);
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getAppId() {
        return instance.getPackageName();
    }

    public static String getAppName() {
        return instance.getString(instance.getApplicationInfo().labelRes);
    }

    public static boolean isGpsEnabled() {
        return getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkEnabled() {
        return getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private static LocationManager getLocationManager() {
        return (LocationManager) instance.getSystemService(Context.LOCATION_SERVICE);
    }

    private static PackageInfo getPackageInfo() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs. The checked exception is therefore
            // rethrown unchecked, so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
