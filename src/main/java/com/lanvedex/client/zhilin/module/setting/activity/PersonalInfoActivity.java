/*
 * Shows the signed-in user's avatar, nickname and introduction from UserSession and lets the user
 * change them. The avatar row opens PhotoPicker's dialog, and the two text rows open
 * EditTextActivity. Activity results go to PhotoPicker first, which hands a picked file back
 * through onPickPhotoResult. That method uploads the file, fetches the user info again, saves it
 * to the session and reloads the avatar. Edited text is read back from the session when an edit
 * returns, and local broadcasts tell other screens about nickname and avatar changes.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.user.UserApi;
import com.lanvedex.client.zhilin.api.user.bean.response.UserInfoResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.location.PhotoPicker;
import com.lanvedex.client.zhilin.module.common.widget.CoustomOptionBarView;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;
import indi.toaok.imageloder.core.ImageLoderConfig;
import indi.toaok.utils.core.ToastUtils;

import java.io.File;

/**
 * 个人信息页面
 *
 */
public class PersonalInfoActivity extends BaseToolbarActivity implements PhotoPicker.PhotoPickCallback {
    @BindView(R.id.set_avatar)
    CoustomOptionBarView mSetAvatar;
    @BindView(R.id.set_nickname)
    CoustomOptionBarView mSetNickname;
    @BindView(R.id.set_introduce)
    CoustomOptionBarView mSetIntroduce;


    /**
     * Both helpers are created in createHelpers, and onClick, onActivityResult and the photo
     * callback assume they are already set.
     */
    UserApi userApi;
    PhotoPicker photoPicker;

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, PersonalInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        init();
    }

    /**
     * createHelpers must run before setPhotoCallback, which registers this screen on photoPicker.
     */
    private void init() {
        createHelpers();
        setupViews();
        setPhotoCallback();
    }

    private void setupViews() {
        setTitle(R.string.personal_info);
        loadAvatar();
        refreshNickname();
        refreshIntroduce();

    }

    private void refreshNickname() {
        mSetNickname.setRightText(UserSession.getInstance().getUname());
    }

    private void refreshIntroduce() {
        mSetIntroduce.setRightText(UserSession.getInstance().getIntroduce());
    }

    /**
     * Converts the session's head path with TextFormats.toLocalPath and shows the launcher icon
     * while loading or on error. This method runs again after an upload, once the session holds
     * the new user info.
     */
    private void loadAvatar() {
        ImageLoderConfig defaultConfig = new ImageLoderConfig.Builder()
                .setTransformMode(ImageLoderConfig.MODE_DEFAULT)
                .setCenterCrop(true)
                .setPlaceholderResId(R.mipmap.ic_launcher)
                .setErrorResId(R.mipmap.ic_launcher)
                .setDiskCacheStrategy(ImageLoderConfig.MDiskCacheStrategy.NONE)
                .setPriority(ImageLoderConfig.LoadPriority.HIGH)
                .setFadeIn(true)
                .build();
        ImageLoaderFacade.loadWithConfig(mSetAvatar.getRightIcon(), TextFormats.toLocalPath(UserSession.getInstance().getHeadPath()), defaultConfig, null);
    }

    /**
     * Each helper is created only if absent, so a repeated call keeps the existing instances.
     */
    private void createHelpers() {
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this);
        }
        if (userApi == null) {
            userApi = new UserApi();
        }
    }

    private void setPhotoCallback() {
        photoPicker.setCallback(this::onPickPhotoResult);
    }

    @Override
    @OnClick({R.id.set_avatar, R.id.set_nickname, R.id.set_introduce})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.set_avatar:
                // The dialog is shown only when PhotoPicker returns one; with none, the tap does
                // nothing.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to photoPicker, which reports a picked photo through
        // onPickPhotoResult. An edit's result refreshes its row and the mine tab.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data refreshes both text rows, whatever its request code, and
        // only the nickname broadcast is sent.
        if (resultCode == RESULT_OK && data != null) {
            refreshNickname();
            refreshIntroduce();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanvedex.client.zhilin.user_nickname_change"));
        }
    }

    @Override
    public void onPickPhotoResult(File file) {
        // The upload response only decides whether to go on; its message is shown later, once the
        // re-fetched user info has been saved. An unsuccessful result leaves the session and the
        // avatar as they were.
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
                            // The fetched user replaces the stored one before loadAvatar runs, so
                            // the avatar is read from the new head path.
                            UserSession.getInstance().save(userinfo);
                            ToastUtils.show(result.getMsg());
                            loadAvatar();
                            LocalBroadcastManager.getInstance(PersonalInfoActivity.this).sendBroadcast(new Intent("com.lanvedex.client.zhilin.user_avatar_change"));
                        }
                    });

                }
            }
        });
    }
}
