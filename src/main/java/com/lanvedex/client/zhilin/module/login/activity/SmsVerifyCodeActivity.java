/*
 * Shows the code-entry screen for the phone number passed to start. A 60-second countdown begins
 * on create and keeps the resend text disabled. When it ends, the text becomes tappable, and a tap
 * requests a new code and restarts the countdown on success. When VerifyCodeView reports a
 * complete code, the activity logs in and saves the user. It then asks whether the number is
 * already registered, which decides between MainActivity and PerfectInformationActivity.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.api.login.bean.response.AlreadyRegisterResultBean;
import com.lanvedex.client.zhilin.api.login.bean.response.LoginResultBean;
import com.lanvedex.client.zhilin.http.exception.ApiException;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.login.widget.VerifyCodeView;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.utils.core.ToastUtils;

public class SmsVerifyCodeActivity extends BaseToolbarActivity {

  private static final String EXTRA_PHONE = "extra_phone";

  private static final int COUNT_DOWN_SECONDS = 60;

  @BindView(R.id.verify_code_view)
  VerifyCodeView mVerifyCodeView;

  @BindView(R.id.tv_count_down_timer)
  TextView mCountDownTimerText;

  @BindView(R.id.tv_verify_code_prompt)
  TextView mVerifyCodePrompt;

  private String phoneNumber;

  private LoginApi loginApi;

  /**
   * Counts down 60 seconds in one-second ticks. The same instance is restarted for each resend and
   * cancelled in onDestroy.
   */
  private CountDownTimer countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // Adding 500 ms rounds to the nearest second instead of down; for example, 59,980 ms left
      // shows 60 and 59,400 ms shows 59.
      int counter = (int) ((millisUntilFinished + 500) / 1000);
      // The null checks skip UI updates once the view fields have been cleared.
      if (mCountDownTimerText != null) {
        mCountDownTimerText
            .setText(getString(R.string.count_down_time_prompt, counter));
      }
    }

    @Override
    public void onFinish() {
      if (mCountDownTimerText != null) {
        // Re-enabling the text is what lets a tap on it reach onClick again.
        mCountDownTimerText.setEnabled(true);
        mCountDownTimerText.setTextColor(ContextCompat
            .getColor(SmsVerifyCodeActivity.this, R.color.color_62CFC5));
        mCountDownTimerText.setText(getString(R.string.reget_sms_verify_code));
      }
    }
  };

  public static void start(Context context, String phone) {
    Intent intent = new Intent();
    intent.setClass(context, SmsVerifyCodeActivity.class);
    intent.putExtra(EXTRA_PHONE, phone);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sms_verify_code);
    initViews();
  }

  private void initViews() {
    // initData must run first because setupViews reads phoneNumber.
    initData();
    setupViews();
    initListeners();
  }

  private void setupViews() {
    toolbarDelegate.setRightVisibility(View.GONE);
    toolbarDelegate.setTitleVisibility(View.GONE);
    startCountDown();
    mVerifyCodeView.clear();
    // Without a phone number, the prompt keeps the text it already has.
    if (!TextUtils.isEmpty(phoneNumber)) {
      mVerifyCodePrompt.setText(getString(R.string.sms_verify_code_prompt,
          TextFormats.formatWithSpaces(phoneNumber)));
    }
  }

  private void initData() {
    phoneNumber = getIntent().getStringExtra(EXTRA_PHONE);
    loginApi = new LoginApi();
  }

  private void loginWithCode(String code) {
    // On success the user is saved before the registration check, so the session exists whichever
    // screen opens next.
    loginApi.loginByCode(phoneNumber, code, new SimpleObserver<LoginResultBean>() {
      @Override
      public void onSuccess(LoginResultBean bean) {
        UserInfo userInfo = bean.getUserinfo();
        UserSession.getInstance().save(userInfo);
        loginApi.checkAlreadyRegistered(phoneNumber, new SimpleObserver<AlreadyRegisterResultBean>() {
          @Override
          public void onSuccess(AlreadyRegisterResultBean bean) {
            if(bean.isAlreadyRegister()) {
              MainActivity.start(SmsVerifyCodeActivity.this);
            }else {
              PerfectInformationActivity.start(SmsVerifyCodeActivity.this);
            }
          }
        });
      }

      @Override
      protected void showErrorMessage(ApiException error) {
        ToastUtils.show(error.message);
      }
    });
  }

  private void initListeners() {
    // Fires when VerifyCodeView reports a finished code, and each such event starts a login
    // request.
    mVerifyCodeView.setInputFinishListener(code -> loginWithCode(code));
  }

  @Override
  @OnClick(R.id.tv_count_down_timer)
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {

      case R.id.tv_count_down_timer:
        // Requests a new code for the same number. The countdown restarts only if the server
        // reports success, so after a failure the text stays tappable.
        loginApi.requestMessageCode(phoneNumber, new SimpleObserver<BaseResponse>() {
          @Override
          public void onSuccess(BaseResponse response) {
            if (response.isSuccess()) {
              startCountDown();
            }
          }
        });
        break;
    }
  }

  /**
   * Greys out and disables the resend text until onFinish restores it.
   */
  private void startCountDown() {
    countDownTimer.start();
    mCountDownTimerText.setTextColor(ContextCompat.getColor(this, R.color.color_A6A6A6));
    mCountDownTimerText.setEnabled(false);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops pending ticks so no timer callback runs after the activity is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }
}
