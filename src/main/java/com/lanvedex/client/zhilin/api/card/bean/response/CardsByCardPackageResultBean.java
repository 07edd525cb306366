/*
 * Carries the card list of a card package; getList hands back the stored ArrayList itself, which
 * stays null until the field is filled.
 */
package com.lanvedex.client.zhilin.api.card.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.card.vo.CardBean;
import java.util.ArrayList;

/**
 * Response of getCardPackageCardsByCPId: the cards under "list".
 */
public class CardsByCardPackageResultBean extends BaseResponse {

    private ArrayList<CardBean> list;

    public ArrayList<CardBean> getList() {
        return list;
    }
}
