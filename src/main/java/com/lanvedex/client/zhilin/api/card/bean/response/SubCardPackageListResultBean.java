/*
 * Response for /getCardPackageList: the BaseResponse fields plus the sub card packages of one
 * parent package, as SubCardPackageBean entries.
 */
package com.lanvedex.client.zhilin.api.card.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.card.vo.SubCardPackageBean;

import java.util.List;

public class SubCardPackageListResultBean extends BaseResponse {
	
	private List<SubCardPackageBean> list;

	public List<SubCardPackageBean> getList() {
		return list;
	}

	public void setList(List<SubCardPackageBean> list) {
		this.list = list;
	}
}
