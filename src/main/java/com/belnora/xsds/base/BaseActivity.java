package com.belnora.xsds.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.APIService;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.view.CustomProgress;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base activity. Subclasses call setContentView and ButterKnife.bind themselves after
 * super.onCreate, which has already made mvpPresenter and progress.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mvpPresenter;
    protected CustomProgress progress;
    protected APIService apiService = RetrofitManager.getAPIService();
    private CompositeSubscription mCompositeSubscription;

    /**
     * Screens without a presenter return null.
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
        progress = CustomProgress.getProgress(this, null, false, null);
    }

    /**
     * The request runs on an io thread and calls back on the main thread; onDestroy cancels it.
     */
    protected void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
