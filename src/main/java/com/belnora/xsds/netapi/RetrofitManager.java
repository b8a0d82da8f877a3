package com.belnora.xsds.netapi;

import c.ab;
import c.c_2;
import c.d_2;
import c.t;
import c.w;
import c.z;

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
    public static final int TIMEOUT = 10; //设置超时
    private static volatile w mOkHttpClient;
    public static Map<String, RetrofitManager> managers = new HashMap<>();
    private APIService mApiService;

    private static String testurl = "http://test.appsrv.example/";    //测试接口

    private static String releaseUrl = "http://appsrv.example/";

    private static String localUrl = "http://192.168.1.130/";

    public static RetrofitManager getInstance(String url) {
        RetrofitManager manager = managers.get(url);
        if (manager == null) {
            manager = new RetrofitManager(url);
            managers.put(url, manager);
        }
        return manager;
    }

    public static RetrofitManager getInstance() {
        return getInstance(releaseUrl);
    }

    private RetrofitManager(String apiUrl) {
        //初始化okhttpclient
        initOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
        mApiService = retrofit.create(APIService.class);
    }


    public static APIService getAPIService() {
        return getInstance().mApiService;
    }

    public static APIService getAPIService(String url) {
        return getInstance(url).mApiService;
    }


    //创建OKHttpClient
    private void initOkHttpClient() {
        c.b.a_2 loggingInterceptor = new c.b.a_2();
        loggingInterceptor.a(c.b.a_2.a_3.BODY);
        if (mOkHttpClient == null) {
            synchronized (RetrofitManager.class) {
                if (mOkHttpClient == null) {
                    //指定缓存路径,缓存大小100Mb
                    c_2 cache = new c_2(new File(MyApplication.getInstance().getApplicationContext()
                            .getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
                    mOkHttpClient = new w.a_2()
                            .a(cache)
                            .a(true)
                            .a(TIMEOUT, TimeUnit.SECONDS)
                            .b(TIMEOUT, TimeUnit.SECONDS)
                            .c(TIMEOUT, TimeUnit.SECONDS)
                            .b();
                }
            }
        }
    }

    t netInterceptor = new t() {
        @Override
        public ab intercept(t.a_2 chain) throws IOException {
            z request = chain.a();
            // 有网络时 设置缓存超时时间1个小时
            int maxAge = 60 * 60;
            // 无网络时，设置超时为28天
            int maxStale = 60 * 60 * 24 * 28;
            //无网络时，直接从缓存获取
            ab response = chain.a(!CommonUtil.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())
                    ? request.e().a(d_2.b).a() : request);
            // 重建的响应未被使用，返回的是原始响应
            if (CommonUtil.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                response.i().b("Pragma")
                        .a("Cache-Control", "public, max-age=" + maxAge).a();
            } else {
                response.i().b("Pragma")
                        .a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).a();
            }
            return response;
        }
    };
}
