/*
 * Inflates a fixed row layout into itself and shows its parts according to XML attributes. The
 * constructor reads the attributes into fields, then applyAttributes inflates the layout, binds
 * the child views through ButterKnife and turns on each part that was given a value. Parts with no
 * value keep the visibility set in the layout file. After construction, the setters work on the
 * bound views directly and make each one visible.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvedex.client.zhilin.R;

public class CoustomOptionBarView extends ConstraintLayout {
    @BindView(R.id.iv_option_bar_left_icon)
    ImageView mLeftIcon;

    @BindView(R.id.tv_option_bar_title)
    TextView mTitle;

    @BindView(R.id.tv_option_bar_sub_title)
    TextView mSubTitle;

    @BindView(R.id.driver_line)
    View mDriverLine;

    @BindView(R.id.iv_option_bar_right_icon)
    ImageView mRightIcon;  // 右边的图标 可不传

    @BindView(R.id.tv_option_bar_right_text)
    TextView mRightText;   // 编辑的内容 可不传

    @BindView(R.id.et_option_bar_right_edit)
    EditText mRightEdit;   // 编辑框 可不传

    @BindView(R.id.iv_option_bar_allow)
    ImageView mAllow;      //向右的箭头 可不传


    /**
     * These attribute values are read once in the constructor and used only by applyAttributes;
     * the later setters do not update them.
     */
    Drawable leftIconDrawable;
    String titleText;
    String subTitleText;
    boolean showDriverLine;
    Drawable rightIconDrawable;
    String rightText;
    boolean showAllow;

    public CoustomOptionBarView(Context context) {
        this(context,null);
    }

    public CoustomOptionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoustomOptionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The divider defaults to shown and the arrow to hidden.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoustomOptionBarView);
        leftIconDrawable = array.getDrawable(R.styleable.CoustomOptionBarView_option_bar_left_icon);
        titleText = array.getString(R.styleable.CoustomOptionBarView_option_bar_title);
        subTitleText = array.getString(R.styleable.CoustomOptionBarView_option_bar_sub_title);
        showDriverLine = array.getBoolean(R.styleable.CoustomOptionBarView_option_bar_driver_line, true);
        rightIconDrawable = array.getDrawable(R.styleable.CoustomOptionBarView_option_bar_right_icon);
        rightText = array.getString(R.styleable.CoustomOptionBarView_option_bar_right_text);
        showAllow = array.getBoolean(R.styleable.CoustomOptionBarView_option_bar_allow, false);
        array.recycle();

        // Must run after the attributes are read, because it reads these fields, and before any
        // getter or setter is used, because the bound views are null until ButterKnife.bind runs.
        applyAttributes();
    }

    private void applyAttributes() {
        // Passing this with attachToRoot true adds the layout to this view and returns this view,
        // so ButterKnife searches the whole row for the ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_option_bar, this, true);
        ButterKnife.bind(this, view);
        // The icon, title, subtitle, right icon and right text are only ever switched to visible
        // here and never hidden, so when no value is given their visibility comes from the layout.
        if (leftIconDrawable != null) {
            mLeftIcon.setVisibility(VISIBLE);
            mLeftIcon.setImageDrawable(leftIconDrawable);
        }
        if (!TextUtils.isEmpty(titleText)) {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(titleText);
        }
        if (!TextUtils.isEmpty(subTitleText)) {
            mSubTitle.setVisibility(VISIBLE);
            mSubTitle.setText(subTitleText);
        }

        // The divider and the arrow are set both ways because their attributes have defaults: true
        // for the divider and false for the arrow.
        if (showDriverLine) {
            mDriverLine.setVisibility(VISIBLE);
        } else {
            mDriverLine.setVisibility(GONE);
        }
        if (rightIconDrawable != null) {
            mRightIcon.setVisibility(VISIBLE);
            mRightIcon.setImageDrawable(rightIconDrawable);
        }
        if (!TextUtils.isEmpty(rightText)) {
            mRightText.setVisibility(VISIBLE);
            mRightText.setText(rightText);
        }
        if (showAllow) {
            mAllow.setVisibility(VISIBLE);
        } else {
            mAllow.setVisibility(GONE);
        }
    }

    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Like setSubTitle and setRightText, this forces the view visible, so it can reveal a part the
     * XML left hidden; even empty text leaves it visible.
     */
    public void setTitle(CharSequence title) {
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        mSubTitle.setVisibility(VISIBLE);
        mSubTitle.setText(subTitle);
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    /**
     * Replaces only the field reference, so the inflated icon stays in the layout, and
     * getRightIcon returns the passed view from then on.
     */
    public void setRightIcon(ImageView rightIcon) {
        this.mRightIcon = rightIcon;
    }

    public TextView getRightText() {
        return mRightText;
    }

    public void setRightText(CharSequence rightText) {
        mRightText.setVisibility(VISIBLE);
        mRightText.setText(rightText);
    }

    public EditText getRightEdit() {
        return mRightEdit;
    }

    /**
     * Like setRightIcon, this swaps the field without touching the inflated layout.
     */
    public void setRightEdit(EditText rightEdit) {
        this.mRightEdit = rightEdit;
    }
}
