/*
 * Shows the forgotten-password form and opens ResetPasswordActivity when confirm is tapped.
 * Confirm moves on without reading the entered number or code, so the next step does not depend on
 * what is typed here.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;

public class ForgetPasswordActivity extends BaseToolbarActivity {

    @BindView(R.id.et_account)
    EditText mAccount;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.tv_random_verify_code)
    TextView mRandomVerifyCode;
    @BindView(R.id.btn_confirm)
    Button mConfirm;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initPage();
    }

    private void initPage() {
        setupToolbar();
        initHook();
        bindListeners();
    }

    private void setupToolbar() {
        toolbarDelegate.setRightVisibility(View.GONE);
        toolbarDelegate.setLeftVisibility(View.GONE);
        // Enabled from the start and never disabled here. mConfirm must already be bound by the
        // time setContentView returns.
        mConfirm.setEnabled(true);
    }

    private void initHook() {

    }

    private void bindListeners() {
        // A plain listener rather than a ButterKnife click binding, so there is no debouncing and
        // each tap starts another ResetPasswordActivity.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordActivity.start(ForgetPasswordActivity.this);
            }
        });
    }
}
