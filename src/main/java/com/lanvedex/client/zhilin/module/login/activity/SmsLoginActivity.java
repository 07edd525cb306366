/*
 * Shows the SMS login screen, where the get-code button is enabled only while the typed digits
 * form a valid phone number. A successful code request opens SmsVerifyCodeActivity with that
 * number. The WeChat, QQ and Sina icons first ask for storage permission and then hand the login
 * to ThirdPartyLoginPresenter, which reports back through onAuthSuccess or onAuthFailed.
 * onAuthSuccess asks the server about the third-party account and then opens either the
 * account-binding screen or the main screen. The toolbar's right text switches to password login.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.api.third.ThirdPartyApi;
import com.lanvedex.client.zhilin.api.third.bean.response.AlreadyAuthResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.activity.LocalWebActivity;
import com.lanvedex.client.zhilin.module.common.activity.UpdateActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.login.presenter.ThirdPartyLoginPresenter;
import com.lanvedex.client.zhilin.module.login.widget.GroupSpacingWatcher;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.PermissionNotifier;
import com.lanvedex.client.zhilin.util.TextFormats;
import com.lanvedex.client.zhilin.util.Validator;
import com.tbruyelle.rxpermissions2.RxPermissions;

import indi.toaok.utils.core.KeyboardUtils;
import indi.toaok.utils.core.ToastUtils;

/**
 * 短信登录页
 */

