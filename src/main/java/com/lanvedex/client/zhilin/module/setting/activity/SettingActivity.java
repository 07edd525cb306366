/*
 * Runs the settings screen. It fills rows for avatar, nickname, introduction, phone and the WeChat
 * and QQ bindings from UserSession, then asks ThirdPartyApi for both bound account names and
 * writes each into the session as it arrives. Taps open the matching edit, phone-change, binding,
 * about or feedback screen, open the app's store page, or sign out. Results from EditTextActivity
 * refresh one row and broadcast the change, chosen by request code. PhotoPicker results lead to an
 * upload, a fresh user-info fetch, a session save, an avatar reload and an avatar-change
 * broadcast.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.third.ThirdPartyApi;
import com.lanvedex.client.zhilin.api.user.UserApi;
import com.lanvedex.client.zhilin.api.user.bean.response.UserInfoResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.activity.LocalWebActivity;
import com.lanvedex.client.zhilin.module.common.location.PhotoPicker;
import com.lanvedex.client.zhilin.module.common.widget.CoustomOptionBarView;
import com.lanvedex.client.zhilin.module.login.presenter.ThirdPartyLoginPresenter;
import com.lanvedex.client.zhilin.module.mine.activity.FeedbackActivity;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;
import indi.toaok.imageloder.core.ImageLoderConfig;
import indi.toaok.utils.core.ImageUtils;
import indi.toaok.utils.core.ToastUtils;

import java.io.File;

/**
 * 设置主页
 *
 */
public class SettingActivity extends BaseToolbarActivity implements PhotoPicker.PhotoPickCallback {
    @BindView(R.id.set_avatar)
    CoustomOptionBarView mSetAvatar;
    @BindView(R.id.set_nickname)
    CoustomOptionBarView mSetNickname;
    @BindView(R.id.set_introduce)
    CoustomOptionBarView mSetIntroduce;
    @BindView(R.id.set_phone)
    CoustomOptionBarView mSetPhone;
    @BindView(R.id.set_wechat_bind)
    CoustomOptionBarView mSetWeChat;
    @BindView(R.id.set_qq_bind)
    CoustomOptionBarView mSetQQ;
    @BindView(R.id.give_evaluate)
    CoustomOptionBarView mGiveEvaluate;
    @BindView(R.id.about_zhiling)
    CoustomOptionBarView mAcoutZhilin;
    @BindView(R.id.cov_feedback)
    CoustomOptionBarView mFeedBack;

    /**
     * The three helpers are made once in initData, and the rest of the screen relies on them being
     * set.
     */
    PhotoPicker photoPicker;
    UserApi userApi;
    ThirdPartyApi thirdPartyApi;

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, SettingActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    /**
     * initData must create photoPicker before setPhotoCallback uses it. setupViews shows
     * session values at once, while the network refreshes update them later.
     */
    private void init() {
        initData();
        setupViews();
        setPhotoCallback();
    }

    private void setupViews() {
        setTitle(R.string.setting);
        loadAvatar();
        refreshNickname();
        refreshIntroduce();
        refreshPhone();
        refreshWeChat();
        refreshQQ();
    }

    private void refreshNickname() {
        mSetNickname.setRightText(UserSession.getInstance().getUname());
    }

    private void refreshIntroduce() {
        mSetIntroduce.setRightText(UserSession.getInstance().getIntroduce());
    }

    private void loadAvatar() {
        // Builds one drawable from the launcher bitmap with ImageUtils.genRoundIcon, passing 360,
        // a 2 dp length converted to pixels for this screen, and white. It serves as both the
        // placeholder and the error drawable, set next to the launcher resource ids.
        final Drawable circleIcon = ImageUtils.toDrawable(ImageUtils.genRoundIcon(ImageUtils.getBitmap(R.mipmap.ic_launcher), 360.0F, DensityUtils.dpToPx(this, 2.0F), Color.WHITE));
        ImageLoderConfig defaultConfig = new ImageLoderConfig.Builder()
                .setTransformMode(ImageLoderConfig.MODE_DEFAULT)
                .setCenterCrop(true)
                .setPlaceholderDrawable(circleIcon)
                .setErrorDrawable(circleIcon)
                .setPlaceholderResId(R.mipmap.ic_launcher)
                .setErrorResId(R.mipmap.ic_launcher)
                .setDiskCacheStrategy(ImageLoderConfig.MDiskCacheStrategy.NONE)
                .setPriority(ImageLoderConfig.LoadPriority.HIGH)
                .setFadeIn(true)
                .build();
        // Reads the head path at call time, so the call after an upload shows the path saved from
        // the re-fetched user.
        ImageLoaderFacade.loadWithConfig(mSetAvatar.getRightIcon(), TextFormats.toLocalPath(UserSession.getInstance().getHeadPath()), defaultConfig, null);
    }

    private void refreshPhone() {
        mSetPhone.setRightText(UserSession.getInstance().getUphone());
    }

    private void refreshWeChat() {
        // Shows whatever name the session holds, which may be the value from before initData's
        // requests complete.
        mSetWeChat.setRightText(UserSession.getInstance().getWechartName());
    }

