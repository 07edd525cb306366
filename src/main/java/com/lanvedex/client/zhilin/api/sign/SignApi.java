/*
 * Two calls for the current user, /saveMySign and /getSign. Both send only the session uid in a
 * SignRequestBean, and both answer with a SignResultBean. Each method builds a new bean, reads the
 * uid from UserSession at call time, composes ioMainTransformer before parseTransformer and
 * subscribes the caller's observer. Since the two request bodies are identical, only the endpoint
 * tells saving apart from fetching.
 */
package com.lanvedex.client.zhilin.api.sign;

import com.lanvedex.client.zhilin.api.sign.bean.request.SignRequestBean;
import com.lanvedex.client.zhilin.api.sign.bean.response.SignResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.storage.UserSession;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SignApi {

    /**
     * Looked up once for each SignApi instance and shared by both methods.
     */
    private SignService service = ServiceCache.getService(SignService.class);

    public void saveSign(SimpleObserver<SignResultBean> subscriber) {
        SignRequestBean requestBean = new SignRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        service.saveMySign(requestBean.toRequestBody())
                .compose(RxHelper.<SignResultBean>ioMainTransformer())
                .compose(RxHelper.<SignResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    public void getSign(SimpleObserver<SignResultBean> subscriber) {
        SignRequestBean requestBean = new SignRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        service.getSign(requestBean.toRequestBody())
                .compose(RxHelper.<SignResultBean>ioMainTransformer())
                .compose(RxHelper.<SignResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    interface SignService {

        @POST("/saveMySign")
        Observable<SignResultBean> saveMySign(@Body RequestBody body);

        @POST("/getSign")
        Observable<SignResultBean> getSign(@Body RequestBody body);

    }

}
