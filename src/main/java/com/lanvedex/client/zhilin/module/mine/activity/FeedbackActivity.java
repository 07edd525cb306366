/*
 * Feedback screen where the user types a suggestion and attaches compressed photos, then submits
 * both through FeedbackApi. imageList backs a horizontal RecyclerView and keeps an add-button
 * item, whose file path is null, as its last entry; tapping that item opens the photo picker, and
 * tapping any other item opens the full-size viewer. A picked photo is resolved to a file path and
 * compressed, then it takes over the add-button slot and a new add button is appended. A result
 * from the viewer can remove an image, and the submit button is enabled only while the suggestion
 * has text besides spaces.
 */
package com.lanvedex.client.zhilin.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.feedback.bean.FeedbackApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.location.PhotoPicker;
import com.lanvedex.client.zhilin.module.mine.adapter.FeedbackImageAdapter;
import com.lanvedex.client.zhilin.module.mine.vo.FeedbackImageBean;
import com.lanvedex.client.zhilin.util.FileUris;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.AppDirectories;

import indi.toaok.pluto.core.luban.ImageCompressor;
import indi.toaok.pluto.core.luban.OnCompressListener;
import indi.toaok.utils.core.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FeedbackActivity extends BaseToolbarActivity implements PhotoPicker.ImagePickCallback {
    /**
     * Request code for the viewer, matched in onActivityResult to read back an image to delete.
     */
    private static final int REQUEST_ORIGINAL_IMAGE = 0xf001;
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_suggest) EditText mSuggest;
    @BindView(R.id.recycler_feedback) RecyclerView mRecyclerImage;
    @BindView(R.id.tv_feedback_submit) TextView mFeedbackSubmit;

    /**
     * Images in display order followed by the add-button item; the list is handed to the adapter,
     * and each change here is followed by notifyDataSetChanged.
     */
    ArrayList<FeedbackImageBean> imageList;

    PhotoPicker imagePicker;

    FeedbackImageAdapter imageAdapter;

    FeedbackApi feedbackApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initPage();
    }


    /**
     * initData must run first: setupViews builds the adapter only when imageList is non-null,
     * and setupListeners needs imagePicker.
     */
    private void initPage() {
        initData();
        setupViews();
        setupListeners();
    }

    private void setupViews() {
        setTitle(R.string.advice_feedback);
        // initData has already set imageList, so this branch runs; addAddButton needs
        // imageAdapter, which is why it comes last.
        if (imageList != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerImage.setLayoutManager(linearLayoutManager);
            imageAdapter = new FeedbackImageAdapter();
            imageAdapter.setItemOnClickListener((FeedbackImageBean imageBean) -> {
                onImageClicked(imageBean);
            });
            imageAdapter.setImages(imageList);
            mRecyclerImage.setAdapter(imageAdapter);
            addAddButton();
        }
    }

    private void onImageClicked(FeedbackImageBean imageBean) {
        // The add-button item is the one with no file path.
        if (TextUtils.isEmpty(imageBean.getFilePath())) {
            showPicker();
        }else {
            openOriginalImage(imageBean);
        }
    }

    private void initData() {
        imageList = new ArrayList<>();
        imagePicker = new PhotoPicker(this);
        feedbackApi = new FeedbackApi();
    }

    private void setupListeners() {
        if (imagePicker != null) {
            imagePicker.setImagePickCallback(this);
            imagePicker.setCropEnabled(false);
        }
        mSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only space characters are removed before the check, e.g. "   " leaves the button
                // disabled.
                if (!TextUtils.isEmpty(editable.toString().replace(" ",""))) {
                    mFeedbackSubmit.setEnabled(true);
                }else {
                    mFeedbackSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_feedback_submit})
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_feedback_submit) {
            if (feedbackApi == null) {
                feedbackApi = new FeedbackApi();
            }
            // The suggestion is sent trimmed, together with the paths the adapter reports; a toast
            // is shown only for a response that reports success.
            feedbackApi.feedback(imageAdapter.getImagePaths(), mSuggest.getText().toString().trim(), new SimpleObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse value) {
                    if (value.isSuccess()) {
                        ToastUtils.show(value.getMsg());
                    }
                }
            });
        }
    }

    private void showPicker() {
        if (imagePicker != null) {
            imagePicker.getPickDialog().show();
        }
    }

    private void openOriginalImage(FeedbackImageBean imageBean) {
        ViewOriginalImageActivity.startForResult(this,imageBean,REQUEST_ORIGINAL_IMAGE);
    }

    private void addAddButton() {
        addImageItem(R.drawable.icon_image_add,null);
    }

    private void addImage(String filePath) {
        addImageItem(-1,filePath);
    }

    /**
     * An empty filePath appends a new item, as for the add button; a real path overwrites the last
     * item, which is the add button. E.g. [add] becomes [photo], and addAddButton then makes it
     * [photo, add].
     */
    private void addImageItem(@DrawableRes int drawableRes,String filePath){
        if (imageList == null) {
            imageList = new ArrayList<>();
            imageAdapter.setImages(imageList);
        }
        FeedbackImageBean imageBean = new FeedbackImageBean();
        imageBean.setFilePath(filePath);
        imageBean.setDrawableRes(drawableRes);
        if (TextUtils.isEmpty(filePath)) {
            imageList.add(imageBean);
        }else {
            imageList.set(imageList.size() - 1, imageBean);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker first so it can finish its own flows; the viewer check
        // below runs independently.
        if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode,resultCode,data);
        }
        if (requestCode == REQUEST_ORIGINAL_IMAGE && resultCode == RESULT_OK) {
            // The viewer returns the image to delete under this extra; remove(Object) drops the
            // first list entry equal to it.
            FeedbackImageBean deletedImage = data.getParcelableExtra("result_is_delete");
            if (deletedImage != null && imageAdapter != null) {
                imageList.remove(deletedImage);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onImagePicked(Uri result) {
        // Nothing to add to before initData has run.
        if (imageList == null) {
            return;
        }
        String filePath = FileUris.getFilePath(this, result);
        if (!TextUtils.isEmpty(filePath)) {
            // The image joins the list only once compression succeeds; a failure adds nothing.
            ImageCompressor.with(this)
                    .load(filePath)
                    .ignoreBy(100)
                    .setTargetDir(AppDirectories.getCompressDir())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Logger.info("onStart:开始鲁班压缩 ");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Order matters: addImage overwrites the add-button slot, then
                            // addAddButton appends a fresh one at the end.
                            addImage(file.getAbsolutePath());
                            addAddButton();
                            Logger.info("onSuccess: 鲁班压缩成功 ：");
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                // The size is read only for the log; an IOException here is
                                // printed and does not undo the add above.
                                int fileSize = fileInputStream.available();
                                fileInputStream.close();
                                Logger.infoMessage("tag", "鲁班压缩 size--->:byte:" + fileSize + "    kb:" + (fileSize / 1024.0f));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
        }else {
            ToastUtils.show("");
        }
    }
}