    private void refreshQQ() {
        mSetQQ.setRightText(UserSession.getInstance().getQQName());
    }

    private void initData() {
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this);
        }
        if (userApi == null) {
            userApi = new UserApi();
        }
        if (thirdPartyApi == null) {
            thirdPartyApi = new ThirdPartyApi();
        }
        // The request with 0 fills the WeChat name and the one with 1 fills the QQ name, as their
        // callbacks show. Each callback takes the current session user, sets only its own name and
        // saves the whole object, so a name saved by the other callback is kept.
        thirdPartyApi.getAuthInfo(0, new SimpleObserver<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean bean) {
                UserInfo userinfo = UserSession.getInstance().getUserInfo();
                // Only the fetched user's uname is taken; the rest of the returned user is not
                // used.
                userinfo.setWechartName(bean.getUserinfo().getUname());
                UserSession.getInstance().save(userinfo);
                refreshWeChat();
            }
        });
        thirdPartyApi.getAuthInfo(1, new SimpleObserver<UserInfoResultBean>() {
            @Override
            public void onSuccess(UserInfoResultBean bean) {
                UserInfo userinfo = UserSession.getInstance().getUserInfo();
                userinfo.setQQName(bean.getUserinfo().getUname());
                UserSession.getInstance().save(userinfo);
                refreshQQ();
            }
        });
    }

    private void setPhotoCallback() {
        photoPicker.setCallback(this::onPickPhotoResult);
    }

    @Override
    @OnClick({R.id.set_avatar, R.id.set_nickname, R.id.set_introduce, R.id.set_phone, R.id.set_wechat_bind, R.id.set_qq_bind, R.id.give_evaluate, R.id.about_zhiling, R.id.cov_feedback, R.id.btn_sign_out})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.set_avatar:
                if (photoPicker.getDialog() != null) {
                    photoPicker.getDialog().show();
                }
                break;
            case R.id.set_nickname:
                EditTextActivity.start(this, EditTextActivity.TYPE_NICKNAME);
                break;
            case R.id.set_introduce:
                EditTextActivity.start(this, EditTextActivity.TYPE_INTRODUCE);
                break;
            case R.id.set_phone:
                ModifyVerifyActivity.start(this);
                break;
            case R.id.set_wechat_bind:
                // The binding screen receives the type and the name now in the session, which may
                // still be the value from before initData's request completes.
                BindingActivity.start(this, ThirdPartyLoginPresenter.Type.WE_CHART, UserSession.getInstance().getWechartName());
                break;
            case R.id.set_qq_bind:
                BindingActivity.start(this, ThirdPartyLoginPresenter.Type.QQ, UserSession.getInstance().getQQName());
                break;
            case R.id.give_evaluate:
                try {
                    // Opens the app's own store listing through a market: link built from its
                    // package name, in a new task.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // startActivity throws ActivityNotFoundException when no app handles market:
                    // links; the catch swallows it, so the tap then does nothing.
                    startActivity(marketIntent);
                } catch (Exception e) {
                }
                break;
            case R.id.about_zhiling:
                LocalWebActivity.start(this, LocalWebActivity.Type.ABOUT);
                break;
            case R.id.cov_feedback:
                FeedbackActivity.start(this);
                break;
            case R.id.btn_sign_out:
                // Sign-out is left entirely to UserSession.redirectToLogin; this screen does not
                // finish itself here.
                UserSession.getInstance().redirectToLogin();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches photoPicker first, and a photo result carries on through
        // onPickPhotoResult.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The request code is compared with the same TYPE_ constants passed to
            // EditTextActivity.start, so each edit refreshes only its own row and sends only its
            // own broadcast.
            if (requestCode == EditTextActivity.TYPE_NICKNAME) {
                refreshNickname();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanvedex.client.zhilin.user_nickname_change"));
            } else if (requestCode == EditTextActivity.TYPE_INTRODUCE) {
                refreshIntroduce();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanvedex.client.zhilin.user_introduce_change"));
            }
        }
    }

    @Override
    public void onPickPhotoResult(File file) {
        // Only a successful upload triggers fetchUserInfo, and the upload's message is shown only
        // after that fetch succeeds and the session is saved.
        userApi.uploadHeadPic(file, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (result.isSuccess()) {
                    /**
                     * 重新获取用户信息
                     */
                    userApi.fetchUserInfo(new SimpleObserver<UserInfoResultBean>() {
                        @Override
                        public void onSuccess(UserInfoResultBean bean) {
                            UserInfo userinfo = bean.getUserinfo();
                            UserSession.getInstance().save(userinfo);
                            ToastUtils.show(result.getMsg());
                            loadAvatar();
                            // Other screens learn of the new avatar through this local broadcast,
                            // which is sent only after the session has been updated.
                            LocalBroadcastManager.getInstance(SettingActivity.this).sendBroadcast(new Intent("com.lanvedex.client.zhilin.user_avatar_change"));
                        }
                    });

                }
            }
        });
    }
}
