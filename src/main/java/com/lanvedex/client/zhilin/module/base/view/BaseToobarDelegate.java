/*
 * Delegate for a toolbar layout with a text and an image slot on the left, in the centre and on
 * the right. After bindViews fills the fields, setters show a slot and set its text, image,
 * visibility or click listener. Every setter checks its view for null, so calls made before
 * binding, or after the fields are cleared, do nothing or only log. The centre text and centre
 * image replace each other, while the side slots show text and image independently.
 */
package com.lanvedex.client.zhilin.module.base.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Toolbar委托类
 */
public class BaseToobarDelegate extends AbstractViewDelegate {
    private static final String TAG = "BaseToobarDelegate";
    /**
     * These fields stay null until bindViews runs and become null again when the bindings are
     * cleared.
     */
    @BindView(R.id.tv_left)     TextView mTvLeft;
    @BindView(R.id.img_left)    ImageView mIvLeft;
    @BindView(R.id.tv_title)    TextView mTvTitle;
    @BindView(R.id.img_title)   ImageView mIvTitle;
    @BindView(R.id.tv_right)    TextView mTvRight;
    @BindView(R.id.img_right)   ImageView mIvRight;
    @BindView(R.id.toolbar)     Toolbar mToolbar;


    /**
     * A marker annotation with no members; with SOURCE retention it is not visible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    @Override
    public void bindViews() {
        // Nothing extra happens beyond the ButterKnife binding of the fields.
        super.bindViews();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_toolbar;
    }

    @Override
    public Toolbar getToolbar() {
        // Null until bindViews has run.
        return mToolbar;
    }

    public void setLeftText(CharSequence leftText) {
        // Shows the left text only; the left image's visibility is not changed.
        if (mTvLeft != null) {
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText(leftText);
        }
    }

    /**
     * 设置左边Imageview图片
     */
    public void setLeftImage(@DrawableRes int leftIcon) {
        // Shows the left image without hiding the left text.
        if (mIvLeft != null) {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvLeft.setImageResource(leftIcon);
        }

    }

    /**
     * 设置中间文本
     */
    public void setTitleText(CharSequence centerText) {
        // Unlike setTitleRes and the image setters, this does not hide the centre image, so both
        // can show at once.
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(centerText);
        }
    }

    /**
     * 设置中间文本
     */
    public void setTitleRes(@StringRes int centerText) {
        // The centre image is hidden first so the text takes its place.
        if (mIvTitle != null && mIvTitle.getVisibility() == View.VISIBLE) {
            mIvTitle.setVisibility(View.GONE);
        }

        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(centerText);
        }
    }

    /**
     * 设置中间Imageview图片(代替中间文本)
     */
    public void setTitleImage(Drawable centerIcon) {
        // The centre text is hidden first so the image takes its place.
        if (mTvTitle != null && mTvTitle.getVisibility() == View.VISIBLE) {
            mTvTitle.setVisibility(View.GONE);
        }

        if (mIvTitle != null) {
            mIvTitle.setVisibility(View.VISIBLE);
            mIvTitle.setImageDrawable(centerIcon);
        }
    }

    /**
     * 设置中间Imageview图片(代替中间文本)
     */
    public void setTitleImageRes(@DrawableRes int centerIcon) {
        // Same switch as setTitleImage, but the image comes from a drawable resource id.
        if (mTvTitle != null && mTvTitle.getVisibility() == View.VISIBLE) {
            mTvTitle.setVisibility(View.GONE);
        }

        if (mIvTitle != null) {
            mIvTitle.setVisibility(View.VISIBLE);
            mIvTitle.setImageResource(centerIcon);
        }
    }


    /**
     * 设置右边文本
     */
    public void setRightText(CharSequence rightText) {
        // Shows the right text without changing the right image.
        if (mTvRight != null) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(rightText);
        }
    }

    /**
     * 设置右边Imageview图片
     */

    public void setRightImage(@DrawableRes int rightIcon) {
        // Shows the right image without changing the right text.
        if (mIvRight != null) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(rightIcon);
        }

    }

    //左布局
    public void setLeftVisibility(int visibility) {
        // Applies to both left views, so passing View.VISIBLE also shows a view that was never
        // given content.
        if (mTvLeft != null) {
            mTvLeft.setVisibility(visibility);
        }
        if (mIvLeft != null) {
            mIvLeft.setVisibility(visibility);
        }

    }

    //中布局
    public void setTitleVisibility(int visibility) {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(visibility);
        }
        // Also undoes the text and image switch made by the title setters, since both centre views
        // get the same visibility.
        if (mIvTitle != null) {
            mIvTitle.setVisibility(visibility);
        }
    }

    //右布局
    public void setRightVisibility(int visibility) {
        if (mTvRight != null) {
            mTvRight.setVisibility(visibility);
        }
        if (mIvRight != null) {
            mIvRight.setVisibility(visibility);
        }
    }

    //设置parent 布局
    public void setToolbarVisibility(int visibility) {
        // Hides or shows the whole toolbar, leaving each slot's own visibility untouched.
        if (mToolbar != null) {
            mToolbar.setVisibility(visibility);
        }
    }

    //设置左侧返回箭头点击事件
    public void setImageBackListener(View.OnClickListener onClickListener) {
        // Makes the left image visible and gives it the listener; the left text keeps its own
        // listener.
        if (mIvLeft != null) {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvLeft.setOnClickListener(onClickListener);
        }
    }

    //设置左侧点击事件
    public void setLeftClickListener(View.OnClickListener onClickListener) {
        // The same listener goes on both left views; a missing view is logged, not thrown.
        if (mIvLeft != null) {
            mIvLeft.setOnClickListener(onClickListener);
        } else {
            Logger.errorMessage(TAG, "mIvLeft is null ,please check out");
        }

        if (mTvLeft != null) {
            mTvLeft.setOnClickListener(onClickListener);
        } else {
            Logger.errorMessage(TAG, "mTvLeft is null ,please check out");
        }

    }

    //设置右侧点击事件
    public void setRightClickListener(View.OnClickListener onClickListener) {
        // Works like setLeftClickListener for the two right views.
        if (mIvRight != null) {
            mIvRight.setOnClickListener(onClickListener);
        } else {
            Logger.errorMessage(TAG, "mIvRight is null ,please check out");
        }

        if (mTvRight != null) {
            mTvRight.setOnClickListener(onClickListener);
        } else {
            Logger.errorMessage(TAG, "mTvRight is null ,please check out");
        }
    }

}
