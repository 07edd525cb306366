/*
 * Shows a web page in a WebFragment placed in activity_fragment's container, attaches a WebBridge
 * to it, and sets the screen title from EXTRA_TITLE. startPay asks for storage and phone-state
 * permissions. When both are granted, it passes the signed order info to PayHelper for the pay
 * type named by its code. PayType maps those codes to a display name used in the permission tip.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.activity.BaseWebActivity;
import com.lanvedex.client.zhilin.module.common.bridge.WebBridge;
import com.lanvedex.client.zhilin.module.common.fragment.WebFragment;
import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.PermissionNotifier;
import com.pelvivia.uranus.core.pay.PayHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class WebViewActivity extends BaseWebActivity {

    RxPermissions rxPermissions;
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    String title;

    /**
     * Each constant pairs a display name with a code string; startPay compares the incoming
     * payType against the code.
     */
    public enum PayType {
        DEFALUT("", "-1"),
        WXPAY("微信", "0"),
        ALIPAY("支付宝", "1");
        String value;
        String name;

        PayType(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Maps "0" to WXPAY and "1" to ALIPAY; any other code, such as "2", gives DEFALUT. The
         * value must not be null, because a switch on a null String throws NullPointerException.
         */
        public static PayType getPayType(String value) {
            switch (value) {
                case "0":
                    return WXPAY;
                case "1":
                    return ALIPAY;
                default:
                    return DEFALUT;
            }
        }
    }

    public static void start(Context context, String url) {
        Intent starter = new Intent();
        starter.setClass(context, WebViewActivity.class);
        starter.putExtra(EXTRA_URL, url);
        context.startActivity(starter);
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent starter = new Intent();
        starter.setClass(context, WebViewActivity.class);
        starter.putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        // createFragment runs only when the container is empty; after recreation, the fragment
        // already held by the fragment manager is kept.
        if (fragment == null) {
            fragment = createFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
        webFragment.setJsInterface(new WebBridge(this));
        initTitle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the title follows the new intent; the page already loaded stays as it is.
        title = intent.getStringExtra(EXTRA_TITLE);
        setTitle(title);
    }

    private void initTitle() {
        // The first lookup reads EXTRA_TITLE as a parcelable. When that gives an empty title, the
        // string in the extras bundle is used, and the title may still stay null.
        title = (String) (Object) getIntent().getParcelableExtra(EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                title = extras.getString(EXTRA_TITLE);
            }
        }
        setTitle(title);
    }

    /**
     * Takes EXTRA_URL from the intent, falling back to the extras bundle when it is empty. The new
     * WebFragment is kept in webFragment so onCreate can attach the bridge to it.
     */
    protected Fragment createFragment() {

        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);

        if (TextUtils.isEmpty(url)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                url = extras.getString(EXTRA_URL);
            }
        }
        Logger.debug(url);
        webFragment = WebFragment.newInstance(url);
        return webFragment;
    }


    /**
     * rxPermissions is created on the first call and reused. payType must be non-null because
     * equals is called on it. A code other than the WXPAY or ALIPAY value does nothing even after
     * both permissions are granted.
     */
    public void startPay(String signInfo, String payType, String orderCode) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The request emits one Boolean, true only when both permissions are granted.
        rxPermissions
                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        onPermissionResult(granted);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            if (payType.equals(PayType.WXPAY.value)) { //微信
                                PayHelper.payByWechat(WebViewActivity.this, signInfo);
                            } else if (payType.equals(PayType.ALIPAY.value)) { //支付宝
                                PayHelper.payByAlipay(WebViewActivity.this, signInfo);
                            }
                        } else {
                            // On denial, the path taken depends on rxPermissions.isGranted for each
                            // permission. Both paths show the same tip with the pay name and app
                            // id.
                            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                PermissionNotifier.showPermissionTip(WebViewActivity.this, R.string.pay_permissions_phone_state, PayType.getPayType(payType).name, AppContext.getAppId());
                            } else if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                                PermissionNotifier.showPermissionTip(WebViewActivity.this, R.string.pay_permissions_phone_state, PayType.getPayType(payType).name, AppContext.getAppId());
                            }
                        }
                    }
                });
    }
}
