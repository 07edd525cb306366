/*
 * Sends card-package requests for the logged-in user through Retrofit and delivers the parsed
 * responses to observers supplied by the caller. Each public load or obtain method builds a
 * request bean and fills the uid, and for some calls the exam id, from the UserSession singleton.
 * It then hands the bean to a private request method. That method calls the matching endpoint,
 * applies RxHelper's ioMainTransformer and then parseTransformer, and subscribes the observer, so
 * results arrive asynchronously. The only state is the service proxy, and every call issues a new
 * request.
 */
package com.lanvedex.client.zhilin.api.card;

import com.lanvedex.client.zhilin.api.card.bean.request.CardPackageDetailRequestBean;
import com.lanvedex.client.zhilin.api.card.bean.request.CardPackageListRequestBean;
import com.lanvedex.client.zhilin.api.card.bean.request.CardsByCardPackageRequestBean;
import com.lanvedex.client.zhilin.api.card.bean.request.GetFreeCardPackgaeRequestBean;
import com.lanvedex.client.zhilin.api.card.bean.request.SubCardPackageListRequestBean;
import com.lanvedex.client.zhilin.api.card.bean.response.CardPackageDetailResultBean;
import com.lanvedex.client.zhilin.api.card.bean.response.CardPackageResultBean;
import com.lanvedex.client.zhilin.api.card.bean.response.CardsByCardPackageResultBean;
import com.lanvedex.client.zhilin.api.card.bean.response.SubCardPackageListResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.storage.UserSession;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public class CardPackageApi {
	
	/**
	 * Retrofit proxy for CardPackageService, fetched from ServiceCache when this instance is
	 * created and shared by every request method below.
	 */
	private CardPackageService service = ServiceCache.getService(CardPackageService.class);
	
    /**
     * Each method posts to its relative path and emits the response converted to the declared bean
     * type. The first four send one body built by a bean's toRequestBody. The pre-order call is
     * multipart and sends each map entry as its own form part.
     */
    interface CardPackageService {
    	
    	@POST("/getPackageList")
        Observable<CardPackageResultBean> fetchCardPackageList(@Body RequestBody rb);
    	
    	@POST("/getCardPackageList")
        Observable<SubCardPackageListResultBean> fetchSubCardPackageList(@Body RequestBody rb);
    	
    	@POST("/getCardPackage")
        Observable<CardPackageDetailResultBean> fetchCardPackageDetail(@Body RequestBody rb);
    	
    	@POST("/getCardPackageCardsByCPId")
    	Observable<CardsByCardPackageResultBean> fetchCardsByCardPackage(@Body RequestBody rb);
    	
    	@POST("/applePreOrder")
    	@Multipart
    	Observable<BaseResponse> submitApplePreOrder(@PartMap Map<String, RequestBody> params);
    }

    /**
     * Shared by loadCardPackages and loadPurchasedCardPackages. The two transformers are applied
     * in this order, and subscribing is what starts the request.
     */
    private void requestCardPackageList(CardPackageListRequestBean requestBean, SimpleObserver<CardPackageResultBean> subscriber) {
        service.fetchCardPackageList(requestBean.toRequestBody())
               .compose(RxHelper.<CardPackageResultBean>ioMainTransformer())
               .compose(RxHelper.<CardPackageResultBean>parseTransformer())
               .subscribe(subscriber);
    }
    
    /**
     * Same pipeline as requestCardPackageList, but it posts to /getCardPackageList.
     */
    private void requestSubCardPackageList(SubCardPackageListRequestBean requestBean, SimpleObserver<SubCardPackageListResultBean> subscriber) {
        service.fetchSubCardPackageList(requestBean.toRequestBody())
               .compose(RxHelper.<SubCardPackageListResultBean>ioMainTransformer())
               .compose(RxHelper.<SubCardPackageListResultBean>parseTransformer())
               .subscribe(subscriber);
    }
    
    /**
     * Same pipeline, posting to /getCardPackage.
     */
    private void requestCardPackageDetail(CardPackageDetailRequestBean requestBean, SimpleObserver<CardPackageDetailResultBean> subscriber) {
        service.fetchCardPackageDetail(requestBean.toRequestBody())
               .compose(RxHelper.<CardPackageDetailResultBean>ioMainTransformer())
               .compose(RxHelper.<CardPackageDetailResultBean>parseTransformer())
               .subscribe(subscriber);
    }
    
    /**
     * Same pipeline, posting to /getCardPackageCardsByCPId.
     */
    private void requestCardsByCardPackage(CardsByCardPackageRequestBean requestBean, SimpleObserver<CardsByCardPackageResultBean> subscriber) {
        service.fetchCardsByCardPackage(requestBean.toRequestBody())
               .compose(RxHelper.<CardsByCardPackageResultBean>ioMainTransformer())
               .compose(RxHelper.<CardsByCardPackageResultBean>parseTransformer())
               .subscribe(subscriber);
	}
    
	/**
     * Submits the multipart parameters to the apple pre-order endpoint.
     */
    private void requestPreOrder(Map<String, RequestBody> params, SimpleObserver<BaseResponse> subscriber) {
        // The params map arrives already split into form parts, as built by obtainFreeCardPackage.
        service.submitApplePreOrder(params)
               .compose(RxHelper.<BaseResponse>ioMainTransformer())
               .compose(RxHelper.<BaseResponse>parseTransformer())
               .subscribe(subscriber);
    }
	
    /**
     * Request card packages of type "2".
     */
	public void loadCardPackages(SimpleObserver<CardPackageResultBean> subscriber) {
		// The session's login status value is what goes into the bean's exam id.
		CardPackageListRequestBean requestBean = new CardPackageListRequestBean();
		requestBean.setUid(UserSession.getInstance().getUid());
		requestBean.setExamId(UserSession.getInstance().getLoginStatus());
		// The type value is the only difference from loadPurchasedCardPackages, which sends "1".
		// Both post to /getPackageList and yield a CardPackageResultBean.
		requestBean.setType("2");

		requestCardPackageList(requestBean, subscriber);
	}
	
	/**
     * Request card packages of type "1".
     */
	public void loadPurchasedCardPackages(SimpleObserver<CardPackageResultBean> subscriber) {
		CardPackageListRequestBean requestBean = new CardPackageListRequestBean();
		requestBean.setUid(UserSession.getInstance().getUid());
		requestBean.setExamId(UserSession.getInstance().getLoginStatus());
		requestBean.setType("1");

		requestCardPackageList(requestBean, subscriber);
	}
	
	/**
     * Request sub card packages of specified card package.
     */
	public void loadSubCardPackages(String cpId, SimpleObserver<SubCardPackageListResultBean> subscriber) {
		// Unlike the list and detail requests, no exam id is set here, so only the uid and cpId
		// are stored.
		SubCardPackageListRequestBean requestBean = new SubCardPackageListRequestBean();
		requestBean.setUid(UserSession.getInstance().getUid());
		requestBean.setCardPackageId(cpId);

		requestSubCardPackageList(requestBean, subscriber);
	}
	
	/**
     * Request detail information of specified card package.
     */
	public void loadCardPackageDetail(String cpId, SimpleObserver<CardPackageDetailResultBean> subscriber) {
		CardPackageDetailRequestBean requestBean = new CardPackageDetailRequestBean();
		requestBean.setUid(UserSession.getInstance().getUid());
		requestBean.setExamId(UserSession.getInstance().getLoginStatus());
		// cpId is stored as given, with no check for null or empty.
		requestBean.setCardPackageId(cpId);

		requestCardPackageDetail(requestBean, subscriber);
	}
	
	/**
     * Request all card of specified card package.
     */
	public void loadCardsByCardPackage(String cpId, SimpleObserver<CardsByCardPackageResultBean> subscriber) {
		CardsByCardPackageRequestBean requestBean = new CardsByCardPackageRequestBean();
		requestBean.setUid(UserSession.getInstance().getUid());
		requestBean.setCardPackageId(cpId);

		requestCardsByCardPackage(requestBean, subscriber);
	}
    
    /**
     * Obtain the specified card pack for free, sending its id as multipart form data.
     * @param packageId
     * @param subscriber
     */
    public void obtainFreeCardPackage(String packageId, SimpleObserver<BaseResponse> subscriber) {
		// This bean does not extend BaseRequest, and its toRequestBody returns a string map rather
		// than a request body, so its values are wrapped as form parts below.
		GetFreeCardPackgaeRequestBean requestBean = new GetFreeCardPackgaeRequestBean();
		requestBean.setUid(UserSession.getInstance().getUid());
		requestBean.setCardPackageId(packageId);

		Map<String, RequestBody> params = new HashMap<>();
		// Keys are the bean's declared field names, and fields holding null are left out. For
		// example, uid "7" and package id "42" become the entries uid=7 and package_id=42.
		Map<String, String> paramsMap = requestBean.toRequestBody();
		for (String key : paramsMap.keySet()) {
		    // Each value becomes its own RequestBody with media type multipart/form-data, which
		    // matches the @PartMap multipart endpoint.
		    RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), paramsMap.get(key));
		    params.put(key, value);
        }
		requestPreOrder(params, subscriber);
    }

}
