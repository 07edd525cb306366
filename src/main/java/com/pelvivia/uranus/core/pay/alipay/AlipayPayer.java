/*
 * Runs one Alipay payment through the SDK's PayTask on whatever thread executes run(), turns the
 * returned status string into an integer result code, and posts that code, a memo and the result's
 * text form to the activity's handler as a Message. pay() does nothing, so the caller must run
 * this Runnable itself. run() and getSdkVersion() share a single PayTask, created by whichever of
 * them is called first.
 */
package com.pelvivia.uranus.core.pay.alipay;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelvivia.uranus.core.pay.PayActivity;
import com.pelvivia.uranus.core.pay.PayHandler;

import java.util.Map;

public class AlipayPayer implements PayHandler, Runnable {

    private PayActivity activity;
    private PayTask payTask;
    private String orderInfo;

    public AlipayPayer(PayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        if (payTask == null) payTask = new PayTask(activity);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        PayResult payResult = new PayResult(result);
        // Statuses not listed below keep -4, so for example "5000" yields -4, while "6002" and
        // "4000" both yield -1.
        int resultCode = -4;
        switch (payResult.getResultStatus()) {
            case "6001":
                resultCode = 0;
                break;
            case "9000":
                resultCode = 1;
                break;
            case "8000":
                resultCode = -3;
                break;
            case "6002":
            case "4000":
                resultCode = -1;
                break;
        }
        // A null or empty memo is replaced by a fixed fallback text, so the receiver always gets a
        // non-empty memo.
        String memo = TextUtils.isEmpty(payResult.getMemo()) ? "unknow error!" : payResult.getMemo();
        sendResult(resultCode, memo, payResult.toString());
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getSdkVersion() {
        if (payTask == null) payTask = new PayTask(activity);
        return payTask.getVersion();
    }

    // Payment is started through run().
    @Override
    public void pay() {

    }

    @Override
    public void sendResult(int resultCode, String resultMsg, String result) {
        // With no activity or no handler the result is dropped silently and nothing is reported.
        if (activity == null || activity.handler == null) return;
        Bundle resultBundle = new Bundle();
        // The receiving side must read these exact bundle keys to recover the code, memo and raw
        // result.
        resultBundle.putInt("extra_result_code", resultCode);
        resultBundle.putString("extra_memo", resultMsg);
        resultBundle.putString("extra_result", result);
        Message msg = new Message();
        msg.setData(resultBundle);
        activity.handler.sendMessage(msg);
    }

}
