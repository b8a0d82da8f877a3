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
 * viewpage + fragment 懒加载
 * onCreateViewLazy 在第一次对用户可见时执行一次（ViewPager 里是 setUserVisibleHint(true)，直接添加的
 * fragment 创建时就可见）；之后每次可见调 onFragmentStartLazy，不可见调 onFragmentStopLazy。
 * apiService 和 addSubscription 是 public：adapter 通过 fragment 发请求。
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
     * onCreateView 时建的空容器，setContentView 把布局放进去；视图销毁后为 null。
     */
    private FrameLayout contentView;
    private boolean isInit = false;
    private boolean isStart = false;

    /**
     * 不用 presenter 的页面返回 null。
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
        // 视图还没建时只记下可见性，等 onCreateView / onStart 处理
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
     * FragmentStatePagerAdapter 会把移除过的同一个实例再加回来，所以这里把状态复位，下次可见时重新懒加载。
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
     * 子类先调 super，再 setContentView 和 ButterKnife.bind(this, getContentView())。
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
     * 请求在 io 线程执行，回调回到主线程；视图销毁时取消。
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
