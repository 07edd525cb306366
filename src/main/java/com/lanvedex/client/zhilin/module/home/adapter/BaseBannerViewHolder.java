/*
 * Minimal holder type that the banner adapters extend, so BaseBannerAdapter can bound its holder
 * type parameter to it.
 */
package com.lanvedex.client.zhilin.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseBannerViewHolder extends RecyclerView.ViewHolder{

    public BaseBannerViewHolder(View itemView) {
        super(itemView);
    }
}
