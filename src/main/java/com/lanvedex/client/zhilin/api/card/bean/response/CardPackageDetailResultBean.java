/*
 * Response for /getCardPackage: the BaseResponse fields plus one cardPackage detail object, which
 * the caller's observer reads through the getter.
 */
package com.lanvedex.client.zhilin.api.card.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageDetailBean;

public class CardPackageDetailResultBean extends BaseResponse {
	
	private CardPackageDetailBean cardPackage;

	public CardPackageDetailBean getCardPackage() {
		return cardPackage;
	}

	public void setCardPackage(CardPackageDetailBean cardPackage) {
		this.cardPackage = cardPackage;
	}
	
}
