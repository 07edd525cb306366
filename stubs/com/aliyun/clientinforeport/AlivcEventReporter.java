// Stand-in for the telemetry service: the service can't be had, so events go to logcat only.
package com.aliyun.clientinforeport;

import android.util.Log;

import java.util.Map;

public class AlivcEventReporter {
    public static void report(AlivcEventPublicParam param, int eventId, Map<String, String> args) {
        Log.d("AlivcEventReporter", eventId + " " + param + " " + args);
    }
}
