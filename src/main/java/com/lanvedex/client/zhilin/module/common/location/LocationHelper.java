/*
 * Wraps an AMap location client that asks for a single high-accuracy fix with an address and hands
 * each result to an optional LocationListener. The constructor builds the options first and then
 * the client, which reads them. startLocation and stopLocation drive the client, and destroy
 * releases it. After destroy the client field is null, so start and stop should only be called
 * between construction and destroy.
 */
package com.lanvedex.client.zhilin.module.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位服务辅助类
 */

public class LocationHelper implements AMapLocationListener {

    Context context;
    private AMapLocationClient client = null;
    private AMapLocationClientOption clientOption = null;

    LocationListener listener;

    public LocationHelper(Context context) {
        // The client is built from the application context, while this field keeps the context
        // that was passed in.
        this.context = context;
        init();
    }

    private void init() {
        initOption();
        createClient();
    }

    /**
     * 创建client
     */
    private void createClient() {
        //初始化定位
        client = new AMapLocationClient(context.getApplicationContext());
        //设置定位参数
        client.setLocationOption(clientOption);
        //设置定位回调监听
        client.setLocationListener(this::onLocationChanged);

    }

    /**
     * 初始化配置
     */
    private void initOption() {
        // Builds the options only while none exist; destroy clears them.
        if (clientOption == null) {
            //初始化AMapLocationClientOption对象
            clientOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setGpsFirst(false);
            // Times are in milliseconds: 30000 is a 30-second request timeout and 2000 is a
            // two-second interval.
            clientOption.setHttpTimeOut(30000L);
            clientOption.setInterval(2000L);
            clientOption.setNeedAddress(true);
            // Asks for one fix per start and prefers the most recent one.
            clientOption.setOnceLocation(true);
            clientOption.setOnceLocationLatest(true);
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
            clientOption.setSensorEnable(false);
            clientOption.setWifiScan(true);
            clientOption.setLocationCacheEnable(false);
        }
    }

    /**
     * 启动定位
     */
    public void startLocation() {
        client.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        client.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroy() {
        if (null != client) {
            // Releases the client, then nulls both fields so that a second destroy call does
            // nothing.
            client.onDestroy();
            client = null;
            clientOption = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Results that arrive while no listener is set are dropped; the location is passed on
        // without checking its error state.
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public LocationListener getListener() {
        return listener;
    }

    /**
     * 设置定位结果回调接口
     */
    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public interface LocationListener {
        void onLocationChanged(AMapLocation amapLocation);
    }


}
