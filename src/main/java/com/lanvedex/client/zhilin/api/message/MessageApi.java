/*
 * Fetches the current user's message list. fetchMessageList takes the uid from the UserSession
 * singleton at call time and sends it with a fixed type through the Retrofit MessageService. The
 * caller's observer receives the MessageResultBean after the stream has passed through the
 * RxHelper transformers.
 */
package com.lanvedex.client.zhilin.api.message;

import com.lanvedex.client.zhilin.api.message.bean.request.MessageRequestBean;
import com.lanvedex.client.zhilin.api.message.bean.response.MessageResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.storage.UserSession;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class MessageApi {

    interface MessageService {

        @POST("/getMessageList")
        Observable<MessageResultBean> getMessageList(@Body RequestBody body);

    }

    private MessageService service;

    public MessageApi() {
        service = ServiceCache.getService(MessageService.class);
    }

    public void fetchMessageList(SimpleObserver<MessageResultBean> observer) {
        MessageRequestBean requestBean = new MessageRequestBean();
        // The uid is read each time the method runs, so a session change between two calls changes
        // what the next request sends.
        requestBean.setUid(UserSession.getInstance().getUid());
        // The type is fixed at "2" for every call; callers cannot pick another.
        requestBean.setType("2");
        service.getMessageList(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

}
