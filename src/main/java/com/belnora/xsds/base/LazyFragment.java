package com.belnora.xsds.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.APIService;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.view.CustomProgress;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/*
 * Lazy loading for fragments in a ViewPager.
 * onCreateViewLazy runs once, the first time the fragment is visible to the user (in a ViewPager on
 * setUserVisibleHint(true); a fragment added directly is visible when created); after that every
 * time it becomes visible onFragmentStartLazy runs, and onFragmentStopLazy when it is hidden.
 * apiService and addSubscription are public: adapters send requests through the fragment.
 */
public abstract class LazyFragment<P extends BasePresenter> extends Fragment {

    protected P mvpPresenter;
    protected CustomProgress progress;
    public APIService apiService = RetrofitManager.getAPIService();
    private CompositeSubscription mCompositeSubscription;
    private Context applicationContext;
    private LayoutInflater inflater;
    private Bundle savedInstanceState;
    /**
     * The empty container made in onCreateView; setContentView puts the layout in it. Null once the view is destroyed.
     */
    private FrameLayout contentView;
    private boolean isInit = false;
    private boolean isStart = false;

    /**
     * Pages without a presenter return null.
     */
    protected abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        applicationContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        contentView = new FrameLayout(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUserVisibleHint()) {
            init();
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists only the visibility is noted; onCreateView / onStart handle it
        if (contentView == null) return;
        if (isVisibleToUser && !isInit) {
            init();
        }
        if (isInit) {
            setStart(isVisibleToUser);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && getUserVisibleHint()) {
            setStart(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit) {
            setStart(false);
        }
    }

    /**
     * FragmentStatePagerAdapter adds the same removed instance back, so the state is reset here and the
     * next time it is visible it loads lazily again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        if (isInit && mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        isInit = false;
        contentView = null;
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    private void setStart(boolean start) {
        if (isStart == start) return;
        isStart = start;
        if (start) {
            onFragmentStartLazy();
        } else {
            onFragmentStopLazy();
        }
    }

    /**
     * Subclasses call super first, then setContentView and ButterKnife.bind(this, getContentView()).
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        progress = CustomProgress.getProgress(getActivity(), null, false, null);
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void setContentView(int layoutResID) {
        inflater.inflate(layoutResID, contentView, true);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * The request runs on an io thread and calls back on the main thread; destroying the view cancels it.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
