/*
 * Wraps a CardPackageBean with a view-type code so that a BaseRecyclerViewAdapterHelper multi-type
 * list can choose a layout for each row.
 */
package com.lanvedex.client.zhilin.module.card.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CardPackageItemBean implements MultiItemEntity {
    /**
     * These two codes are the view types this class defines. The constructor does not check the
     * value it receives.
     */
    public static final int CURRENT_CARD_ITEM = 1;
    public static final int CARD_ITEM = 2;

    CardPackageBean mCardPackageBean;
    int itemtype;

    public CardPackageItemBean(int itemtype,CardPackageBean cardPackageBean) {
        this.mCardPackageBean = cardPackageBean;
        this.itemtype = itemtype;
    }

    @Override
    public int getItemType() {
        return itemtype;
    }

    public CardPackageBean getCardPackageBean() {
        return mCardPackageBean;
    }
}
