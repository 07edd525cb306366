/*
 * Sends a phone-number change for the session's user to the /editPhone endpoint. modifyPhone
 * builds the request from the session uid plus the given phone and code. It then hands the request
 * to the private requestModifyPhone, which performs the call, composes ioMainTransformer before
 * parseTransformer and subscribes the caller's observer.
 */
package com.lanvedex.client.zhilin.api.setting;

import com.lanvedex.client.zhilin.api.setting.bean.request.ModifyPhoneRequestBean;
import com.lanvedex.client.zhilin.api.setting.bean.response.ModifyPhoneResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.storage.UserSession;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SettingApi {

    private SettingService service = ServiceCache.getService(SettingService.class);

    /**
     * Kept apart from modifyPhone so that building the bean is separate from sending it. This
     * method sends whatever bean it is given, unchanged.
     */
    private void requestModifyPhone(ModifyPhoneRequestBean requestBean, SimpleObserver<ModifyPhoneResultBean> subscriber) {
        service.editPhone(requestBean.toRequestBody())
                .compose(RxHelper.<ModifyPhoneResultBean>ioMainTransformer())
                .compose(RxHelper.<ModifyPhoneResultBean>parseTransformer())
                .subscribe(subscriber);
    }

    public void modifyPhone(String phone, String code, SimpleObserver<ModifyPhoneResultBean> subscriber) {
        ModifyPhoneRequestBean requestBean = new ModifyPhoneRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setUphone(phone);
        requestBean.setCode(code);
        requestModifyPhone(requestBean, subscriber);
    }

    interface SettingService {

        @POST("/editPhone")
        Observable<ModifyPhoneResultBean> editPhone(@Body RequestBody body);

    }

}