public class SmsLoginActivity extends BaseToolbarActivity implements
    ThirdPartyLoginPresenter.AuthResultListener {

  private static final String EXTRA_UPDATE = "extra_update";

  @BindView(R.id.et_phone_number)
  EditText mPhoneNumber;

  @BindView(R.id.btn_get_sms_code)
  Button mGetSMSCode;

  @BindView(R.id.login_prompt2)
  TextView mUserProtocol;

  LoginApi loginApi;

  ThirdPartyApi thirdPartyApi;

  ThirdPartyLoginPresenter thirdPartyPresenter;

  RxPermissions rxPermissions;


  /**
   * Launches with no extras, so the update flag read in initPresenters is false and the update
   * screen is not opened.
   */
  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, SmsLoginActivity.class);
    context.startActivity(intent);
  }

  /**
   * Copies the bundle into the intent; if it carries the extra_is_update flag, the update screen
   * opens on create with the same extras.
   */
  public static void startWithExtras(Context context, Bundle bundle) {
    Intent intent = new Intent();
    intent.setClass(context, SmsLoginActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sms_login);
    initPage();
  }

  private void initPage() {
    initProtocolPrompt();
    // Must come before initListeners, which registers this activity on thirdPartyPresenter.
    initPresenters();
    initListeners();
  }

  private void initProtocolPrompt() {
    toolbarDelegate.setLeftVisibility(View.GONE);
    toolbarDelegate.setTitleVisibility(View.GONE);
    toolbarDelegate.setRightText(getString(R.string.password_login));
    // LinkMovementMethod is what makes the ClickableSpan below respond to taps.
    mUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    // The span handed to TextFormats.highlightQuoted opens the local protocol page when tapped and
    // draws its text in the link color.
    mUserProtocol.setText(TextFormats
        .highlightQuoted(getString(R.string.login_prompt2), new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            LocalWebActivity.start(SmsLoginActivity.this, LocalWebActivity.Type.PROTOCOL);
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(SmsLoginActivity.this, R.color.color_3972FF));
            ds.setUnderlineText(false); // 去掉下划线
          }
        }));
  }

  private void initPresenters() {
    // Each object is created only while still null, so a repeated call keeps the existing
    // instances.
    if (loginApi == null) {
      loginApi = new LoginApi();
    }
    if (thirdPartyPresenter == null) {
      thirdPartyPresenter = new ThirdPartyLoginPresenter(this);
    }
    if (thirdPartyApi == null) {
      thirdPartyApi = new ThirdPartyApi();
    }
    if (rxPermissions == null) {
      rxPermissions = new RxPermissions(this);
    }
    // When launched with the update flag, the update screen is started on top and receives the
    // same extras.
    if (getIntent().getBooleanExtra("extra_is_update", false)) {
      UpdateActivity.start(this, getIntent().getExtras());
    }
  }

  private void initListeners() {
    toolbarDelegate.setRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PasswordLoginActivity.start(SmsLoginActivity.this);
      }
    });

    // The base watcher handles the text first through super. Spaces are then stripped before
    // validation, so digits typed in groups separated by spaces are checked as one unbroken
    // number.
    new GroupSpacingWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (Validator.isPhoneNumber(s.toString().replace(" ", ""))) {
          mGetSMSCode.setEnabled(true);
        } else {
          mGetSMSCode.setEnabled(false);
        }
      }
    }.bind(mPhoneNumber);

    thirdPartyPresenter.setOnAuthResultListener(this);
  }

  @Override
  @OnClick({R.id.iv_qq, R.id.btn_get_sms_code, R.id.iv_sina, R.id.iv_wechart})
  public void onClick(View v) {
    // super.onClick runs for every click before the id picks the action.
    super.onClick(v);

    switch (v.getId()) {
      case R.id.iv_sina:
        requestLoginWithPermission(ThirdPartyLoginPresenter.Type.Sina);
        break;

      case R.id.iv_qq:
        requestLoginWithPermission(ThirdPartyLoginPresenter.Type.QQ);
        break;

      case R.id.iv_wechart:
        requestLoginWithPermission(ThirdPartyLoginPresenter.Type.WE_CHART);
        break;

      case R.id.btn_get_sms_code:
        // Spaces are removed so the request carries the bare number, the same string the watcher
        // validated.
        final String phone = mPhoneNumber.getText().toString().replace(" ", "");
        loginApi.requestMessageCode(phone, new SimpleObserver<BaseResponse>() {
          @Override
          public void onSuccess(BaseResponse response) {
            // Only a successful response hides the keyboard and moves on; otherwise the user stays
            // on this screen.
            if (response.isSuccess()) {
              KeyboardUtils.hideSoftInput(SmsLoginActivity.this);
              SmsVerifyCodeActivity.start(SmsLoginActivity.this, phone);
            }
          }
        });
        break;

      default:
        break;
    }
  }

  private void requestLoginWithPermission(ThirdPartyLoginPresenter.Type type) {
    // Storage permission is requested on every third-party click, and the lambda carries the login
    // type into the result callback.
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(granted -> onStoragePermissionResult(type, granted));
  }

  /**
   * If permission is granted, the presenter starts that platform's login; if it is denied, no
   * login is attempted.
   */
  private void onStoragePermissionResult(ThirdPartyLoginPresenter.Type type, Boolean granted) {
    if (granted) {
      thirdPartyPresenter.login(type);
    } else {
      // When permission is denied, the notice shows the platform name and the app name.
      PermissionNotifier.showPermissionDenied(this, R.string.bind_permission_storage, type.getDisplayName(), AppContext
          .getAppName());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results so the presenter can receive an authorization that comes back through the
    // activity result.
    if (thirdPartyPresenter != null) {
      thirdPartyPresenter.onActivityResult(requestCode, resultCode, data);
    }
  }


  @Override
  public void onAuthSuccess(String openId, String screenName, String iconUrl, String authType) {
    // The server's answer picks the outcome. A non-empty auth id leads to BindAccountActivity with
    // that id and the auth type. Otherwise, returned user info is saved in UserSession before
    // MainActivity opens, and if neither is present nothing happens.
    thirdPartyApi
        .checkAlreadyAuth(openId, screenName, iconUrl, authType, new SimpleObserver<AlreadyAuthResultBean>() {
          @Override
          public void onSuccess(AlreadyAuthResultBean bean) {
            if (!TextUtils.isEmpty(bean.getAuthId())) {
              ToastUtils.showShort(R.string.auth_success);
              BindAccountActivity.start(SmsLoginActivity.this, bean.getAuthId(), authType);
            } else if (bean.getUserinfo() != null) {
              ToastUtils.showShort(R.string.login_success);
              UserSession.getInstance().save(bean.getUserinfo());
              MainActivity.start(SmsLoginActivity.this);
            }
          }
        });
  }

  @Override
  public void onAuthFailed() {
    // Only a toast is shown, and the user stays here to try again.
    ToastUtils.showShort(R.string.login_failed);
  }
}
