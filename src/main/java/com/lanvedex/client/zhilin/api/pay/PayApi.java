/*
 * Starts Alipay and WeChat pre-orders as multipart form posts. Each public method builds a request
 * bean with the session uid and the chosen package id, then converts it by reflection into a map
 * of strings. Every value is wrapped as a multipart/form-data RequestBody part, keyed by its field
 * name. A private submit method then runs the Retrofit call through RxHelper's transformers and
 * subscribes the caller's observer.
 */
package com.lanvedex.client.zhilin.api.pay;

import com.lanvedex.client.zhilin.api.pay.bean.request.AliPayRequestBean;
import com.lanvedex.client.zhilin.api.pay.bean.request.WeChatPayRequestBean;
import com.lanvedex.client.zhilin.api.pay.bean.response.AliPayResultBean;
import com.lanvedex.client.zhilin.api.pay.bean.response.WeChatPayResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.storage.UserSession;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public class PayApi {

    interface PayService {

        @Multipart
        @POST("/aliPreOrder")
        Observable<AliPayResultBean> aliPreOrder(@PartMap Map<String,RequestBody> params);

        @Multipart
        @POST("/wxPreOrder")
        Observable<WeChatPayResultBean> wxPreOrder(@PartMap Map<String,RequestBody> params);

    }

    private PayService service;

    public PayApi() {
        service = ServiceCache.getService(PayService.class);
    }

    private void submitAliPay(Map<String,RequestBody> params, SimpleObserver<AliPayResultBean> observer) {
        service.aliPreOrder(params)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    private void submitWeChatPay(Map<String,RequestBody> params, SimpleObserver<WeChatPayResultBean> observer) {
        service.wxPreOrder(params)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    public void requestAliPay(String packageId, SimpleObserver<AliPayResultBean> observer) {
        AliPayRequestBean requestBean = new AliPayRequestBean();
        // The uid comes from the UserSession singleton at the moment this method runs.
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setPackageId(packageId);
        Map<String,RequestBody> map = new HashMap<>();
        Map<String,String> body = requestBean.toRequestBody();
        // With uid "42" and package id "p1", the map gets the parts "uid" and "package_id"; a null
        // package id drops that part, because convertToMap skips null fields.
        for (String key : body.keySet()) {
            map.put(key,RequestBody.create(MediaType.parse("multipart/form-data"),body.get(key)));
        }
        submitAliPay(map,observer);
    }

    public void requestWeChatPay(String packageId, SimpleObserver<WeChatPayResultBean> observer) {
        WeChatPayRequestBean requestBean = new WeChatPayRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setPackageId(packageId);
        Map<String,RequestBody> map = new HashMap<>();
        Map<String,String> body = requestBean.toRequestBody();
        for (String key : body.keySet()) {
            map.put(key,RequestBody.create(MediaType.parse("multipart/form-data"),body.get(key)));
        }
        // Same conversion as requestAliPay; only the bean type and the endpoint differ.
        submitWeChatPay(map,observer);
    }

}
