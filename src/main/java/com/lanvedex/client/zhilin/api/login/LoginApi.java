/*
 * Wraps the login-related HTTP endpoints. Each public method fills a request bean, turns it into a
 * RequestBody with toRequestBody, and calls the matching LoginService method. The resulting
 * Observable goes through RxHelper's ioMainTransformer and then parseTransformer before the
 * caller's observer is subscribed. The service comes from ServiceCache once, in the constructor,
 * and is shared by every call on the same LoginApi. Nothing is returned: results and errors reach
 * the caller only through the SimpleObserver it passes in.
 */
package com.lanvedex.client.zhilin.api.login;

import com.lanvedex.client.zhilin.api.login.bean.request.AlreadyRegisterRequestBean;
import com.lanvedex.client.zhilin.api.login.bean.request.CheckCodeRequestBean;
import com.lanvedex.client.zhilin.api.login.bean.request.GetMessageCodeRequestBean;
import com.lanvedex.client.zhilin.api.login.bean.request.LoginRequestBean;
import com.lanvedex.client.zhilin.api.login.bean.request.ResetPasswordRequestBean;
import com.lanvedex.client.zhilin.api.login.bean.response.AlreadyRegisterResultBean;
import com.lanvedex.client.zhilin.api.login.bean.response.LoginResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class LoginApi {

    /**
     * Retrofit interface in which each method POSTs the given RequestBody as the whole request
     * body to a fixed path and emits the declared response type.
     */
    interface LoginService {

        @POST("/getMessageCode")
        Observable<BaseResponse> getMessageCode(@Body RequestBody body);

        @POST("/login")
        Observable<LoginResultBean> login(@Body RequestBody body);

        @POST("/isAlreadyRegister")
        Observable<AlreadyRegisterResultBean> isAlreadyRegister(@Body RequestBody body);

        @POST("/checkCode")
        Observable<BaseResponse> checkCode(@Body RequestBody body);

        /**
         * Posts to the same /checkCode path as checkCode; the two calls differ only in the body
         * their callers build.
         */
        @POST("/checkCode")
        Observable<BaseResponse> checkCodeForReset(@Body RequestBody body);

    }

    private LoginService service;

    public LoginApi() {
        service = ServiceCache.getService(LoginService.class);
    }

    public void requestMessageCode(String phone, SimpleObserver<BaseResponse> observer) {
        GetMessageCodeRequestBean requestBean = new GetMessageCodeRequestBean();
        requestBean.setPhone(phone);
        // The transformers are applied in this order, so parseTransformer works on the stream that
        // ioMainTransformer returns; subscribing is what starts the Retrofit request.
        service.getMessageCode(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    /**
     * Logs in with an SMS code; loginByPassword is the password variant and uses the same /login
     * endpoint and bean type.
     */
    public void loginByCode(String phone, String code, SimpleObserver<LoginResultBean> observer) {
        LoginRequestBean requestBean = new LoginRequestBean();
        // loginType is the only field that differs from loginByPassword; the code goes as upwd.
        requestBean.setLoginType("1");
        requestBean.setPhone(phone);
        requestBean.setPwd(code);
        service.login(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    public void loginByPassword(String phone, String password, SimpleObserver<LoginResultBean> observer) {
        LoginRequestBean requestBean = new LoginRequestBean();
        // Same request as loginByCode except that loginType is "2".
        requestBean.setLoginType("2");
        requestBean.setPhone(phone);
        requestBean.setPwd(password);
        service.login(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    public void checkAlreadyRegistered(String phone, SimpleObserver<AlreadyRegisterResultBean> observer) {
        AlreadyRegisterRequestBean requestBean = new AlreadyRegisterRequestBean();
        requestBean.setPhone(phone);
        // The request carries only the phone, and the answer arrives as an
        // AlreadyRegisterResultBean.
        service.isAlreadyRegister(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    public void checkVerificationCode(String phone, String code, SimpleObserver<BaseResponse> observer) {
        CheckCodeRequestBean requestBean = new CheckCodeRequestBean();
        requestBean.setPhone(phone);
        requestBean.setCode(code);
        // Phone and code travel together in one body, so the caller must supply both for a single
        // check.
        service.checkCode(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    /**
     * Builds a ResetPasswordRequestBean with the phone, the new password and the code, and sends
     * it through checkCodeForReset rather than a path of its own.
     */
    public void resetPassword(String phone, String code,String newPwd, SimpleObserver<BaseResponse> observer) {
        ResetPasswordRequestBean requestBean = new ResetPasswordRequestBean();
        requestBean.setPhone(phone);
        requestBean.setPassword(newPwd);
        requestBean.setCode(code);
        service.checkCodeForReset(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

}
