/*
 * Fetches the home page data for the logged-in user, sending only the uid from UserSession and
 * handing the parsed HomeResultBean to the caller's observer.
 */
package com.lanvedex.client.zhilin.api.home;

import com.lanvedex.client.zhilin.api.home.bean.request.HomeRequestBean;
import com.lanvedex.client.zhilin.api.home.bean.response.HomeResultBean;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class HomeApi {
    interface HomeService {
        @POST("/getHomePage")
        Observable<HomeResultBean> fetchHomePage(@Body RequestBody body);
    }

    HomeService service;

    public HomeApi() {
        service = ServiceCache.getService(HomeService.class);
    }

    public void getHomePage(SimpleObserver<HomeResultBean> observer) {
        HomeRequestBean requestBean = new HomeRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        // RxHelper.retryTransformer is composed first, directly on the service Observable and
        // ahead of the io and parse transformers. The exercise and feedback calls do not use it,
        // and reordering these compose calls changes which stages the retry wraps.
        service.fetchHomePage(requestBean.toRequestBody())
                .compose(RxHelper.retryTransformer())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }
}
