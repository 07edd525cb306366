// Stand-in for the player SDK's download telemetry reports; the event ids are this build's own.
package com.aliyun.vodplayer.report;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadEventReporter {
    public static void reportPrepare(AlivcEventPublicParam param) {
        AlivcEventReporter.report(param, 3001, null);
    }

    public static void reportPreparedIds(ArrayList<String> ids, AlivcEventPublicParam param) {
        Map<String, String> map = new HashMap<>();
        map.put("vids", ids.toString());
        AlivcEventReporter.report(param, 3002, map);
    }
}
