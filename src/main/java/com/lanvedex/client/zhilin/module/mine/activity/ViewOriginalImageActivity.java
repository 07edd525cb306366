/*
 * Shows one image full screen in a zoomable photo view and can hand that image back to the caller
 * as deleted. Three static starters build the launching intent: one passes a Uri, one wraps a file
 * path in a FeedbackImageBean, and one passes a bean and waits for a result. On create, the intent
 * is read first. Then the view loads the Uri directly or, if no Uri was passed, loads the bean's
 * file path through the image loader. Tapping the delete view returns the bean under
 * RESULT_IS_DELETE with RESULT_OK and closes the screen.
 */
package com.lanvedex.client.zhilin.module.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.mine.vo.FeedbackImageBean;

import indi.toaok.imageloder.core.ImageLoaderFacade;
import indi.toaok.pluto.core.photoview.PhotoView;
import indi.toaok.pluto.core.photoview.PhotoViewAttacher;

public class ViewOriginalImageActivity extends BaseToolbarActivity {

    @BindView(R.id.photo_view)
    PhotoView photoView;

    /**
     * Set from EXTRA_URI; when it is non-null it takes priority over imageBean for what is shown.
     */
    Uri imageUri;

    /**
     * Read from EXTRA_DATA only when no Uri was passed, so after a Uri launch it stays null.
     */
    FeedbackImageBean imageBean;

    private PhotoViewAttacher attacher;

    private static final String EXTRA_URI = "extra_uri";
    private static final String EXTRA_DATA = "extra_data";


    public static void startByUri(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setClass(context, ViewOriginalImageActivity.class);

        intent.putExtra(EXTRA_URI, uri);

        context.startActivity(intent);
    }


    public static void startByData(Context context, String filePath) {
        Intent intent = new Intent();
        intent.setClass(context, ViewOriginalImageActivity.class);

        // The viewer reads EXTRA_DATA as a FeedbackImageBean, so the path goes in one.
        FeedbackImageBean bean = new FeedbackImageBean();
        bean.setFilePath(filePath);
        intent.putExtra(EXTRA_DATA, bean);

        context.startActivity(intent);
    }

    /**
     * Key of the result extra holding the bean the user chose to delete; a caller of
     * startForResult gets it back together with RESULT_OK.
     */
    public static final String RESULT_IS_DELETE = "result_is_delete";

    public static void startForResult(Activity activity, FeedbackImageBean data, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ViewOriginalImageActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_original_image);
        init();
    }

    private void init() {
        // parseIntent must run first, because setupViews reads imageUri and imageBean.
        parseIntent();
        setupViews();
        setupListeners();
    }


    private void setupListeners() {
    }

    private void setupViews() {
        // 黑色主题
        setToolbarColor(ContextCompat.getColor(this, R.color.colorBlack));

        // A Uri wins over the bean; a bean with an empty file path leaves the photo view without
        // an image.
        if (imageUri != null) {
            photoView.setImageURI(imageUri);
        } else if (!TextUtils.isEmpty(imageBean.getFilePath())) {
            ImageLoaderFacade.loadUrl(photoView, imageBean.getFilePath());
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUri = intent.getParcelableExtra(EXTRA_URI);
        }
        if (imageUri == null){
            imageBean = intent.getParcelableExtra(EXTRA_DATA);
        }
    }


    @Override
    @OnClick(value = R.id.tv_delete)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_delete:
                Intent intent = new Intent();
                // The result carries the bean received in EXTRA_DATA, and finish then returns
                // control to the activity that called startForResult.
                intent.putExtra(RESULT_IS_DELETE, imageBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
