/*
 * Holds the uid, exam id and card package id for a /getCardPackage request; CardPackageApi fills
 * it through the setters and sends it using the inherited toRequestBody.
 */
package com.lanvedex.client.zhilin.api.card.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class CardPackageDetailRequestBean extends BaseRequest {
	
	String uid;
	String exam_id;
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
	public String getExamId() {
		return exam_id;
	}
	public void setExamId(String examId) {
		this.exam_id = examId;
	}
}
