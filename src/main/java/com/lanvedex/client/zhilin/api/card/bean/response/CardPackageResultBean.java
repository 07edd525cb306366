/*
 * Response for /getPackageList, shared by the type "1" and type "2" list calls: the BaseResponse
 * fields plus a list of CardPackageBean entries.
 */
package com.lanvedex.client.zhilin.api.card.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;

import java.util.List;

public class CardPackageResultBean extends BaseResponse {
	
	private List<CardPackageBean> list;

	public List<CardPackageBean> getList() {
		return list;
	}

	public void setList(List<CardPackageBean> list) {
		this.list = list;
	}
}
