/*
 * Reports a replay attempt as event 2009, with its outcome under the key replay_sucess as "1" for
 * success and "0" for failure.
 */
package com.aliyun.vodplayer.report;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.HashMap;
import java.util.Map;

public class ReplayEvents {

    public static void reportReplay(AlivcEventPublicParam publicParam,boolean success){
        AlivcEventReporter.report(publicParam,2009,buildReplayParams(success));
    }

    private static Map<String,String> buildReplayParams(boolean success){
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("replay_sucess",success?"1":"0");
        return paramMap;
    }
}
