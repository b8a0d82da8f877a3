package com.belnora.xsds.mvp;

import com.belnora.xsds.netapi.APIService;
import com.belnora.xsds.netapi.RetrofitManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter. Subclasses call attachView in their constructor; when the screen is destroyed
 * BaseActivity / LazyFragment call detachView, which also cancels every request sent from here.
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
     * The request runs on an io thread and calls back on the main thread.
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
