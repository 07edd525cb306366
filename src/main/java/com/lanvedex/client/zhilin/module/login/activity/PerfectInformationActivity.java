/*
 * Lets a newly bound user pick an avatar and enter a nickname, then uploads both. A PhotoPicker
 * owned by this screen shows the pick dialog and receives the results forwarded from
 * onActivityResult. It reports the chosen file back through onPickPhotoResult, which shows a
 * circular preview. Submitting sends the picker's current file with the nickname and opens the
 * main screen when the response reports success.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.user.UserApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.location.PhotoPicker;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.FileUris;

import indi.toaok.utils.core.CircleCropUtils;
import indi.toaok.utils.core.ToastUtils;

import java.io.File;
import java.io.InputStream;

/**
 * 完善个人信息：设置头像和昵称
 */

public class PerfectInformationActivity extends BaseToolbarActivity implements
        PhotoPicker.PhotoPickCallback {

    @BindView(R.id.iv_avatar)
    ImageView mAvatarImg;
    @BindView(R.id.et_nickname)
    EditText mNickName;
    PhotoPicker photoPicker;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PerfectInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        initPage();
    }

    private void initPage() {
        setupToolbar();
        initPicker();
        bindPicker();
    }

    private void setupToolbar() {
        toolbarDelegate.setTitleVisibility(View.GONE);
        toolbarDelegate.setRightVisibility(View.GONE);
        toolbarDelegate.setLeftVisibility(View.GONE);
    }

    private void initPicker() {
        // Created only once. The picker keeps the chosen file, which submit reads later.
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this);
        }
    }

    private void bindPicker() {
        // Registers this activity as the callback, so the picker reports the chosen file through
        // onPickPhotoResult.
        photoPicker.setPickCallback(this);
    }

    @OnClick({R.id.iv_avatar, R.id.btn_login})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_avatar:
                //选择图片
                if (photoPicker.getPickDialog() != null) {
                    photoPicker.getPickDialog().show();
                }
                break;
            case R.id.btn_login:
                // The avatar is required but the nickname is not: an empty nickname, or one made
                // only of spaces, is sent as an empty string.
                if (photoPicker.getPhotoFile() != null) {
                    UserApi userApi = new UserApi();
                    userApi.uploadRegisterPic(photoPicker.getPhotoFile(),
                            mNickName.getText().toString().replace(" ", ""),
                            new SimpleObserver<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse baseResponse) {
                                    // A response whose isSuccess is false shows nothing and leaves
                                    // the user on this screen.
                                    if (baseResponse.isSuccess()) {
                                        ToastUtils.show(baseResponse.getMsg());
                                        MainActivity.start(PerfectInformationActivity.this);
                                    }
                                }
                            });
                } else {
                    ToastUtils.show("请设置头像");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker, whatever its request code.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPickPhotoResult(final File file) {
        try {
            // The file is read through a Uri and the content resolver rather than by opening its
            // path directly.
            Uri uri = FileUris.getUri(this, file);
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory
                    .decodeStream(in);
            in.close();
            mAvatarImg.setImageBitmap(CircleCropUtils.cropToCircle(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
