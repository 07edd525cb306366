/*
 * Signs in with a phone number and password. One check runs once after layout and again on every
 * edit of either field. It enables login only when the number, stripped of spaces, passes
 * Validator.isPhoneNumber and the password passes a length check against 8 and 20. Login re-reads
 * both fields, calls LoginApi, and on success saves the user through UserSession and opens the
 * main screen. The toolbar's right text leads to SMS login and the forgotten-password link leads
 * to recovery.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.api.login.bean.response.LoginResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.Validator;

public class PasswordLoginActivity extends BaseToolbarActivity {

    @BindView(R.id.et_account)
    EditText mAccount;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.forget_password)
    TextView mFrogetPassword;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.iv_wechart)
    ImageView mWeChart;
    @BindView(R.id.iv_qq)
    ImageView mQQ;
    @BindView(R.id.iv_sina)
    ImageView mSina;
    /**
     * Created in initApi before any listener is bound, so login can use it without a null check.
     */
    private LoginApi loginApi;
    /**
     * Shared by checkInput and login. Each overwrites both fields from the inputs, so they hold
     * whatever was read last.
     */
    private String account;
    private String password;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PasswordLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        initPage();
    }

    private void initPage() {
        setupToolbar();
        initApi();
        bindListeners();
    }

    private void setupToolbar() {
        // Turns the right toolbar item into a text link to SMS login. Its click handler is set in
        // bindListeners.
        toolbarDelegate.setRightText(getString(R.string.fast_login));
        toolbarDelegate.setTitleVisibility(View.GONE);
        toolbarDelegate.setLeftVisibility(View.GONE);
    }

    private void initApi() {
        loginApi = new LoginApi();
    }

    private void bindListeners() {
        toolbarDelegate.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmsLoginActivity.start(PasswordLoginActivity.this);
            }
        });
        // Runs after the first layout pass, for text present then such as restored input, and
        // again whenever either field changes.
        Runnable checkInput = new Runnable() {
            @Override
            public void run() {
                // Spaces are removed from both values, so a password typed as "abc 1234 5" counts
                // as the 8 characters "abc12345". login strips them the same way before sending.
                account = mAccount.getText().toString().replace(" ", "");
                password = mPassword.getText().toString().replace(" ", "");
                mLoginBtn.setEnabled(Validator.isPhoneNumber(account) && Validator.isLengthBetween(password, 8, 20));
            }
        };
        mLoginBtn.post(checkInput);
        // One watcher serves both fields, since the check always reads both.
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput.run();
            }
        };
        mAccount.addTextChangedListener(inputWatcher);
        mPassword.addTextChangedListener(inputWatcher);
        // Bound as a method reference with no debouncing, so each tap sends its own login request.
        mLoginBtn.setOnClickListener(this::login);
        mFrogetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.start(PasswordLoginActivity.this);
            }
        });
    }

    /**
     * Re-reads both fields at click time and sends them without local validation. On success the
     * user is stored, the main screen opens and this screen stays on the back stack.
     */
    private void login(View v) {
        account = mAccount.getText().toString().replace(" ", "");
        password = mPassword.getText().toString().replace(" ", "");
        loginApi.loginByPassword(account, password, new SimpleObserver<LoginResultBean>() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                UserSession.getInstance().save(loginResultBean.getUserinfo());
                MainActivity.start(PasswordLoginActivity.this);
            }
        });
    }
}
