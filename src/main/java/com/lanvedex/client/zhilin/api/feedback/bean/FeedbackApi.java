/*
 * Uploads user feedback as one multipart POST, with the text fields of a FeedbackRequestBean and
 * any image files placed in a single part map. feedback wraps each bean field as a text part and
 * adds one part per file path under a key built by generateFileKey. It then sends the map through
 * the Api interface with the io and parse transformers.
 */
package com.lanvedex.client.zhilin.api.feedback.bean;

import com.lanvedex.client.zhilin.api.feedback.bean.request.FeedbackRequestBean;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public class FeedbackApi {
    interface Api {
        @Multipart
        @POST("/picUpload")
        Observable<BaseResponse> feedback(@PartMap Map<String ,RequestBody> requestBody);
    }

    Api api;

    public FeedbackApi(){
        api = ServiceCache.getService(Api.class);
    }

    /**
     * The three-argument overload sends "feedback" as the type.
     */
    public void feedback(List<String> filePaths,String content,String type,SimpleObserver<BaseResponse> observer){
        FeedbackRequestBean requestBean = new FeedbackRequestBean();
        requestBean.setUid(UserSession.getInstance().getUid());
        requestBean.setContent(content);
        requestBean.setType(type);
        requestBean.setExamId(UserSession.getInstance().getLoginStatus());
        //这一部分主要有两步，首先是将FeedbackRequestBean转换为Map<String,String>，然后依次从Map中拿出来转换为RequestBody
        //转换为Map<String,RequestBody>,这个是retrofit的特性，这里是为了意见反馈将文件一块传到服务器去。
        Map<String,RequestBody> requestBody = new HashMap<>();
        Map<String,String> map = requestBean.toRequestBody();
        for (String key:map.keySet()){
            // Each text value gets its own multipart/form-data body. Parts go out in this
            // HashMap's iteration order, not in the bean's field order.
            requestBody.put(key,RequestBody.create(MediaType.parse("multipart/form-data"),map.get(key)));
        }
        // filePaths must not be null, because size() is called on it; an empty list sends only the
        // text parts.
        if (filePaths.size()>0){
            for (int i = 0;i<filePaths.size();i++){
                File file = new File(filePaths.get(i));
                // Every file is tagged image/jpg whatever its real type, and a missing or
                // unreadable path is not detected at this point.
                requestBody.put(generateFileKey(i,file),RequestBody.create(MediaType.parse("image/jpg"), file));
            }
        }
        api.feedback(requestBody)
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.parseTransformer())
                .subscribe(observer);
    }

    /**
     * Builds a part key that carries a filename. Retrofit writes the key into Content-Disposition
     * as name="key", so index 0 with a.jpg yields name="file";filename="a.jpg" and index 2 yields
     * name="file2";filename="a.jpg". Only the first file has no number, so keys never clash within
     * one call.
     */
    private String generateFileKey(int position, File file) {
        return position > 0 ? "file" + position + "\";filename=\"" + file.getName() : "file\";filename=\"" + file.getName();
    }

    public void feedback(List<String> filePaths,String content,SimpleObserver<BaseResponse> observer){
        feedback(filePaths,content,"feedback",observer);
    }

}
