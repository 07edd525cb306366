/*
 * Stand-in for the Alipay payment SDK's PayTask (a billing service that cannot be had here).
 * It takes no payment: every order answers unpaid (status 4000, order not paid), unless a test
 * has set another status with answerWith.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String status = "4000";

    /** For tests only: the status every later order answers with. */
    public static void answerWith(String resultStatus) {
        status = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("memo", "no payment service in this build");
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
