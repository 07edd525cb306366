package com.pelvivia.uranus.core.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvivia.uranus.core.pay.alipay.AlipayPayer;
import com.pelvivia.uranus.core.pay.wechat.WechatPayer;

/**
 * Runs the payer for the order in its intent and finishes with the result: RESULT_OK only when
 * paid, the result code, memo and result in the extras; the memo is also shown to the user. WeChat
 * answers through the app's wxapi.WXPayEntryActivity, which hands its intent back here.
 */
public class PayActivity extends Activity {

    public static final String EXTRA_TYPE = "extra_pay_type";
    public static final String EXTRA_ORDER = "extra_pay_order";
    public static final String EXTRA_RESULT_CODE = "extra_result_code";
    public static final String EXTRA_MEMO = "extra_memo";
    public static final String EXTRA_RESULT = "extra_result";
    public static final int TYPE_WECHAT = 0;
    public static final int TYPE_ALIPAY = 1;

    /** AlipayPayer posts its result here from its own thread. */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            onPayResult(data.getInt(EXTRA_RESULT_CODE), data.getString(EXTRA_MEMO), data.getString(EXTRA_RESULT));
        }
    };

    private PayHandler payer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = getIntent().getStringExtra(EXTRA_ORDER);
        if (getIntent().getIntExtra(EXTRA_TYPE, -1) == TYPE_ALIPAY) {
            AlipayPayer alipayPayer = new AlipayPayer(this, order);
            payer = alipayPayer;
            new Thread(alipayPayer).start();
        } else {
            // Made again from WeChat's answer, the payer reports at once and the order is not sent twice.
            payer = new WechatPayer(this, order);
            if (!isFinishing()) payer.pay();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (payer instanceof WechatPayer) ((WechatPayer) payer).handleIntent(intent);
    }

    public void onPayResult(int resultCode, String resultMsg, String result) {
        setResult(resultCode == 1 ? RESULT_OK : RESULT_CANCELED, new Intent()
                .putExtra(EXTRA_RESULT_CODE, resultCode)
                .putExtra(EXTRA_MEMO, resultMsg)
                .putExtra(EXTRA_RESULT, result));
        if (!TextUtils.isEmpty(resultMsg)) Toast.makeText(getApplicationContext(), resultMsg, Toast.LENGTH_SHORT).show();
        finish();
    }
}
