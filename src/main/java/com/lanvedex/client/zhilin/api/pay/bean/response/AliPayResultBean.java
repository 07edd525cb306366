/*
 * Response model that adds to BaseResponse a single string, orderStr, holding the parameters
 * returned for paying an order.
 */
package com.lanvedex.client.zhilin.api.pay.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

public class AliPayResultBean extends BaseResponse {

    String orderStr; // 订单支付所需参数


    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
