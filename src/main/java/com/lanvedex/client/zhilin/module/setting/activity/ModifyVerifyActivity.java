/*
 * Runs the code-check step before a phone number change. It shows the session's phone number in a
 * locked field, lets the user request a code for that number and type the code, and hands both to
 * ModifyPhonePresenter. Text watchers enable the get-code link only for a valid number and the
 * confirm button only for a valid code. The presenter's countdown callbacks disable the link and
 * count down its label until a new code can be requested. When the presenter reports success, the
 * screen opens ModifyPhoneActivity and closes itself.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.login.widget.GroupSpacingWatcher;
import com.lanvedex.client.zhilin.module.setting.presenter.ModifyPhonePresenter;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.Validator;

/**
 * 修改手机中的验证码认证界面
 *
 */
public class ModifyVerifyActivity extends BaseToolbarActivity {
    @BindView(R.id.et_account)
    EditText mPhoneAccount;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.random_verify_code)
    TextView mGetVerifyCode;
    @BindView(R.id.btn_confirm)
    Button mConfirm;

    /**
     * Set only in createPresenter, before any listener is registered on it; onDestroy still checks
     * it for null.
     */
    ModifyPhonePresenter verifyPresenter;

    /**
     * Starts this screen with no extras, since the phone number is read from UserSession rather
     * than from the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, ModifyVerifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_verify);
        init();
    }

    /**
     * The presenter must exist before bindListeners, which registers callbacks on it.
     * bindListeners must run before setupViews, so filling in the phone number already triggers
     * the watcher that enables or disables the get-code link.
     */
    private void init() {
        createPresenter();
        bindListeners();
        setupViews();
    }

    private void setupViews() {
        // Locked after filling, so a code is requested and checked only for the number stored in
        // the session.
        mPhoneAccount.setText(UserSession.getInstance().getUphone());
        mPhoneAccount.setEnabled(false);
    }

    private void createPresenter() {
        verifyPresenter = new ModifyPhonePresenter();
    }

    @Override
    @OnClick({R.id.layout_verify_code, R.id.btn_confirm})
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.layout_verify_code:
                // Spaces are removed before the number goes to the presenter, as in the validity
                // check below. A tap on the area asks only while the get-code link is enabled, not
                // during the countdown.
                if (mGetVerifyCode.isEnabled()) {
                    verifyPresenter.requestVerifyCode(mPhoneAccount.getText().toString().replace(" ", ""));
                }
                break;
            case R.id.btn_confirm:
                // Confirm sends the number and the code together, both with spaces removed; the
                // code watcher's enabled state gates this button.
                verifyPresenter.checkVerifyCode(mPhoneAccount.getText().toString().replace(" ", ""),
                        mVerifyCode.getText().toString().replace(" ", ""));
                break;
        }
    }

    private void bindListeners() {
        new GroupSpacingWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Spaces are stripped before validating, so the check sees the same text that
                // onClick later sends to the presenter.
                if (Validator.isValidPhone(s.toString().replace(" ", ""))) {
                    mGetVerifyCode.setEnabled(true);
                } else {
                    mGetVerifyCode.setEnabled(false);
                }
            }
        }.bind(mPhoneAccount);
        mVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is validated as typed, without removing spaces; confirm stays disabled
                // until the code passes.
                if (Validator.isValidVerifyCode(s.toString())) {
                    mConfirm.setEnabled(true);
                } else {
                    mConfirm.setEnabled(false);
                }
            }
        });
        verifyPresenter.setCountdownListener(new ModifyPhonePresenter.CountdownListener() {
            @Override
            public void onTick(int remain) {
                // Each tick disables the link again and fills the resend_message format with the
                // remaining count, e.g. remain 42 shows 42, so taps on the area are ignored until
                // onFinish.
                mGetVerifyCode.setEnabled(false);
                mGetVerifyCode.setText(getString(R.string.resend_message, remain));
            }

            @Override
            public void onFinish() {
                // The end of the countdown restores the original label and lets a tap on the area
                // request a new code.
                mGetVerifyCode.setText(R.string.get_verify_code);
                mGetVerifyCode.setEnabled(true);
            }
        });
        verifyPresenter.setModifyPhoneListener(new ModifyPhonePresenter.ModifyPhoneListener() {
            @Override
            public void onModifyPhoneSuccess() {
                // On success the next step opens and this screen finishes, so Back from the next
                // screen does not return to the code check.
                ModifyPhoneActivity.start(ModifyVerifyActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to cancel its countdown when this screen is destroyed.
        if (verifyPresenter != null) {
            verifyPresenter.cancelCountdown();
        }
    }
}
