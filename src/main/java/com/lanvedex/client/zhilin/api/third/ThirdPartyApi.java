/*
 * Client for third-party account calls: checking an external openid, saving it against the current
 * user, reading auth info by type, and binding a phone. Every method follows the same path. It
 * fills a fresh request bean, converts it with toRequestBody, calls the ThirdPartyService
 * endpoint, composes ioMainTransformer before parseTransformer and subscribes the caller's
 * observer. saveAuth and getAuthInfo attach the uid read from UserSession. checkAlreadyAuth and
 * bindPhone do not read the session at all.
 */
package com.lanvedex.client.zhilin.api.third;

import com.lanvedex.client.zhilin.api.third.bean.request.AlreadyAuthRequestBean;
import com.lanvedex.client.zhilin.api.third.bean.request.AuthInfoRequestBean;
import com.lanvedex.client.zhilin.api.third.bean.request.BindPhoneRequestBean;
import com.lanvedex.client.zhilin.api.third.bean.request.SaveAuthRequestBean;
import com.lanvedex.client.zhilin.api.third.bean.response.AlreadyAuthResultBean;
import com.lanvedex.client.zhilin.api.third.bean.response.BindPhoneResultBean;
import com.lanvedex.client.zhilin.api.user.bean.response.UserInfoResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.storage.UserSession;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ThirdPartyApi {

    private ThirdPartyService service = ServiceCache.getService(ThirdPartyService.class);

    /**
     * Sends openid, nickname, photo and type with no uid, so the request carries only the external
     * identity. The answer arrives as AlreadyAuthResultBean.
     */
    public void checkAlreadyAuth(String openId, String nickName, String photo, String type, SimpleObserver<AlreadyAuthResultBean> subscriber) {
        AlreadyAuthRequestBean requestBean = new AlreadyAuthRequestBean();
        requestBean.setOpenid(openId);
        requestBean.setNickname(nickName);
        requestBean.setPhoto(photo);
        requestBean.setType(type);
        service.isAlreadyAuth(requestBean.toRequestBody())
                .compose(RxHelper.<AlreadyAuthResultBean>ioMainTransformer())
                .compose(RxHelper.<AlreadyAuthResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    /**
     * Sends the same four values as checkAlreadyAuth plus the session uid, and the result is a
     * plain BaseResponse.
     */
    public void saveAuth(String openId, String nickName, String photo, String type, SimpleObserver<BaseResponse> subscriber) {
        SaveAuthRequestBean requestBean = new SaveAuthRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setOpenid(openId);
        requestBean.setNickname(nickName);
        requestBean.setPhoto(photo);
        requestBean.setType(type);
        service.saveAuth(requestBean.toRequestBody())
                .compose(RxHelper.<BaseResponse>ioMainTransformer())
                .compose(RxHelper.<BaseResponse>parseTransformer())
                .subscribe(subscriber);
    }

    /**
     * type is an int here, while the other methods take it as a String. The response reuses
     * UserInfoResultBean from the user API package.
     */
    public void getAuthInfo(int type, SimpleObserver<UserInfoResultBean> subscriber) {
        AuthInfoRequestBean requestBean = new AuthInfoRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setType(type);
        service.getAuthInfo(requestBean.toRequestBody())
                .compose(RxHelper.<UserInfoResultBean>ioMainTransformer())
                .compose(RxHelper.<UserInfoResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    /**
     * thirdPartyId goes into authId and snsType into type. The password is always set to the empty
     * string, as this method takes no password parameter.
     */
    public void bindPhone(String thirdPartyId, String snsType, String phoneNumber, String verifyCode, SimpleObserver<BindPhoneResultBean> subscriber) {
        BindPhoneRequestBean requestBean = new BindPhoneRequestBean();
        requestBean.setAuthId(thirdPartyId);
        requestBean.setType(snsType);
        requestBean.setPhone(phoneNumber);
        requestBean.setCode(verifyCode);
        requestBean.setPassword("");
        service.bindUphone(requestBean.toRequestBody())
                .compose(RxHelper.<BindPhoneResultBean>ioMainTransformer())
                .compose(RxHelper.<BindPhoneResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    /**
     * A leading slash in each path resolves it from the base URL's host root, not beneath any path
     * in the base URL.
     */
    interface ThirdPartyService {

        @POST("/isAlreadyAuth")
        Observable<AlreadyAuthResultBean> isAlreadyAuth(@Body RequestBody body);

        @POST("/getAuthInfo")
        Observable<UserInfoResultBean> getAuthInfo(@Body RequestBody body);

        @POST("/saveAuth")
        Observable<BaseResponse> saveAuth(@Body RequestBody body);

        /**
         * The Java method bindUphone maps to /bindUphone2; because the name does not match the
         * path, search by path when tracing this call on the server.
         */
        @POST("/bindUphone2")
        Observable<BindPhoneResultBean> bindUphone(@Body RequestBody body);


    }

}
