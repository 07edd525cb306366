/*
 * Holds the uid and card package id that loadSubCardPackages posts to /getCardPackageList, sent
 * using the inherited toRequestBody.
 */
package com.lanvedex.client.zhilin.api.card.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class SubCardPackageListRequestBean extends BaseRequest {
	
	String uid;
	String cp_id;
	
	public String getCardPackageId() {
		return cp_id;
	}
	public void setCardPackageId(String cardPackageId) {
		this.cp_id = cardPackageId;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
