package com.lanvedex.client.zhilin.api.card.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getCardPackageQuestionByCardId: uid and the card id.
 */
public class QuestionsByCardPackageRequestBean extends BaseRequest {

    String uid;
    String card_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCardId(String card_id) {
        this.card_id = card_id;
    }
}
