/*
 * Reports time-shift events: code 1003 with the given event name and whether shifting is on, and
 * code 1004 with whether a switch succeeded; both flags go out as "1" or "0".
 */
package com.aliyun.vodplayer.report;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.HashMap;
import java.util.Map;

public class LiveShiftEvents {

    /**
     * 时移服务
     */
    public static void reportLiveShift(AlivcEventPublicParam publicParam, String event, boolean liveShifted){
        Map<String,String> paramMap=new HashMap<>();
        // The event string is stored as given, not concatenated, so a null stays null in the map.
        paramMap.put("it",event);
        paramMap.put("liveshift",""+(liveShifted ? 1:0));
        AlivcEventReporter.report(publicParam,1003,paramMap);
    }

    public static void reportSwitchResult(AlivcEventPublicParam publicParam,boolean result){
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("suc",""+(result ? 1:0));
        AlivcEventReporter.report(publicParam,1004,paramMap);
    }

}
