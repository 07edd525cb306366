/*
 * Sends definition-switch events to the event reporter: code 2007 with no extra fields when a
 * switch starts, and code 2008 with the old and new definitions and the time spent when it ends.
 */
package com.aliyun.vodplayer.report;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.HashMap;
import java.util.Map;

public class DefinitionEvents {

    public static void reportDefinitionStart(AlivcEventPublicParam param){
        AlivcEventReporter.report(param,2007,null);
    }

    public static void reportDefinitionChange(AlivcEventPublicParam param,String beforeDefn,String afterDefn,long spentTime){
        AlivcEventReporter.report(param,2008,buildDefinitionParams(beforeDefn,afterDefn,spentTime));
    }

    private static Map<String,String> buildDefinitionParams(String beforeDefn,String afterDefn,long spentTime){
        Map<String,String> paramMap=new HashMap<>();
        // String concatenation turns a null definition into the text "null" rather than dropping
        // the key.
        paramMap.put("before_definition",""+beforeDefn);
        paramMap.put("after_definition",""+afterDefn);
        paramMap.put("dct",""+spentTime);
        return paramMap;
    }



}
