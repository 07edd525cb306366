package com.lanvedex.client.zhilin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvivia.uranus.core.pay.PayActivity;

/**
 * The WeChat SDK delivers the pay answer to this activity of the app's package; it hands the
 * answer to the waiting PayActivity, whose WechatPayer reports it.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClass(this, PayActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
