/*
 * Entry screen that asks the server for the current app version and stores the answer in a Bundle.
 * It then routes once, through LaunchRouter, to guide, main or login and hands that Bundle on. A
 * failed request still routes, just without update data. A one-second countdown can also reach
 * navigateNext, and the routed flag makes only the first caller take effect. Back is ignored while
 * this screen shows.
 */
package com.lanvedex.client.zhilin.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.commont.CommonApi;
import com.lanvedex.client.zhilin.api.commont.bean.response.GetApkVersionResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseFullScreenActivity;
import com.lanvedex.client.zhilin.module.home.routing.LaunchRouter;
import com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivity;

public class LaunchActivity extends BaseFullScreenActivity implements LaunchRouter.Navigator {

    /**
     * Keys of the version-check result. GuideActivity and MainActivity read EXTRA_IS_UPDATE and
     * pass the whole bundle on to UpdateActivity.
     */
    public static final String EXTRA_IS_UPDATE = "extra_is_update";
    public static final String EXTRA_APK_NAME = "extra_apk_name";
    public static final String EXTRA_UPDATE_URL = "extra_update_url";

    LaunchRouter router;

    CommonApi commonApi;

    boolean routed;

    Bundle extras;

    /**
     * Fires onFinish once after 1000 ms. The router check keeps a destroyed activity from routing.
     */
    CountDownTimer delayTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (router != null) {
                navigateNext();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launcher icon starts this while it is not the task's root, the app already has a
        // running task. Finishing at once shows that task instead of running the launch flow
        // again.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_launch);

        initViews();
    }

    private void initViews() {
        prepareLayout();
        requestVersion();
        reserveHook();
    }

    private void requestVersion() {
        if (router == null) {
            router = new LaunchRouter(this);
        }
        if (commonApi == null) {
            commonApi = new CommonApi();
        }

        // Created before the request, so the callback always has a bundle to write into.
        if (extras == null) {
            extras = new Bundle();
        }

        commonApi.loadApkVersion(new SimpleObserver<GetApkVersionResultBean>() {
            @Override
            public void onSuccess(GetApkVersionResultBean getApkVersionResponse) {
                // These values reach the next screen through openLogin, openGuide or openMain.
                extras.putBoolean(EXTRA_IS_UPDATE, getApkVersionResponse.isUpdate());
                extras.putString(EXTRA_APK_NAME, getApkVersionResponse.getApkName());
                extras.putString(EXTRA_UPDATE_URL, getApkVersionResponse.getUrl());
                navigateNext();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // if the api is failed, continue to set up
                navigateNext();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press keeps the user on this screen until routing finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void navigateNext() {
        // routed makes routing happen at most once, whichever callback reaches here first; once
        // destroyed (router cleared), a late answer routes nowhere.
        if (!routed && router != null) {
            router.route();
            routed = true;
        }
    }

    @Override
    public void openLogin() {
        SmsLoginActivity.startWithExtras(this, extras);
        finish();
    }

    @Override
    public void openGuide() {
        GuideActivity.start(this, extras);
        finish();
    }

    @Override
    public void openMain() {
        MainActivity.start(this, extras);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (router != null) {
            router = null;
        }
        if (delayTimer != null) {
            // Cancelling stops a pending onFinish from calling navigateNext after destruction.
            delayTimer.cancel();
        }
    }

    // region hooks
    private void prepareLayout() {
    }
    // endregion hooks

    private void reserveHook() {
    }
}
