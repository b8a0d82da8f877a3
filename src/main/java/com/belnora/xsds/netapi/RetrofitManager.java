/*
 * Builds Retrofit implementations of APIService and caches one per base URL; all of them share a
 * single OkHttpClient. getInstance(url) looks the URL up in managers and creates a manager only on
 * a miss. The constructor first makes sure the shared client exists, then builds Retrofit with
 * Gson conversion and RxJava Observable call adaptation. The client keeps a disk cache and
 * rewrites each network response's Cache-Control header depending on whether the device currently
 * has a network.
 */
package com.belnora.xsds.netapi;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.utils.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理类
 */
public class RetrofitManager {
    /**
     * The value is in seconds and is applied separately to connect, read and write.
     */
    public static final int TIMEOUT = 10; //设置超时
    /**
     * This is volatile so that the double-checked locking in initOkHttpClient publishes a fully
     * built client. It is static, so managers for different URLs reuse the same client and cache.
     */
    private static volatile OkHttpClient mOkHttpClient;
    /**
     * Keys are the exact base URL strings passed to getInstance, and entries are never removed.
     */
    public static Map<String, RetrofitManager> managers = new HashMap<>();
    private APIService mApiService;

    private static String testurl = "http://test.appsrv.example/";    //测试接口

    private static String releaseUrl = "http://appsrv.example/";

    private static String localUrl = "http://192.168.1.130/";

    /**
     * A second call with the same string returns the cached manager, so Retrofit and the proxy are
     * built once per URL.
     */
    public static RetrofitManager getInstance(String url) {
        RetrofitManager manager = managers.get(url);
        if (manager == null) {
            manager = new RetrofitManager(url);
            managers.put(url, manager);
        }
        return manager;
    }

    public static RetrofitManager getInstance() {
        // 设置 xsds.server 时连到它（本机的服务端替身），否则连正式地址
        return getInstance(System.getProperty("xsds.server", releaseUrl));
    }

    /**
     * Field initializers, netInterceptor included, run before this body. That is why
     * netInterceptor is already set when initOkHttpClient reads it. Only the first manager's
     * interceptor ends up in the shared client.
     */
    private RetrofitManager(String apiUrl) {
        //初始化okhttpclient
        initOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
        // retrofit.create returns a dynamic proxy in which each APIService method builds and runs
        // its request from the annotations.
        mApiService = retrofit.create(APIService.class);
    }


    /**
     * Every call repeats the system-property lookup and then the map lookup; after the first call
     * neither creates anything.
     */
    public static APIService getAPIService() {
        return getInstance().mApiService;
    }

    public static APIService getAPIService(String url) {
        return getInstance(url).mApiService;
    }


    //创建OKHttpClient
    private void initOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers plus full request and response bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (mOkHttpClient == null) {
            synchronized (RetrofitManager.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a client.
                if (mOkHttpClient == null) {
                    //指定缓存路径,缓存大小100Mb
                    Cache cache = new Cache(new File(MyApplication.getInstance().getApplicationContext()
                            .getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
                    // The header rewrite is added with addNetworkInterceptor so it acts on the
                    // response the Cache stores. The logging interceptor is an application
                    // interceptor and sees each call once.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(loggingInterceptor)
                            .addNetworkInterceptor(netInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    Interceptor netInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // maxAge is 3600 seconds (one hour) and maxStale is 2,419,200 seconds (60*60*24*28, or
            // 28 days).
            Request request = chain.request();
            // 有网络时 设置缓存超时时间1个小时
            int maxAge = 60 * 60;
            // 无网络时，设置超时为28天
            int maxStale = 60 * 60 * 24 * 28;
            //无网络时，直接从缓存获取
            Response response = chain.proceed(!CommonUtil.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())
                    ? request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build() : request);
            if (CommonUtil.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                return response.newBuilder().removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge).build();
            } else {
                // Without a network, the stored response is marked only-if-cached and may be up to
                // 2,419,200 seconds stale.
                return response.newBuilder().removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
            }
        }
    };
}
