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
 * Activity 基类。子类在 super.onCreate 之后自己 setContentView 和 ButterKnife.bind；
 * mvpPresenter 和 progress 在 super.onCreate 里已经建好。
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mvpPresenter;
    protected CustomProgress progress;
    protected APIService apiService = RetrofitManager.getAPIService();
    private CompositeSubscription mCompositeSubscription;

    /**
     * 不用 presenter 的页面返回 null。
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
        progress = CustomProgress.getProgress(this, null, false, null);
    }

    /**
     * 请求在 io 线程执行，回调回到主线程；onDestroy 时取消。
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
