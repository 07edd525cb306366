/*
 * Changes the account's phone number after an SMS code check. ModifyPhonePresenter does the
 * network work. This page sends it the phone and code with spaces removed and reacts to its
 * callbacks. A watcher on the phone field enables the get-code button only for a valid number when
 * no countdown is running. The presenter's tick and finish callbacks disable and re-enable that
 * button, and a watcher on the code field enables confirm. A successful change shows a toast and
 * closes the page, and onDestroy cancels the countdown.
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
import com.lanvedex.client.zhilin.util.Validator;

import indi.toaok.utils.core.ToastUtils;

public class ModifyPhoneActivity extends BaseToolbarActivity{

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_account)
    EditText mPhoneAccount;

    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;

    @BindView(R.id.random_verify_code)
    TextView mGetVerifyCode;

    @BindView(R.id.btn_confirm)
    Button mConfirm;

    ModifyPhonePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // The presenter is created before bindListeners registers callbacks on it.
        initPage();
    }

    private void initPage() {
        initPresenter();
        bindListeners();
        setupViews();
    }

    private void setupViews() {
        // The button starts disabled until the phone watcher sees a valid number.
        mGetVerifyCode.setEnabled(false);
    }

    /** True from the countdown's first tick until it finishes. */
    boolean counting;

    private void initPresenter() {
        presenter = new ModifyPhonePresenter();
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.layout_verify_code})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_verify_code:
                // Spaces are stripped before sending, the same way the phone watcher strips them
                // before validating. A tap on the area asks only while the code button is enabled.
                if (mGetVerifyCode.isEnabled()) {
                    presenter.requestVerifyCode(mPhoneAccount.getText().toString().replace(" ", ""));
                }
                break;
            // Confirm sends both fields as typed, minus spaces; whether it can be tapped depends
            // on the code watcher below.
            case R.id.btn_confirm:
                presenter.bindPhone(
                        mPhoneAccount.getText().toString().replace(" ", ""),
                        mVerifyCode.getText().toString().replace(" ", ""));
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        new GroupSpacingWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The button follows the number's validity, but stays disabled while the countdown
                // runs.
                if (Validator.isPhoneNumber(s.toString().replace(" ", ""))) {
                    // A valid number enables the button only while counting is false; during a
                    // countdown, onFinish re-enables it later.
                    mGetVerifyCode.setEnabled(!counting);
                } else {
                    mGetVerifyCode.setEnabled(false);
                }
            }
        }.bind(mPhoneAccount);

        // 更新确定按钮的状态
        mVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Validator.isVerifyCode(s.toString())) {
                    mConfirm.setEnabled(true);
                } else {
                    mConfirm.setEnabled(false);
                }
            }
        });

        presenter.setCountdownListener(new ModifyPhonePresenter.CountdownListener() {
            @Override
            public void onTick(int remainSecond) {
                // The first tick comes as the countdown starts.
                counting = true;
                mGetVerifyCode.setEnabled(false);
                // The label shows the remaining whole seconds from the presenter, counting down
                // once per second.
                mGetVerifyCode.setText(getString(R.string.resend_message, remainSecond));
            }

            @Override
            public void onFinish() {
                counting = false;
                // Restores the original label so a new code can be requested.
                mGetVerifyCode.setText(R.string.get_verify_code);
                mGetVerifyCode.setEnabled(true);
            }
        });


        presenter.setPhoneChangedListener(new ModifyPhonePresenter.PhoneChangedListener() {
            @Override
            public void onPhoneChanged() {
                ToastUtils.show("修改成功");
                // The presenter has already saved the new number in the session before this runs.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancelling stops ticks from reaching this page's views after it is destroyed.
            presenter.cancelCountdown();
        }
    }
}
