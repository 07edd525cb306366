/*
 * Holds the text and background of one label shown by TagLayout. Setting a colour also builds a
 * rounded GradientDrawable filled with that colour, and getTagBackground returns that drawable.
 */
package com.lanvedex.client.zhilin.module.home.vo;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;

import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.DensityUtils;

public class Tag {

    /**
     * Corner radius in dp, passed to DensityUtils.dpToPx when a background colour is set. Changing
     * it later does not alter a drawable that was already built.
     */
    int roundRadius = 2;
    int tagBackgroundColor;
    CharSequence tagText;
    GradientDrawable tagBackground;
    @DrawableRes
    int tagBackgroundDrawableRes;

    public int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    /**
     * Replaces any background given earlier through setTagBackground(GradientDrawable), and the
     * reverse also holds, so whichever of the two calls ran last wins.
     */
    public void setTagBackgroundColor(int tagBackgroundColor) {
        this.tagBackgroundColor = tagBackgroundColor;
        tagBackground = new GradientDrawable();
        tagBackground.setColor(tagBackgroundColor);
        tagBackground.setCornerRadius(DensityUtils.dpToPx(AppContext.getContext(), roundRadius));
    }

    public CharSequence getTagText() {
        return tagText;
    }

    public void setTagText(CharSequence tagText) {
        this.tagText = tagText;
    }

    public Drawable getTagBackground() {
        return tagBackground;
    }

    public void setTagBackground(GradientDrawable tagBackground) {
        this.tagBackground = tagBackground;
    }

    public void setTagBackground(@DrawableRes int tagBackgroundDrawableRes) {
        this.tagBackgroundDrawableRes = tagBackgroundDrawableRes;
    }
}
