/*
 * Binds a phone number after a third-party sign-in, using the auth id and type passed in through
 * start. Two text watchers keep the code-request button and the confirm button enabled only when
 * the number, stripped of spaces, passes Validator; confirm also needs the code to pass. A
 * successful code request starts a 60-second CountDownTimer, and the shared counting flag keeps
 * the request button locked until it ends. Confirm sends id, type, number and code to
 * ThirdPartyApi and, on success, saves the user and opens profile completion.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.api.third.ThirdPartyApi;
import com.lanvedex.client.zhilin.api.third.bean.response.BindPhoneResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.login.widget.GroupSpacingWatcher;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.Validator;

import indi.toaok.utils.core.ToastUtils;

/**
 * 第三方授权后绑定手机号
 */
public class BindAccountActivity extends BaseToolbarActivity {

    private static final String EXTRA_AUTH_ID = "extra_auth_id";
    private static final String EXTRA_AUTH_TYPE = "extra_auth_type";
    @BindView(R.id.et_account) EditText mAccount;
    @BindView(R.id.et_verify_code) EditText mVerifyCode;
    @BindView(R.id.random_verify_code) TextView mRandomVerifyCode;
    @BindView(R.id.btn_confirm) Button mConfirm;
    ThirdPartyApi thirdPartyApi;
    LoginApi loginApi;
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * Counts down 60,000 ms in 1,000 ms ticks. It is built once with the activity and restarted by
     * each successful code request.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,500 ms shows as 59.
            int seconds = (int) (millisUntilFinished / 1000);
            // The view binding sets these fields to null on unbind, so a tick arriving after that
            // must not touch them.
            if (mRandomVerifyCode != null) {
                mRandomVerifyCode
                        .setText(getString(R.string.count_down_time_prompt, seconds));
            }
        }

        @Override
        public void onFinish() {
            // Cleared first, so the account watcher may enable the button again on the next edit.
            counting = false;
            if (mRandomVerifyCode != null) {
                // Re-enabled here without re-checking the number. The account watcher applies the
                // phone check again on its next change.
                mRandomVerifyCode.setEnabled(true);
                mRandomVerifyCode.setText(getString(R.string.get_verify_code));
            }
        }
    };
    /** True while the countdown runs, when the code button stays disabled whatever the number. */
    boolean counting;
    String authId;
    String authType;

    /**
     * authUserType is stored under EXTRA_AUTH_TYPE and read back into authType in initData.
     */
    public static void start(Context context, String authId, String authUserType) {
        Intent intent = new Intent();
        intent.setClass(context, BindAccountActivity.class);
        intent.putExtra(EXTRA_AUTH_ID, authId);
        intent.putExtra(EXTRA_AUTH_TYPE, authUserType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        initPage();
    }

    private void initPage() {
        setupToolbar();
        initData();
        bindListeners();
    }

    private void setupToolbar() {
        toolbarDelegate.setRightVisibility(View.GONE);
        toolbarDelegate.setLeftVisibility(View.GONE);
    }

    /**
     * Each API is created only if it is still null, so an instance assigned before onCreate is
     * kept.
     */
    private void initData() {
        authId = getIntent().getStringExtra(EXTRA_AUTH_ID);
        authType = getIntent().getStringExtra(EXTRA_AUTH_TYPE);
        if (thirdPartyApi == null) {
            thirdPartyApi = new ThirdPartyApi();
        }
        if (loginApi == null) {
            loginApi = new LoginApi();
        }
    }

    private void bindListeners() {
        // Calls GroupSpacingWatcher's afterTextChanged first. The text is then checked with its
        // spaces removed.
        new GroupSpacingWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (Validator.isPhoneNumber(editable.toString().replace(" ", ""))) {
                    // With a valid number the request button follows the counting flag, so typing
                    // during a countdown cannot unlock it.
                    mRandomVerifyCode.setEnabled(!counting);
                    if (Validator.isVerifyCode(mVerifyCode.getText().toString().replace(" ", ""))) {
                        mConfirm.setEnabled(true);
                    } else {
                        mConfirm.setEnabled(false);
                    }
                } else {
                    mRandomVerifyCode.setEnabled(false);
                    mConfirm.setEnabled(false);
                }
            }
        }.bind(mAccount);
        // Applies the same confirm rule from the code field's side, so confirm is enabled only
        // when both fields pass, whichever field changed last.
        mVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Validator.isVerifyCode(editable.toString().replace(" ", "")) &&
                        Validator.isPhoneNumber(mAccount.getText().toString().replace(" ", ""))) {
                    mConfirm.setEnabled(true);
                } else {
                    mConfirm.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.random_verify_code})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // authId comes from the launching intent. Without it no request is sent and a
                // toast is shown instead.
                if (!TextUtils.isEmpty(authId)) {
                    thirdPartyApi.bindPhone(authId, authType,
                            mAccount.getText().toString().replace(" ", ""), mVerifyCode
                                    .getText().toString().replace(" ", ""),
                            new SimpleObserver<BindPhoneResultBean>() {
                                @Override
                                public void onSuccess(BindPhoneResultBean bindPhoneResultBean) {
                                    // Stores the bound user (merged into one already held)
                                    // before opening profile completion. This screen is not
                                    // finished.
                                    UserSession.getInstance().save(bindPhoneResultBean.getUserinfo());
                                    PerfectInformationActivity.start(BindAccountActivity.this);
                                }
                            });
                } else {
                    ToastUtils.show("数据异常");
                }
                break;
            case R.id.random_verify_code:
                // The number is sent without its spaces. The button can only be tapped after the
                // watcher has seen a valid number.
                loginApi
                        .requestMessageCode(mAccount.getText().toString().replace(" ", ""),
                                new SimpleObserver<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse baseResponse) {
                                        // The countdown starts only after the request succeeds. If
                                        // it fails, the button is left enabled so it can be tapped
                                        // again.
                                        counting = true;
                                        countDownTimer.start();
                                        mRandomVerifyCode.setEnabled(false);
                                    }
                                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown left running would hold this screen until it ends.
        countDownTimer.cancel();
    }
}
