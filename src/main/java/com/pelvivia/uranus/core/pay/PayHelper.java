package com.pelvivia.uranus.core.pay;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts PayActivity for one order on the chosen platform.
 */
public class PayHelper {

    /** The WeChat order is the JSON of the prepay fields (appid, partnerid, prepayid, ...). */
    public static void payByWechat(Activity activity, String orderJson) {
        start(activity, PayActivity.TYPE_WECHAT, orderJson);
    }

    /** The Alipay order is the order string signed by the server. */
    public static void payByAlipay(Activity activity, String orderInfo) {
        start(activity, PayActivity.TYPE_ALIPAY, orderInfo);
    }

    public static void weChatPay(Activity activity, String orderJson) {
        payByWechat(activity, orderJson);
    }

    public static void aliPay(Activity activity, String orderInfo) {
        payByAlipay(activity, orderInfo);
    }

    private static void start(Activity activity, int type, String order) {
        activity.startActivity(new Intent(activity, PayActivity.class)
                .putExtra(PayActivity.EXTRA_TYPE, type)
                .putExtra(PayActivity.EXTRA_ORDER, order));
    }
}
