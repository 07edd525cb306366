/*
 * Posts a caller-built TestRequestBean to /getChapter and delivers the parsed TestResultBean to
 * the given observer. Unlike the other API classes, it adds no session uid. The caller's bean is
 * sent as is, so its field defaults apply unless the caller overwrote them.
 */
package com.lanvedex.client.zhilin.api.test;

import com.lanvedex.client.zhilin.api.test.bean.request.TestRequestBean;
import com.lanvedex.client.zhilin.api.test.bean.response.TestResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class TestApi {

    private TestService service = ServiceCache.getService(TestService.class);

    /**
     * requestBean must not be null, since toRequestBody is called on it directly before any
     * request is made.
     */
    public void fetchChapter(TestRequestBean requestBean, SimpleObserver<TestResultBean> subscriber) {
        service.getChapter(requestBean.toRequestBody())
                .compose(RxHelper.<TestResultBean>ioMainTransformer())
                .compose(RxHelper.<TestResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    interface TestService {

        @POST("/getChapter")
        Observable<TestResultBean> getChapter(@Body RequestBody body);

    }

}
