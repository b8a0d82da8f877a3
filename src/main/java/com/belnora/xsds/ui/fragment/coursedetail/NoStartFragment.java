/*
 * Shows the items returned for a request with status 1, grouped by date, with an optional filter
 * by series name. The view is set up in onCreateViewLazy, then loadData requests the data. Swipe
 * refresh calls loadData again. A "0000" response goes to arrangeData, which rebuilds
 * list_saicheng under one header row per date in pendDate and stores the series names in
 * MyApplication slot 1. setChoice builds list_saicheng1 from that list, and an empty choice
 * restores the full one.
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
import com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.yapan.YaPantFragmentPresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.NotStartAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoStartFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private SaiChengRes saiChengRes;
    /**
     * The full grouped list from the last successful load, reused across loads.
     */
    List<SaiCheng> list_saicheng = new ArrayList<>();
    /**
     * The filtered list from setChoice, rebuilt from list_saicheng each time.
     */
    List<SaiCheng> list_saicheng1 = new ArrayList<>();
    NotStartAdapter adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_listfragment);
        ButterKnife.bind(this, getContentView());
        // Moves the refresh indicator 24 dp down and starts it before loading. onCompleted stops
        // it a second after the call ends.
        swipe.setProgressViewOffset(false,0,CommonUtil.dip2px(getActivity(),24));
        swipe.setRefreshing(true);
        initView();
        // initAdapter must come before loadData, because the response handler writes into the
        // adapter.
        initAdapter();
        loadData();
    }

    private void initView() {
        CommonUtil.setSwipeColor(swipe);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe.setOnRefreshListener(this);
    }


    private void initAdapter() {
        adapter = new NotStartAdapter(this);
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

    /**
     * Sends the request from getSaiChengReq. An error field of "0000" goes to arrangeData, and any
     * other value or a network failure is shown as a toast with the list left as it is.
     */
    public void loadData() {
        addSubscription(apiService.getSaiCheng(getSaiChengReq()),
                new SubscriberCallBack<>(new ApiCallback<SaiChengRes>() {


                    @Override
                    public void onSuccess(SaiChengRes model) {
                        if ("0000".equals(model.error)) {
                            arrangeData(model);

                        } else {
                            showMsg(model.msg);

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    public void onCompleted() {
                        // Stops the refresh indicator after a one-second delay, posted on a
                        // Handler for the calling thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipe.setRefreshing(false);
                            }
                        }, 1000);
                    }
                }));

    }


    @Override
    protected YaPantFragmentPresenter createPresenter() {
        return null;
    }

    /**
     * Resets shared choice slot 1, clears the list and stores the response and series names before
     * checking the size. Example: pendDate "d1,d2" with items a(d2), b(d1) gives [header d1, b,
     * header d2, a]. Each date's header comes first, then that date's items in response order.
     */
    public void arrangeData(SaiChengRes saiChengRes) {
        MyApplication.getInstance().setList_choice1(null);
        list_saicheng.clear();
        this.saiChengRes = saiChengRes;
        MyApplication.getInstance().setSericeName1(saiChengRes.seriesName);
        if (saiChengRes.list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            String[] dates = saiChengRes.pendDate.split(",");
            for (int i = 0; i < dates.length; i++) {
                SaiCheng saiCheng = new SaiCheng(ExpandableRecyclerAdapter.TYPE_HEADER);
                String week = TimeUtils.dayForWeek(dates[i]);
                // The header text is the date, three spaces, and the weekday string
                // TimeUtils.dayForWeek gives for it.
                saiCheng.mytag = dates[i] + "   " + week;
                list_saicheng.add(saiCheng);
                for (SaiCheng saicheng : saiChengRes.list) {
                    if (saicheng.pendDate.contains(dates[i]))
                        list_saicheng.add(saicheng);
                }
            }


            adapter.setItems(list_saicheng);
            adapter.expandAll();
        }else{
            // An empty response hides the list and shows ll_no_data. The adapter keeps its old
            // items.
            ll_no_data.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        }

    }


    /**
     * An empty choice list filters nothing: the full list shows again.
     */
    public void setChoice(List<String> listChoice) {
        if(listChoice.size()==0){
            adapter.setItems(list_saicheng);
            adapter.expandAll();
        }else{
            list_saicheng1.clear();
            for(SaiCheng cheng:list_saicheng){
                // Every header is carried over once. Items pass only when listChoice contains
                // their seriesName, so a header may stay with no items below it.
                if(cheng.ItemType==ExpandableRecyclerAdapter.TYPE_HEADER)
                {
                    if(!(list_saicheng1.contains(cheng)))
                        list_saicheng1.add(cheng);
                    continue;
                }
                String serName = cheng.seriesName;
                if (listChoice.contains(serName)) {
                    list_saicheng1.add(cheng);
                }
            }
            adapter.setItems(list_saicheng1);
            adapter.expandAll();
        }

    }



    /**
     * Builds the request with actType "130", status 1 and the first stored user's id, or "0" when
     * no user is stored.
     */
    private SaiChengReq getSaiChengReq() {
        SaiChengReq saiChengReq = new SaiChengReq();
        saiChengReq.actType = "130";
        List<UserInfo> userInfoList = DBManager.getInstance(getActivity()).queryUserList();
        if (userInfoList.size() > 0) {
            saiChengReq.current_userId = userInfoList.get(0).getUserId() + "";
        } else {
            saiChengReq.current_userId = "0";
        }
        saiChengReq.status = 1;
        return saiChengReq;
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getActivity(), msg);
    }

    @Override
    public void onRefresh() {
        // A refresh shows the full reloaded list, and any choice filter is not applied again.
        loadData();
    }


}
