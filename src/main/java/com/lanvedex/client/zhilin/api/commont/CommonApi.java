/*
 * Issues two app-wide requests through Retrofit: the region and city list, and the APK version
 * check. Both use a service proxy from ServiceCache and the same RxHelper transformer chain as the
 * card APIs, then pass the parsed bean to the caller's observer.
 */
package com.lanvedex.client.zhilin.api.commont;

import com.lanvedex.client.zhilin.api.commont.bean.response.GetApkVersionResultBean;
import com.lanvedex.client.zhilin.api.commont.bean.response.RegionCityResultBean;
import com.lanvedex.client.zhilin.http.rx.RxHelper;
import com.lanvedex.client.zhilin.http.rx.ServiceCache;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.util.AppContext;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public class CommonApi {
	
	private CommonService service = ServiceCache.getService(CommonService.class);
	
    interface CommonService {
    	
    	/**
    	 * Posts with no body or parameters.
    	 */
    	@POST("/getRegionCity")
        Observable<RegionCityResultBean> fetchRegionCity();
    	
    	@POST("/getApkVersion")
    	@Multipart
        Observable<GetApkVersionResultBean> fetchApkVersion(@PartMap Map<String, RequestBody> params);
    	
    }
    
    public void loadRegionCities(SimpleObserver<RegionCityResultBean> subscriber) {
        service.fetchRegionCity()
                .compose(RxHelper.<RegionCityResultBean>ioMainTransformer())
                .compose(RxHelper.<RegionCityResultBean>parseTransformer())
                .subscribe(subscriber);
    }
    
    public void loadApkVersion(SimpleObserver<GetApkVersionResultBean> subscriber) {
    	
    	Map<String, RequestBody> params = new HashMap<>();
	    // The integer version code is converted to its decimal string and sent as the single form
	    // part named version; for example, code 12 goes out as version=12.
	    RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), AppContext.getVersionCode()+"");
	    params.put("version", value);
	    
        // Transformers run in the same order as in the card APIs, and subscribing starts the
        // request.
        service.fetchApkVersion(params)
        		.compose(RxHelper.<GetApkVersionResultBean>ioMainTransformer())
                .compose(RxHelper.<GetApkVersionResultBean>parseTransformer())
                .subscribe(subscriber);
    }
}
