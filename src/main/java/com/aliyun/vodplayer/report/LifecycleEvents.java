/*
 * Reports the player opening as event 2005 and closing as event 2006, each with no extra fields.
 */
package com.aliyun.vodplayer.report;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

public class LifecycleEvents {

    public static void reportOpen(AlivcEventPublicParam param){
        AlivcEventReporter.report(param,2005,null);
    }

    public static void reportClose(AlivcEventPublicParam param){
        AlivcEventReporter.report(param,2006,null);
    }


}
