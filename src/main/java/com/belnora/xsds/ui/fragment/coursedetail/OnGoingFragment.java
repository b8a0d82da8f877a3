/*
 * Shows the in-progress schedule list, the fragment at index 1 of the schedule page's pager,
 * grouped under one header row per date. On lazy view creation it binds views, sets up the list
 * and starts a request, and pull-to-refresh repeats that request. A successful reply is regrouped
 * by arrangeData into list_saicheng. The reply's series names are also published on the
 * application object, where the schedule page's filter popup reads them. A confirmed filter comes
 * back through setChoice, which rebuilds list_saicheng1 from the full list.
 */
package com.belnora.xsds.ui.fragment.coursedetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.SaiChengReq;
import com.belnora.xsds.model.response.SaiCheng;
import com.belnora.xsds.model.response.SaiChengRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.daxiaoqiu.DaXiaoqiuFragmentPresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.OnGoingAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnGoingFragment extends LazyFragment<DaXiaoqiuFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected DaXiaoqiuFragmentPresenter createPresenter() {
        // No presenter is created; requests go straight through the inherited apiService and
        // addSubscription.
        return null;
    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    OnGoingAdapter adapter;

    /**
     * Full grouped list from the last successful load: each header row followed by the matches for
     * its date.
     */
    List<SaiCheng> list_saicheng = new ArrayList<>();

    /**
     * Filtered list built by setChoice; cleared and refilled in place on each call rather than
     * replaced.
     */
    List<SaiCheng> list_saicheng1 = new ArrayList<>();

    private SaiChengRes saiChengRes;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_listfragment);
        // Views must be bound before initView and initAdapter touch the swipe layout and recycler.
        ButterKnife.bind(this, getContentView());
        // Places the refresh spinner 24 dp down, converted to pixels for this screen's density.
        swipe.setProgressViewOffset(false, 0, CommonUtil.dip2px(getActivity(),24));
        // The spinner stays on until the request's onCompleted turns it off.
        swipe.setRefreshing(true);
        initView();
        initAdapter();
        loadData();
    }

    private void initView() {
        CommonUtil.setSwipeColor(swipe);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipe.setOnRefreshListener(this);
    }

    private void initAdapter() {
        adapter = new OnGoingAdapter(this);
        adapter.setMode(0);
        recyclerView.setAdapter(adapter);
        adapter.expandAll();
    }


    public void showProgress() {
        progress.show();
    }

    public void dismissProgress() {
        progress.dismiss();
    }

    public void loadData() {
        // The request is rebuilt on every load, so the user id is read from the database again
        // each time.
        addSubscription(apiService.getSaiCheng(getSaiChengReq()),
                new SubscriberCallBack<SaiChengRes>(new ApiCallback<SaiChengRes>() {

                    @Override
                    public void onSuccess(SaiChengRes model) {
                        // Only error code "0000" counts as success; any other code shows the
                        // server's msg and leaves the current list as it is.
                        if("0000".equals(model.error)){
                            arrangeData(model);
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
                        // The spinner is hidden 1000 ms after completion rather than at once; new
                        // Handler() uses the looper of the thread running onCompleted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipe.setRefreshing(false);
                            }
                        }, 1000);
                    }
                }));
    }


    public void arrangeData(SaiChengRes model){
        // CourseFragment saves this tab's filter as choice2, so each reload drops it and the full
        // list shows again.
        MyApplication.getInstance().setList_choice2(null);//每次刷新list2重置
        list_saicheng.clear();
        saiChengRes = model;
        // CourseFragment's filter popup reads this name string for tab 1 and refuses to open while
        // it is empty.
        MyApplication.getInstance().setSericeName2(model.seriesName);
        if(model.list.size()>0){
            ll_no_data.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            // pendDate is a comma-separated list of day strings; for "A,B" the result is header A,
            // the items for A, then header B and the items for B.
            String[] dates = model.pendDate.split(",");
            for(int i = 0;i<dates.length;i++){
                SaiCheng saiCheng = new SaiCheng(ExpandableRecyclerAdapter.TYPE_HEADER);
                String dayofweek = TimeUtils.dayForWeek(dates[i]);
                saiCheng.mytag = dates[i]+"   "+dayofweek;
                list_saicheng.add(saiCheng);
                for(SaiCheng sai_inner:model.list){
                    // contains is a substring test, so an item whose pendDate holds several of the
                    // day strings is added under each of them, and an item matching none is left
                    // out.
                    if(sai_inner.pendDate.contains(dates[i])){
                        list_saicheng.add(sai_inner);
                    }
                }
            }
            adapter.setItems(list_saicheng);
            adapter.expandAll();
        }else{
            // An empty reply hides the swipe layout and shows the no-data view; list_saicheng has
            // already been cleared at this point.
            ll_no_data.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        }
    }


    /**
     * Filters from the full list_saicheng, so one choice never narrows the result of an earlier
     * one. An empty choice shows the full list again. Header rows (type 1000) are always kept, even
     * when no match is left under them.
     */
    public void setChoice(List<String> ChoiceList){
        if(ChoiceList.size()==0){
            adapter.setItems(list_saicheng);
            adapter.expandAll();
            return;
        }
        list_saicheng1.clear();
        // Example: choice [X] over [H1, a(X), b(Y), H2, c(Y)] gives [H1, a, H2].
        for(SaiCheng sai_inner:list_saicheng){
            if(sai_inner.ItemType == ExpandableRecyclerAdapter.TYPE_HEADER){
                if(!list_saicheng1.contains(sai_inner)){
                    list_saicheng1.add(sai_inner);
                }
            }else{
                // Items match on the exact seriesName string.
                if(ChoiceList.contains(sai_inner.seriesName)){
                    list_saicheng1.add(sai_inner);
                }
            }
        }
        adapter.setItems(list_saicheng1);
        adapter.expandAll();
    }


    private SaiChengReq getSaiChengReq() {
        SaiChengReq req = new SaiChengReq();
        // Fixed request values; only current_userId can change between loads.
        req.actType = "130";
        // The first stored user row is taken as the current user; with no row stored the id sent
        // is "0".
        List<UserInfo> list = DBManager.getInstance(getActivity()).queryUserList();
        if(list.size()>0){
            req.current_userId =list.get(0).getUserId()+"";
        }else{
            req.current_userId ="0";
        }
        req.status=2;
        return req;
    }

    public void showMsg(String msg){
        ErrorUtil.makeToast(getActivity(), msg);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads, and through arrangeData this also clears this tab's saved
        // filter.
        loadData();
    }
}
