/*
 * Shows whether a third-party account of one type is bound and lets the user bind it or change it.
 * start puts the type and the current account into the Intent. onCreate reads them back, sets the
 * description and button text, and registers this page as the presenter's auth listener. A button
 * tap first asks for the storage permission, and only a grant starts the presenter's login.
 * Activity results are forwarded to the presenter. When auth succeeds, saveAuth stores the account
 * on the server, the screen name goes into the session, and the page closes.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.third.ThirdPartyApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.login.presenter.ThirdPartyLoginPresenter;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.PermissionNotifier;
import com.tbruyelle.rxpermissions2.RxPermissions;

import indi.toaok.utils.core.ToastUtils;

public class BindingActivity extends BaseToolbarActivity implements
        ThirdPartyLoginPresenter.AuthResultListener {

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ACCOUNT = "extra_account";

    /**
     * Read from the Intent; updateDescription and onAuthSuccess both branch on it.
     */
    ThirdPartyLoginPresenter.Type loginType;

    ThirdPartyApi thirdPartyApi;
    String account;
    /**
     * When true, the page shows the "bound" text and a "change account" label instead of "not
     * bound" and "bind".
     */
    boolean hasBoundAccount;
    RxPermissions rxPermissions;


    ThirdPartyLoginPresenter presenter;

    /**
     * The type goes in as a Serializable extra because initFields reads it with
     * getSerializableExtra; a null or empty account makes the page show the unbound state.
     */
    public static void start(Context context,
                             ThirdPartyLoginPresenter.Type type,
                             String account) {
        Intent intent = new Intent();
        intent.setClass(context, BindingActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_description)
    TextView mDescription;

    @BindView(R.id.btn_bind)
    Button mBindBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        initPage();
    }

    private void initPage() {
        initFields();
        updateDescription();
        bindAuthListener();
    }

    private void initFields() {
        loginType = (ThirdPartyLoginPresenter.Type) getIntent().getSerializableExtra
                (EXTRA_TYPE);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // Null and "" both count as not bound.
        hasBoundAccount = !TextUtils.isEmpty(account);
        rxPermissions = new RxPermissions(this);

        // The null checks keep any api or presenter already set instead of replacing it.
        if (thirdPartyApi == null) {
            thirdPartyApi = new ThirdPartyApi();
        }
        if (presenter == null) {
            presenter = new ThirdPartyLoginPresenter(this);
        }
    }

    /**
     * For any type other than QQ and WE_CHART, neither text is set, so the views keep their layout
     * text.
     */
    private void updateDescription() {
        if (loginType == ThirdPartyLoginPresenter.Type.QQ) {
            mDescription.setText(hasBoundAccount ?
                    getString(R.string.have_binding_qq_account, UserSession.getInstance().getQQName()) :
                    getString(R.string.unbinding_qq_account));
            mBindBtn.setText(hasBoundAccount ? R.string.change_qq_account :
                    R.string.binding_qq_account);
        } else if (loginType == ThirdPartyLoginPresenter.Type.WE_CHART) {
            mDescription.setText(hasBoundAccount ?
                    getString(R.string.have_binding_wechat_account, UserSession.getInstance().getWechartName()) :
                    getString(R.string.unbinding_wechat_account));
            mBindBtn.setText(hasBoundAccount ? R.string.change_wechat_account :
                    R.string.binding_wechat_account);
        }
    }

    @Override
    @OnClick({R.id.btn_bind})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_bind) {
            // The request emits a Boolean for the single permission, and onPermissionResult
            // handles it.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(this::onPermissionResult);
        }
    }

    private void onPermissionResult(Boolean result) {
        if (result) {
            presenter.login(loginType);
        } else {
            // A denial starts no login; the dialog gets the reason string, the type's display name
            // and the app name.
            PermissionNotifier.showDeniedDialog(this, R.string.bind_permission_storage,
                    loginType.getDisplayName(), AppContext.getAppName());
        }
    }

    private void bindAuthListener() {
        presenter.setOnAuthResultListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the base class first and is then passed to the presenter unchanged.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAuthSuccess(String openId, String screenName, String iconUrl, String authType) {
        // Only onSuccess is overridden, so a failed save neither updates the session nor closes
        // the page.
        thirdPartyApi.saveAuth(openId, screenName, iconUrl, authType, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show("绑定成功");
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                // Any type other than QQ lands in the else branch and sets the WeChat name.
                if (loginType == ThirdPartyLoginPresenter.Type.QQ) {
                    userInfo.setQQName(screenName);
                } else {
                    userInfo.setWechartName(screenName);
                }
                // Saving the updated UserInfo lets the next open of this page show the new name
                // through updateDescription.
                UserSession.getInstance().save(userInfo);
                finish();
            }
        });
    }

    @Override
    public void onAuthFailed() {
        // Only a toast is shown; the page stays open so the user can tap bind again.
        ToastUtils.show("绑定失败");
    }

}
