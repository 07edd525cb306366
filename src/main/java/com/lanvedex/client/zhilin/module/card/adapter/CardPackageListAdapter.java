/*
 * Lists purchased card packages with two kinds of row: a head row for the latest practice history
 * and ordinary package rows. The type of each item picks its layout through the pairs registered
 * in the constructor. bindItem then fills the views of that layout and sends clicks on the row
 * layout to the adapter's child-click listener.
 */
package com.lanvedex.client.zhilin.module.card.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageItemBean;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.imageloder.core.ImageLoaderFacade;

import java.util.List;

public class CardPackageListAdapter extends BaseMultiItemQuickAdapter<CardPackageItemBean, BaseViewHolder> {

    public CardPackageListAdapter(List<CardPackageItemBean> data) {
        super(data);
        // Ties each item type to its layout, and convert sees the same type through getItemType.
        addItemType(CardPackageItemBean.CURRENT_CARD_ITEM, R.layout.item_card_package_head_view);
        addItemType(CardPackageItemBean.CARD_ITEM, R.layout.item_card_package_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardPackageItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, CardPackageItemBean item) {
        CardPackageBean cardPackageBean = item.getCardPackageBean();
        // A row whose item carries no package is left unbound and gets no click listener.
        if (cardPackageBean == null) {
            return;
        }
        switch (item.getItemType()) {
            case CardPackageItemBean.CURRENT_CARD_ITEM:
                holder.addOnClickListener(R.id.item_head_card_package_layout);
                // The head row shows only the thumbnail and the package name.
                ImageLoaderFacade.loadUrl(holder.getView(R.id.iv_card_thumbnail), TextFormats.toLocalPath(cardPackageBean.getTitlePic()));
                holder.setText(R.id.tv_card_title, cardPackageBean.getCardPackageName());
                break;
            case CardPackageItemBean.CARD_ITEM:
                holder.addOnClickListener(R.id.item_card_package_layout);
                ImageLoaderFacade.loadUrl(holder.getView(R.id.iv_card_thumbnail), TextFormats.toLocalPath(cardPackageBean.getTitlePic()));
                holder.setText(R.id.tv_card_grade, cardPackageBean.getExamGrade());
                holder.setText(R.id.tv_card_title, cardPackageBean.getTitle());
                holder.setText(R.id.tv_card_type, cardPackageBean.getType());
                // The package count is formatted into the card_amount string resource using the
                // adapter's context.
                holder.setText(R.id.tv_card_amount, mContext.getString(R.string.card_amount, cardPackageBean.getCardPackageCount()));
                break;
        }
    }
}
