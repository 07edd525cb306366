/*
 * Shows each popup item as an image taken from the item's drawable resource. Clicks on that image
 * go to the adapter's child-click listener, which receives the item's position.
 */
package com.lanvedex.client.zhilin.module.card.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.vo.RatbarPopupItemBean;

import java.util.List;

public class RatbarPopupAdapter extends BaseQuickAdapter<RatbarPopupItemBean, BaseViewHolder> {

    public RatbarPopupAdapter(int layoutResId, @Nullable List<RatbarPopupItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RatbarPopupItemBean item) {
        bindRatbar(helper, item);
    }

    protected void bindRatbar(BaseViewHolder holder, RatbarPopupItemBean item) {
        holder.addOnClickListener(R.id.iv_ratbar);
        holder.setImageResource(R.id.iv_ratbar, item.getDrawbleRes());
    }
}
