/*
 * Sends the current user's profile, upload and identification requests through one Retrofit
 * service proxy obtained from ServiceCache. Each public method builds a request bean stamped with
 * the uid from UserSession, turns it into a body and calls the matching endpoint. It then applies
 * ioMainTransformer followed by parseTransformer and subscribes the caller's observer, which is
 * the only way results come back, since every method returns void. Picture uploads instead go
 * through uploadPic, which builds a multipart part map from the bean's string fields plus one
 * image part.
 */
package com.lanvedex.client.zhilin.api.user;

import com.lanvedex.client.zhilin.api.user.bean.request.IdentificationRequestBean;
import com.lanvedex.client.zhilin.api.user.bean.request.ModifyIntroduceRequestBean;
import com.lanvedex.client.zhilin.api.user.bean.request.ModifyNameRequestBean;
import com.lanvedex.client.zhilin.api.user.bean.request.SetUserInfoRequestBean;
import com.lanvedex.client.zhilin.api.user.bean.request.UserInfoRequestBean;
import com.lanvedex.client.zhilin.api.user.bean.response.IdentificationResultBean;
import com.lanvedex.client.zhilin.api.user.bean.response.UserInfoResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.storage.UserSession;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public class UserApi {
    UserApiService service;

    public UserApi() {
        // The proxy is resolved once per UserApi instance, and every call below goes through it.
        service = ServiceCache.getService(UserApiService.class);
    }

    //获取个人信息
    public void fetchUserInfo(SimpleObserver<UserInfoResultBean> observer) {
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        // UserSession reloads from storage when it holds no uid, and yields an empty string when
        // nothing is stored, so the request is still sent, with an empty uid.
        requestBean.setUid(UserSession.getInstance().getUid());
        // Every call in this class uses the same two compose steps in this order, so the observer
        // only receives what parseTransformer passes on.
        service.getPersonalInformation(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    //上传头像
    public void uploadHeadPic(final File file, SimpleObserver<BaseResponse> observer) {
        // An avatar upload sends an empty uname with the type "head" through the shared upload
        // path.
        uploadPic(file, "", "head", observer);
    }

    // 上传人证图片
    public void uploadRegisterPic(File file, String uname, SimpleObserver<BaseResponse> observer) {
        // Same upload path as the avatar, but it carries the given uname and the type
        // "registerPic".
        uploadPic(file, uname, "registerPic", observer);
    }

    // 上传图片
    public void uploadPic(File file, String uname, String type, SimpleObserver<BaseResponse> observer) {
        // do upload pic.
        SetUserInfoRequestBean bean = new SetUserInfoRequestBean();
        bean.setUid(UserSession.getInstance().getUid());
        bean.setType(type);
        bean.setUname(uname);

        Map<String, RequestBody> map = new HashMap<>();
        // For this bean, toRequestBody returns a map of string fields, not a single body, so each
        // value can become its own form part.
        Map<String, String> basicMaps = bean.toRequestBody();
        for (String key : basicMaps.keySet()) {
            // Each plain field becomes a separate part typed multipart/form-data, keyed by the
            // same field name.
            map.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), basicMaps.get(key)));
        }
        // 添加文件part

        int index = 0;

        // Index is fixed at 0, so a file named photo.jpg gives the key file";filename="photo.jpg.
        String partName = buildPartName(index, file);
        // The whole file is sent with the image/jpg media type whatever its extension.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Retrofit writes a PartMap key into Content-Disposition as name="key", so the embedded
        // quote and filename make this part arrive as name="file";filename="photo.jpg".
        map.put(partName, body);
        service.uploadPicture(map)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    // 构造分片名称
    private String buildPartName(int index, File file) {
        // With index 0 the name is plain "file"; with index 2 and a.png it becomes
        // file2";filename="a.png.
        return index > 0 ? "file" + index + "\";filename=\"" + file.getName() : "file\";filename=\"" + file.getName();
    }

    /**
     * Retrofit generates this interface's implementation. Because each path starts with "/", it
     * resolves against the host root of the base URL.
     */
    interface UserApiService {
        /**
         * Multipart lets the PartMap supply both the text fields and the file part of one upload.
         */
        @Multipart
        @POST("/picUpload")
        Observable<BaseResponse> uploadPicture(
                @PartMap Map<String, RequestBody> params);

        // 编辑个人昵称 edit_user_name
        @POST("/editUserName")
        Observable<BaseResponse> editUserName(
                @Body RequestBody body);

        // 编辑个人简介
        @POST("/editIntroduce")
        Observable<BaseResponse> editIntroduce(
                @Body RequestBody body);

        // 获取用户资料 personal_information
        @POST("/getPersonalInformation")
        Observable<UserInfoResultBean> getPersonalInformation(
                @Body RequestBody body);

        /**
         * Only this endpoint and getPersonalInformation declare a typed result bean; the others
         * return a plain BaseResponse.
         */
        @POST("/identification")
        Observable<IdentificationResultBean> identification(
                @Body RequestBody body);
    }

    // 修改昵称 modify_name
    public void modifyName(String uname, SimpleObserver<BaseResponse> observer) {
        ModifyNameRequestBean requestBean = new ModifyNameRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        // The new name is sent as given, with no check for empty or null.
        requestBean.setUname(uname);
        service.editUserName(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    // 修改简介 edit_introduce
    public void modifyIntroduce(String introduce, SimpleObserver<BaseResponse> observer) {
        ModifyIntroduceRequestBean requestBean = new ModifyIntroduceRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        // The introduction is sent unchanged; an empty one later reads back as the placeholder
        // text in UserSession.getIntroduce.
        requestBean.setIntroduce(introduce);
        service.editIntroduce(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    // 提交人证信息
    public void identify(final SimpleObserver<IdentificationResultBean> observer) {
        IdentificationRequestBean requestBean = new IdentificationRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        // The identif field takes the session uuid, which is an empty string when none is stored.
        requestBean.setIdentif(UserSession.getInstance().getUuid());
        service.identification(requestBean.toRequestBody())
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }
}
