/*
 * Shows one page of a guide: an image and, only on pages created with isShow true, a start button
 * whose click asks the hosting GuideActivity to finish the guide. newInstance stores both values
 * in the argument Bundle. onCreate copies them into fields, and onViewCreated then applies them to
 * the views bound from the layout, so the arguments are always read before the views are updated.
 */
package com.lanvedex.client.zhilin.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.home.activity.GuideActivity;

public class GuideFragment extends BaseNormalFragment {

    private static final String EXTRA_IMG_RES = "extra_img_res";
    private static final String EXTRA_IS_SHOW = "extra_is_show";

    @BindView(R.id.iv_guide)
    ImageView mImgGuide;

    @BindView(R.id.btn_start_zhilin)
    TextView mStartZhilin;

    int imageRes;
    boolean isShow;

    /**
     * Passing the values through setArguments rather than through fields lets them survive the
     * system recreating the fragment, since readArguments reads them again in onCreate.
     */
    public static GuideFragment newInstance(@DrawableRes int imageRes, boolean isShow) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_IMG_RES, imageRes);
        bundle.putBoolean(EXTRA_IS_SHOW, isShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        updateViews();
        initListeners();
    }

    private void updateViews() {
        mImgGuide.setImageResource(imageRes);
        if (isShow) {
            mStartZhilin.setVisibility(View.VISIBLE);
        } else {
            mStartZhilin.setVisibility(View.GONE);
        }
    }

    /**
     * If no arguments were set, imageRes stays 0 and isShow stays false; if only a key is missing,
     * the placeholder image and a hidden button are used instead.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageRes = arguments.getInt(EXTRA_IMG_RES, R.drawable.image_placeholder);
            isShow = arguments.getBoolean(EXTRA_IS_SHOW, false);
        }
    }

    @OnClick({R.id.btn_start_zhilin})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Assumes the host activity is a GuideActivity; any other host makes the cast below
            // throw ClassCastException.
            case R.id.btn_start_zhilin:
                ((GuideActivity)getActivity()).finishGuide();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    private void initListeners() {
    }
}
