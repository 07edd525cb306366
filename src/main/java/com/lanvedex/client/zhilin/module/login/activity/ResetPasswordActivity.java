/*
 * Screen that resets a password from a phone number, an SMS code and a new password, and checks
 * each value with Validator before any LoginApi call. Tapping the code view requests a code; only
 * when that request succeeds is the view disabled and a 60-second countdown started, which
 * re-enables it at the end. Tapping confirm sends all three values. On success it returns to
 * PasswordLoginActivity and finishes this screen. onDestroy stops the timer.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.util.Validator;

import indi.toaok.utils.core.ToastUtils;

/**
 * Sets a new password for a phone number, confirmed by an SMS code, then goes back to the
 * password login.
 */
public class ResetPasswordActivity extends BaseToolbarActivity {

    @BindView(R.id.et_account)
    EditText mAccount;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.random_verify_code)
    TextView mRandomVerifyCode;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.btn_confirm)
    Button mConfirm;
    private LoginApi loginApi;

    /**
     * Counts down 60 s in 1 s steps. Each tick shows the whole seconds left, truncated, so 42600
     * ms left shows 42. onFinish restores the view so the user can request a new code.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRandomVerifyCode.setText(getString(R.string.count_down_time_prompt, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            mRandomVerifyCode.setEnabled(true);
            mRandomVerifyCode.setText(R.string.get_verify_code);
        }
    };

    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setTitle(R.string.reset_password);
        toolbarDelegate.setRightVisibility(View.GONE);
        loginApi = new LoginApi();
        // Both views report to this class's onClick, which tells them apart by view id.
        mRandomVerifyCode.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Spaces are stripped, so a number typed in groups such as "100 0000 0000" becomes
        // "10000000000" and passes the check for a 1 followed by ten digits.
        String phone = mAccount.getText().toString().replace(" ", "");
        if (view.getId() == R.id.random_verify_code) {
            requestVerifyCode(phone);
        } else if (view.getId() == R.id.btn_confirm) {
            // The code is trimmed but the password is passed as typed, so spaces count toward its
            // 8 to 20 characters.
            resetPassword(phone, mVerifyCode.getText().toString().trim(), mPassword.getText().toString());
        }
    }

    private void requestVerifyCode(String phone) {
        if (!Validator.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.reset_password_invalid);
            return;
        }
        // The view is disabled and the timer started only in onSuccess, so a refused request
        // leaves the view clickable for another try.
        loginApi.requestMessageCode(phone, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mRandomVerifyCode.setEnabled(false);
                countDownTimer.start();
            }
        });
    }

    private void resetPassword(String phone, String code, String password) {
        // All three checks must pass: a 1 followed by ten digits, exactly six digits, and a length
        // of 8 to 20 inclusive. Any failure shows the same message and sends nothing.
        if (!Validator.isPhoneNumber(phone) || !Validator.isVerifyCode(code) || !Validator.isLengthBetween(password, 8, 20)) {
            ToastUtils.showShort(R.string.reset_password_invalid);
            return;
        }
        loginApi.resetPassword(phone, code, password, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(R.string.reset_password_success);
                // Back to the password login that led here, closing the screens in between.
                startActivity(new Intent(ResetPasswordActivity.this, PasswordLoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so that no later tick or finish writes to the views of a
        // destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
