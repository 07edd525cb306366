/*
 * Starts a payment from a JSON order string and reports the outcome to PayActivity.onPayResult.
 * The constructor gets api from f.a and passes it the activity's current intent together with this
 * object. pay() copies seven string fields from the JSON into a request b, then calls
 * api.a(req.c_3) and api.a(req). The outcome arrives later through a(resp), which maps resp.a_4 to
 * a result code and a message and forwards them with a JSON dump of the response. handleIntent
 * lets the activity pass later intents to api in the same way.
 */
package com.pelvivia.uranus.core.pay.wechat;

import android.content.Intent;
import android.text.TextUtils;

import com.pelvivia.uranus.core.pay.PayActivity;
import com.pelvivia.uranus.core.pay.PayHandler;
import com.tencent.mm.opensdk.f.b;
import com.tencent.mm.opensdk.g.c;
import com.tencent.mm.opensdk.g.d;
import com.tencent.mm.opensdk.g.f;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPayer implements PayHandler, d {

    private PayActivity activity;
    private c api;
    private String orderJson;

    public WechatPayer(PayActivity activity, String orderJson) {
        this.activity = activity;
        api = f.a(this.activity, null);
        api.a(activity.getIntent(), this);
        this.orderJson = orderJson;
    }

    /**
     * If api is null the intent is ignored.
     */
    public void handleIntent(Intent intent) {
        if (api != null) api.a(intent, this);
    }

    @Override
    public void pay() {
        // When api is missing or api.b() is false, the caller gets code -2 and nothing is sent.
        if (!isSupported()) {
            sendResult(-2, "无法初始化支付平台", "");
            return;
        }
        b req;
        // Malformed JSON or any one of the seven keys missing throws JSONException, which reports
        // -4 and stops before anything reaches api.
        try {
            JSONObject json = new JSONObject(orderJson);
            req = new b();
            req.c_3 = json.getString("appid");
            req.d = json.getString("partnerid");
            req.e = json.getString("prepayid");
            req.h = json.getString("package");
            req.f = json.getString("noncestr");
            req.g = json.getString("timestamp");
            req.i = json.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            sendResult(-4, "unknow error!", "");
            return;
        }
        // The activity's current intent is passed to api again just before sending, repeating the
        // call the constructor made.
        handleIntent(activity.getIntent());
        // api.a is called with the app id before the request object itself, in that order.
        api.a(req.c_3);
        api.a(req);
    }

    @Override
    public boolean isSupported() {
        // Without an api instance both support and version checks fall back: false here, an empty
        // string below.
        if (api != null) return api.b();
        return false;
    }

    @Override
    public String getSdkVersion() {
        if (api != null) return api.c() + "";
        return "";
    }

    /**
     * Objects of this type are ignored and produce no result.
     */
    @Override
    public void a(com.tencent.mm.opensdk.c.a req) {

    }

    @Override
    public void a(com.tencent.mm.opensdk.c.b resp) {
        // Only responses whose a() returns 5 produce a result; any other response is dropped with
        // no callback.
        if(resp.a() == 5){
            int resultCode = 0;
            String resultMsg = null;
            // Worked mapping: 0 gives 1 and leaves the message null; -1, -3 and -4 give -1; -2
            // gives 0; -5 gives -2; anything else, such as 7, gives -4. Each message uses resp.b_3
            // unless it is empty.
            switch (resp.a_4) {
                case 0:
                    resultCode = 1;
                    break;
                case -1:
                    resultCode = -1;
                    resultMsg = TextUtils.isEmpty(resp.b_3) ? "支付失败" : resp.b_3;
                    break;
                case -2:
                    resultCode = 0;
                    resultMsg = TextUtils.isEmpty(resp.b_3) ? "取消支付" : resp.b_3;
                    break;
                case -3:
                    resultCode = -1;
                    resultMsg = TextUtils.isEmpty(resp.b_3) ? "支付失败" : resp.b_3;
                    break;
                case -4:
                    resultCode = -1;
                    resultMsg = TextUtils.isEmpty(resp.b_3) ? "支付失败" : resp.b_3;
                    break;
                case -5:
                    resultCode = -2;
                    resultMsg = TextUtils.isEmpty(resp.b_3) ? "无法初始化支付平台" : resp.b_3;
                    break;
                default:
                    resultCode = -4;
                    resultMsg = TextUtils.isEmpty(resp.b_3) ? "unknow error!" : resp.b_3;
                    break;
            }
            String result = buildResultJson(resp);
            sendResult(resultCode, resultMsg, result);
        }
    }

    @Override
    public void sendResult(int resultCode, String resultMsg, String result) {
        // Unlike a Handler post, onPayResult runs directly on the calling thread, and it is
        // skipped once the activity is finishing.
        if (activity != null && !activity.isFinishing())
            activity.onPayResult(resultCode, resultMsg, result);
    }

    private String buildResultJson(com.tencent.mm.opensdk.c.b resp) {
        JSONObject result = new JSONObject();
        // If a put throws, the fields added before it are kept and the partial object is still
        // returned.
        try {
            result.put("errCode", resp.a_4);
            result.put("errStr", resp.b_3);
            result.put("transaction", resp.c);
            result.put("openId", resp.d);
            result.put("type", resp.a());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

}
