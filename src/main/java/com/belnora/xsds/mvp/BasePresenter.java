package com.belnora.xsds.mvp;

import com.belnora.xsds.netapi.APIService;
import com.belnora.xsds.netapi.RetrofitManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类。子类在构造方法里 attachView，页面销毁时由 BaseActivity / LazyFragment 调 detachView，
 * 同时取消这里发出的所有请求。
 */
public class BasePresenter<V> implements Presenter<V> {

    protected V mvpView;
    protected APIService apiService = RetrofitManager.getAPIService();
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * 请求在 io 线程执行，回调回到主线程。
     */
    protected void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
