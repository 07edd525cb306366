/*
 * A card-package bean that also carries a caller-supplied int position, so a history record can be
 * built from a bean and then used as one again.
 */
package com.lanvedex.client.zhilin.model.vo;

import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;

public class CardPackageHistory extends CardPackageBean {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Builds a new record and copies only the seven properties set below, then the position. The
     * bean passed in must not be null.
     */
    public static CardPackageHistory fromBean(CardPackageBean bean, int position) {
        CardPackageHistory history = new CardPackageHistory();
        history.setCardPackageId(bean.getCardPackageId());
        history.setCardPackageName(bean.getCardPackageName());
        history.setExamGrade(bean.getExamGrade());
        history.setExamName(bean.getExamName());
        history.setTitlePic(bean.getTitlePic());
        history.setTitle(bean.getTitle());
        history.setType(bean.getType());
        history.setPosition(position);
        return history;
    }

    /**
     * Returns this same object, not a copy, so changes made through either reference are shared.
     */
    public CardPackageBean asBean() {
        return this;
    }
}
