/*
 * Lays out a row of small labels with white text, one TextView per Tag, inside a LinearLayout.
 * setTags builds each view through getTagView, gives every view after the first a left margin, and
 * copies the tag's text and background onto it. It keeps the views in tagViews in the same order
 * as the tags array.
 */
package com.lanvedex.client.zhilin.module.home.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.home.vo.Tag;
import com.lanvedex.client.zhilin.util.DensityUtils;

public class TagLayout extends LinearLayout {

    Tag[] tags;
    TextView[] tagViews;

    int padding;
    int spacing;

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupViews();
    }

    private void setupViews() {
    }

    public Tag[] getTags() {
        return tags;
    }

    /**
     * The array and every element in it must be non-null, because its length and each entry are
     * read. Each call appends new views after any already added.
     */
    public void setTags(Tag[] tags) {
        this.tags = tags;
        tagViews = new TextView[tags.length];
        for (int i = 0; i < tagViews.length; i++) {
            TextView tagView = getTagView();
            // The first tag sits flush at the start and each later one gets a 5 dp left margin, so
            // three tags give two gaps.
            if (i != 0) {
                ((LayoutParams) tagView.getLayoutParams()).leftMargin = DensityUtils.dpToPx(getContext(), 5);
            }
            tagView.setText(tags[i].getTagText());
            // View.setBackground needs API 16. Older devices get a flat colour from
            // getTagBackgroundColor, without the rounded corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tagView.setBackground(tags[i].getTagBackground());
            } else {
                tagView.setBackgroundColor(tags[i].getTagBackgroundColor());
            }
            tagViews[i] = tagView;
            addView(tagView);
        }
    }

    private TextView getTagView() {
        // The cast in setTags relies on these being LinearLayout.LayoutParams, which carry
        // leftMargin.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView tag = new TextView(getContext());
        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        // The value 9 passed to setTextSize(float) is read in sp.
        tag.setTextSize(9);
        tag.setPadding(DensityUtils.dpToPx(getContext(), 5),
                DensityUtils.dpToPx(getContext(), 1),
                DensityUtils.dpToPx(getContext(), 5),
                DensityUtils.dpToPx(getContext(), 1));
        tag.setLayoutParams(params);
        return tag;
    }
}
