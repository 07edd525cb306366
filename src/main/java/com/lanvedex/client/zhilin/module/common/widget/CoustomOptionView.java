/*
 * A row with one icon and one line of text, both taken from XML attributes. The constructor reads
 * the attributes, then initViews inflates the layout into this view, binds the two children and
 * applies the values. After that, the setters replace the icon or the text by resource id or by
 * value.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvedex.client.zhilin.R;

public class CoustomOptionView extends ConstraintLayout {
    @BindView(R.id.iv_option_icon)
    ImageView mImageView;
    @BindView(R.id.tv_option_des)
    TextView mTextView;

    /**
     * These values are kept only for initViews; the setters do not update them.
     */
    Drawable iconDrawable;
    String text;

    public CoustomOptionView(Context context) {
        this(context, null);
    }

    public CoustomOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoustomOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A missing icon or text stays null, which clears the image and shows empty text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoustomOptionView);
        iconDrawable = array.getDrawable(R.styleable.CoustomOptionView_option_icon);
        text = array.getString(R.styleable.CoustomOptionView_option_des);
        array.recycle();
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_option, this, true);
        ButterKnife.bind(this, view);
        mImageView.setImageDrawable(iconDrawable);
        mTextView.setText(text);
    }

    /**
     * Each setter skips its call while the bound view is null, which here happens only after
     * unbinding, since the constructor binds before it returns.
     */
    public void setImageView(@DrawableRes int id) {

        if (mImageView != null)
            mImageView.setImageResource(id);
    }

    public void setImageView(Drawable drawable){
        if (mImageView != null)
            mImageView.setImageDrawable(drawable);
    }


    public void setTextView(CharSequence text) {
        if (mTextView != null)
            mTextView.setText(text);
    }

    /**
     * Expects a string resource id; an int that is not one makes TextView throw a
     * resource-not-found exception.
     */
    public void setTextView(@StringRes int ref) {
        if (mTextView != null)
            mTextView.setText(ref);
    }
}
