/*
 * Lists coupons fetched with status "1" in a pull-to-refresh list and calls the API directly
 * instead of going through a presenter. initUi wires the list and starts the spinner. initData
 * then clears the rows and sends a GetCouponReq for the first locally stored user. On success it
 * either fills the adapter or swaps in the empty-state layout, errors are shown as toasts, and
 * onCompleted stops the spinner. Pull-to-refresh reruns initData.
 */
package com.belnora.xsds.ui.fragment.coupon;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.GetCouponReq;
import com.belnora.xsds.model.response.Coupon;
import com.belnora.xsds.model.response.CouponRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.HaveUseAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class HaveUseFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_no_couponer)
    LinearLayout ll_no_couponer;

    private HaveUseAdapter haveUseAdapter;
    private List<Coupon> list = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; initData subscribes to apiService itself.
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_coupon);
        ButterKnife.bind(this, getContentView());
        initUi();
        // initData needs haveUseAdapter, so it must run after initUi.
        initData();
    }

    private void initUi() {
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        swipe.setProgressViewOffset(false, 0, CommonUtil.dip2px(getActivity(), 24f));
        swipe.setRefreshing(true);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        haveUseAdapter = new HaveUseAdapter(R.layout.item_haveuse_coupon, list, getActivity());
        recycler.setAdapter(haveUseAdapter);
    }

    private void initData(){
        // Clears the shown rows before the request, so a refresh never shows the previous coupons
        // while it loads.
        list.clear();
        haveUseAdapter.notifyDataSetChanged();
        GetCouponReq req = new GetCouponReq();
        req.actType = "117";
        // status "1" is what separates this request from the one NoUseFragment sends with "0".
        req.status = "1";
        // Takes the user id from the first row of the local user table. An empty table makes
        // get(0) throw.
        req.userId = DBManager.getInstance(getActivity()).queryUserList().get(0).getUserId()+"";
        addSubscription(apiService.getCoupon(req), new SubscriberCallBack<>(new ApiCallback<CouponRes>() {
            @Override
            public void onSuccess(CouponRes model) {
                // Only an error value of "0000" counts as success. Any other value shows model.msg
                // as a toast.
                if("0000".equals(model.error)){
                    if(model.list.size() > 0){
                        list = model.list;
                        haveUseAdapter.setNewData(list);
                    }else{
                        // An empty coupon list hides the whole swipe layout, pull-to-refresh
                        // included, and shows ll_no_couponer.
                        swipe.setVisibility(View.GONE);
                        ll_no_couponer.setVisibility(View.VISIBLE);
                    }

                }else{
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                // The spinner started in initUi or by a pull is stopped here once the subscription
                // completes.
                swipe.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // A pull runs the full load again, from clearing the list to the new request.
        initData();
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getActivity(), msg);
    }
}
