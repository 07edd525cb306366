/*
 * Builds and sends app-level events through the shared reporter, one event code per method: device
 * info, startup, shutdown, a success flag, heartbeat, domain list and errors. Each call builds a
 * fresh string map, or passes null when the event carries no fields, so no state is shared between
 * calls.
 */
package com.aliyun.vodplayer.report;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventReports {

    /**
     * These defaults are what gets reported when the caller leaves a field unset, e.g. device name
     * "custom" and both flags false.
     */
    public static class DeviceInfo{
        public String deviceName="custom"; //设备名
        public boolean codec=false;//是否硬件解码
        public boolean encrypted=false; //是否支持视频加密
    }
    public static void reportDeviceInfo(DeviceInfo param,AlivcEventPublicParam publicParam){
        AlivcEventReporter.report(publicParam,5001,buildDeviceParams(param));
    }

    public static void reportStartup(AlivcEventPublicParam publicParam){
        AlivcEventReporter.report(publicParam,5002,null);
    }

    public static void reportShutdown(AlivcEventPublicParam publicParam){
        AlivcEventReporter.report(publicParam,5003,null);
    }

    public static void reportFlag(boolean success,AlivcEventPublicParam publicParam){
        Map<String,String> params=new HashMap<>();
        // A true flag is sent as "1" and false as "0".
        params.put("cv",""+(success?1:0)); //0不成功，1成功
        AlivcEventReporter.report(publicParam,5004,params);
    }

    public static void reportHeartbeat(AlivcEventPublicParam publicParam){
        AlivcEventReporter.report(publicParam,5005,null);
    }

    public static void reportDomains(ArrayList<String> domains,AlivcEventPublicParam publicParam){
        Map<String,String> paramMap=new HashMap<>();
        // The list's toString is sent as one value, so ["x","y"] becomes "[x, y]" and an empty
        // list becomes "[]".
        paramMap.put("dn",domains.toString());
        AlivcEventReporter.report(publicParam,5006,paramMap);
    }

    public static class ErrorInfo{
        public int errorCode=0;
        public String errorMsg="";
        public String requestId="";
    }
    public static void reportError(ErrorInfo info, AlivcEventPublicParam publicParam){
        AlivcEventReporter.report(publicParam,4001,buildErrorParams(info));
    }
    private static Map<String,String> buildErrorParams(ErrorInfo param){
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("error_code",""+param.errorCode);
        paramMap.put("error_msg",""+param.errorMsg);
        paramMap.put("sri",""+param.requestId);
        return paramMap;
    }
    private static Map<String,String> buildDeviceParams(DeviceInfo deviceInfo){
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("dn",""+deviceInfo.deviceName);
        // The codec flag goes out as "true" or "false", while encrypted just below goes out as "1"
        // or "0".
        paramMap.put("cd",""+deviceInfo.codec);
        paramMap.put("encrypted",""+(deviceInfo.encrypted?1:0));
        return paramMap;
    }

}
