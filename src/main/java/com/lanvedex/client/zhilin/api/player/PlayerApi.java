/*
 * Wraps three POST endpoints used by playback: fetching an access key id, secret and security
 * token, saving how far a video was watched, and reading the watch history. Each public method
 * builds a fresh request bean and turns it into a RequestBody. It then calls the matching
 * PlayerService method, composes ioMainTransformer before parseTransformer and subscribes the
 * caller's observer, so results and errors reach the caller only through that observer. The two
 * history calls read the uid from UserSession at call time rather than taking it as a parameter.
 */
package com.lanvedex.client.zhilin.api.player;

import com.lanvedex.client.zhilin.api.player.bean.request.GetVideoHistroyRequestBean;
import com.lanvedex.client.zhilin.api.player.bean.request.SetVideoHistroyRequestBean;
import com.lanvedex.client.zhilin.api.player.bean.request.StsRequestBean;
import com.lanvedex.client.zhilin.api.player.bean.response.GetVideoHistroyResultBean;
import com.lanvedex.client.zhilin.api.player.bean.response.StsResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.storage.UserSession;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class PlayerApi {

    /**
     * Obtained from ServiceCache once, when the PlayerApi is constructed; every method below
     * reuses this instance.
     */
    private PlayerService service = ServiceCache.getService(PlayerService.class);

    /**
     * Sends a StsRequestBean with only its default field; no uid is attached, so this call does
     * not read UserSession.
     */
    public void fetchSts(SimpleObserver<StsResultBean> subscriber) {
        StsRequestBean requestBean = new StsRequestBean();
        service.getSts(requestBean.toRequestBody())
                .compose(RxHelper.<StsResultBean>ioMainTransformer())
                .compose(RxHelper.<StsResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    /**
     * videoId and time are copied into the bean unchecked, and time stays a string sent as
     * complete_time. The method returns nothing, so a caller that needs the outcome must inspect
     * the BaseResponse given to subscriber.
     */
    public void saveVideoHistory(String videoId, String time, SimpleObserver<BaseResponse> subscriber) {
        SetVideoHistroyRequestBean requestBean = new SetVideoHistroyRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setVideoId(videoId);
        requestBean.setCompleteTime(time);
        service.saveVideoRecord(requestBean.toRequestBody())
                .compose(RxHelper.<BaseResponse>ioMainTransformer())
                .compose(RxHelper.<BaseResponse>parseTransformer())
                .subscribe(subscriber);
    }

    /**
     * Asks for the history of whichever uid the session holds at the moment of the call; the list
     * arrives in GetVideoHistroyResultBean.
     */
    public void fetchVideoHistory(SimpleObserver<GetVideoHistroyResultBean> subscriber) {
        GetVideoHistroyRequestBean requestBean = new GetVideoHistroyRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        service.getVideoRecord(requestBean.toRequestBody())
                .compose(RxHelper.<GetVideoHistroyResultBean>ioMainTransformer())
                .compose(RxHelper.<GetVideoHistroyResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    /**
     * Retrofit service interface. A leading slash in each path makes it resolve from the root of
     * the base URL's host, dropping any path segment the base URL carries.
     */
    interface PlayerService {

        @POST("/getSts")
        Observable<StsResultBean> getSts(@Body RequestBody body);

        @POST("/saveVideoRecord")
        Observable<BaseResponse> saveVideoRecord(@Body RequestBody body);

        @POST("/getVideoRecord")
        Observable<GetVideoHistroyResultBean> getVideoRecord(@Body RequestBody body);
    }

}
