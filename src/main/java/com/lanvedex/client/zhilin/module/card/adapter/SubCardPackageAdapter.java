/*
 * Binds each sub card package into a row showing its exam name, its package name, a green divider
 * and a thumbnail loaded from the local path of its title picture. Clicks on the row layout go to
 * the adapter's child-click listener.
 */
package com.lanvedex.client.zhilin.module.card.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.vo.SubCardPackageBean;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;

import java.util.List;

public class SubCardPackageAdapter extends BaseQuickAdapter<SubCardPackageBean, BaseViewHolder> {

    public SubCardPackageAdapter(int layoutResId, @Nullable List<SubCardPackageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubCardPackageBean item) {
        bindSubCardPackage(helper,item);
    }

    protected void bindSubCardPackage(BaseViewHolder holder,SubCardPackageBean cardPackageBean){
        holder.addOnClickListener(R.id.item_sub_card_package_layout);

        holder.setText(R.id.tv_sub_card_package_title,cardPackageBean.getExamName());
        holder.setText(R.id.tv_sub_card_package_name,cardPackageBean.getCardPackageName());

        // The divider is set on every bind, so every row shows the same green divider whatever its
        // data.
        holder.setImageResource(R.id.iv_divider,R.drawable.bag_divider_green);

        ImageLoaderFacade.loadUrl(holder.getView(R.id.iv_sub_card_package_in), TextFormats.toLocalPath(cardPackageBean.getTitlePic()));
    }
}
