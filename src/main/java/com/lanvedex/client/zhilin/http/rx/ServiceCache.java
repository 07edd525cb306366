/*
 * Keeps one Retrofit proxy per API interface in a static map and creates it through
 * RetrofitFactory on first request. The map is keyed by interface alone, so a later call with a
 * different base URL gets the instance built with the first URL.
 */
package com.lanvedex.client.zhilin.http.rx;

import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.http.client.RetrofitFactory;

import java.util.HashMap;

public class ServiceCache {

    private static HashMap<Class, Object> services = new HashMap<>();

    public static <T> T getService(Class<T> service) {
        return getService(service, ServerUrls.siteUrl());
    }

    public static <T> T getService(Class<T> service, String baseUrl) {
        // Non-interface classes are rejected before the cache is consulted.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        Object object = services.get(service);
        if (object == null) {
            object = RetrofitFactory.createService(service, baseUrl);
            services.put(service, object);
        }

        return (T) object;
    }
}
