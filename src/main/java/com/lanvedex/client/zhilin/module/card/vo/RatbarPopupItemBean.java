/*
 * Holds a single drawable resource id for one entry of a rating popup.
 */
package com.lanvedex.client.zhilin.module.card.vo;

import android.support.annotation.DrawableRes;

public class RatbarPopupItemBean {
    @DrawableRes
    int drawbleRes;


    public RatbarPopupItemBean(@DrawableRes int drawbleRes) {
        this.drawbleRes = drawbleRes;
    }

    public int getDrawbleRes() {
        return drawbleRes;
    }

    public void setDrawbleRes(@DrawableRes int drawbleRes) {
        this.drawbleRes = drawbleRes;
    }
}
