/*
 * Builds Retrofit service proxies backed by a newly built OkHttp client. Gson converts bodies, and
 * the RxJava2 adapter lets interface methods return reactive types. The client uses 10-second read
 * and connect timeouts, logs full request and response bodies, trusts the platform's default
 * certificate store and checks hostnames with the default verifier. cacheInterceptor returns a
 * separate interceptor that rewrites cache headers depending on connectivity; it is not among the
 * interceptors that buildHttpClient adds.
 */
package com.lanvedex.client.zhilin.http.client;

import com.lanvedex.client.zhilin.util.Logger;

import indi.toaok.utils.core.NetworkUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static final String LOG_TAG = "Reptile";
    public static final int READ_TIMEOUT_MS = 10000;
    public static final int CONNECT_TIMEOUT_MS = 10000;
    /**
     * only-if-cached keeps the request off the network, and max-stale 10 accepts a cached response
     * up to 10 seconds past its freshness lifetime.
     */
    public static final CacheControl OFFLINE_CACHE_CONTROL = new CacheControl.Builder().onlyIfCached().maxStale(10, TimeUnit.SECONDS).build();

    /**
     * Every call builds a new Retrofit and a new OkHttpClient, so proxies made by separate calls
     * share no client. Retrofit rejects a base URL that does not end in '/'.
     */
    public static <T> T createService(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildHttpClient())
                .build()
                .create(service);
    }

    private static OkHttpClient buildHttpClient() {

        // Both stay null if any of the three caught exceptions occurs, and they are then passed
        // unchanged to sslSocketFactory below.
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager trustManager = null;
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default set of trusted
            // certificate authorities.
            trustManagerFactory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager; the same instance
            // goes to both the SSLContext and OkHttp.
            trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented during the handshake.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // 打印网络请求日志
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.infoMessage(LOG_TAG, message);
            }
        });
        // BODY logs request and response lines, headers and bodies, and each logged line goes
        // through Logger under LOG_TAG.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier((hostname, session) -> {
                    return RetrofitFactory.verifyHostname(hostname,session);
                }).build();
    }

    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }


    /**
     * @desc
     *  断网时，允许读取过期10秒以内的本地缓存
     *  在线时，缓存6秒
     * */
    protected static Interceptor cacheInterceptor() {
        // The interceptor picks between two paths on each request, using
        // NetworkUtils.isConnected() at the moment the request passes through.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Get the request
                Request request = chain.request();

                if (NetworkUtils.isConnected()) {
                    Response response = chain.proceed(request);
                    // max-age缓存秒数
                    Logger.infoMessage(LOG_TAG,"在线缓存在1分钟内可读取" + request.cacheControl().toString());
                    int maxAge = 6;
                    return response.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                } else {
                    Logger.infoMessage(LOG_TAG,"离线时缓存时间设置");

                    // Offline, the request's cache control is replaced with OFFLINE_CACHE_CONTROL,
                    // so only a cached copy at most 10 seconds stale can answer it.
                    request = request.newBuilder()
                            .cacheControl(OFFLINE_CACHE_CONTROL)
                            .build();
                    Response response = chain.proceed(request);
                    return response.newBuilder()
                            .build();
                }
            }
        };
        return interceptor;
    }

}
