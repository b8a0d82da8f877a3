package com.belnora.xsds.netapi;

import android.util.Log;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 把 rx 的回调转给 ApiCallback。出错时 rx 不会再调 onCompleted，而很多页面只在 onCompleted 里收起
 * 进度框，所以 onFailure 之后这里补调一次 onCompleted。
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    /**
     * code 是 HTTP 状态码，不是 HTTP 错误（连不上、超时、解析失败）时为 0。
     */
    @Override
    public void onError(Throwable e) {
        Log.e("SubscriberCallBack", "onError", e);
        int code = e instanceof HttpException ? ((HttpException) e).code() : 0;
        apiCallback.onFailure(code, e.getMessage());
        apiCallback.onCompleted();
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }
}
