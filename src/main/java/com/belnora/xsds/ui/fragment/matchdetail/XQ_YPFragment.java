/*
 * Shows a paged list of picks for the match id held by the application object, fetched with the
 * "132" request type. Tapping a row opens a detail screen by its schemeId, and tapping a child
 * view opens a user screen by its userId. onCreateViewLazy binds the views, builds the adapter in
 * initView and loads page 1. Pull-to-refresh resets page to 1, and load-more calls loadData again
 * with the current page. The shared page field moves forward only when a full page of 10 arrives,
 * so it names the next page to fetch, and an empty first page swaps the list for the no-data view.
 */
package com.belnora.xsds.ui.fragment.matchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.model.request.DuiZhenReq;
import com.belnora.xsds.model.response.BangDan;
import com.belnora.xsds.model.response.BangDanRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.activity.MasterInfoActivity;
import com.belnora.xsds.ui.activity.XinShuiDanNoPayActivity;
import com.belnora.xsds.ui.adapter.RankMasterAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class XQ_YPFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_no_dan)
    LinearLayout ll_no_dan;
    private RankMasterAdapter rankMasterAdapter;
    /**
     * Rows the click listeners index by adapter position. On the first non-empty page it is
     * replaced by the same list object handed to setNewData, so it and the adapter share one list.
     */
    private List<BangDan> list_dashi = new ArrayList<>();
    /**
     * The next page to request, counting from 1. onRefresh sets it back to 1, and it goes up only
     * after a full page of 10 rows.
     */
    private int page = 1;
    private int matchId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_xq);
        ButterKnife.bind(this, getContentView());

        matchId = MyApplication.getInstance().getMatchId();

        initView();
        loadData();
    }

    private void initView() {
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(mLayoutManager);

        //点击整个条目，到详情
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter and is used directly as an index into
                // list_dashi. The schemeId is sent as a string extra.
                Intent intent = new Intent(getActivity(), XinShuiDanNoPayActivity.class);
                intent.putExtra("schemeId", list_dashi.get(position).schemeId + "");
                startActivity(intent);
            }
        });
        //点击子view，到大神详情
        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This fires for child views inside a row rather than the row itself. The row's
                // userId goes out as the string extra dashi_userId.
                Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
                intent.putExtra("dashi_userId", list_dashi.get(position).userId + "");
                getActivity().startActivity(intent);
            }
        });

        // The adapter starts on the initial empty list_dashi. This fragment is its load-more
        // listener, so reaching the end of the list calls onLoadMoreRequested.
        rankMasterAdapter = new RankMasterAdapter(R.layout.item_math_detail, list_dashi, getActivity());
        rankMasterAdapter.setOnLoadMoreListener(this);
        recycler.setAdapter(rankMasterAdapter);
    }

    private void loadData() {
        progress.show();
        final int currentPage = page;
        // The request carries the page value at send time. The reply is handled as a replacement
        // while page is still 1 and as an append once page is higher.
        addSubscription(apiService.getDuizhen(getDuiZhenReq(page)),
                new SubscriberCallBack<>(new ApiCallback<BangDanRes>() {
                    @Override
                    public void onSuccess(BangDanRes model) {
                        // A later page asked for before a refresh reset page is dropped, so it
                        // can't stand in for the first page.
                        if (currentPage != page) return;
                        // Only "0000" counts as success. Any other code shows the server message
                        // and leaves the list and page unchanged; a load-more is marked failed.
                        if ("0000".equals(model.error)) {
                            if (page == 1) {
                                if (model.list.size() > 0) {
                                    ll_no_dan.setVisibility(View.GONE);
                                    swipe.setVisibility(View.VISIBLE);
                                    // Clearing and then reassigning makes list_dashi the very list
                                    // the adapter now shows, so click positions match the rows on
                                    // screen.
                                    list_dashi.clear();
                                    list_dashi = model.list;
                                    rankMasterAdapter.removeAllFooterView();
                                    rankMasterAdapter.setNewData(model.list);
                                    // Fewer than 10 rows marks the last page. For example, 7 rows
                                    // leave page at 1 and turn load-more off, while exactly 10
                                    // rows move page to 2 for the next load.
                                    if (model.list.size() < 10)
                                        rankMasterAdapter.setEnableLoadMore(false);//第一页如果不够一页就不显示没有更多数据布局
                                    else
                                        page++;
                                } else {
                                    ll_no_dan.setVisibility(View.VISIBLE);
                                    swipe.setVisibility(View.GONE);
                                }

                            } else {
                                // A short later page ends paging. For example, page 3 returning 4
                                // rows appends them, calls loadMoreEnd and leaves page at 3.
                                if (model.list.size() < 10) {
                                    rankMasterAdapter.addData(model.list);
                                    rankMasterAdapter.loadMoreEnd();
                                } else {
                                    rankMasterAdapter.addData(model.list);
                                    rankMasterAdapter.loadMoreComplete();
                                    page++;
                                }

                            }
                        } else {
                            showMsg(model.msg);
                            // Page 1 has no load-more footer to mark as failed, so only later
                            // pages call loadMoreFail.
                            if (page > 1)
                                rankMasterAdapter.loadMoreFail();
                        }
                        progress.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMsg(msg);
                        if (page > 1)
                            rankMasterAdapter.loadMoreFail();
                    }

                    @Override
                    public void onCompleted() {
                        progress.dismiss();
                        swipe.setRefreshing(false);//结束刷新
                    }
                }));

    }

    /**
     * Builds the request for currentPage, with every field sent as a string. matchId is read from
     * the application object on each call rather than from the field.
     */
    public DuiZhenReq getDuiZhenReq(int currentPage) {
        DuiZhenReq mReq = new DuiZhenReq();
        mReq.actType = "132";
        mReq.matchId = MyApplication.getInstance().getMatchId() + "";
        mReq.playType = "1";
        mReq.currentPage = currentPage + "";
        return mReq;
    }

    @Override
    public void onRefresh() {
        progress.show();
        page = 1;//刷新状态下 重置page
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the page held in page, which the last full page already advanced.
        loadData();
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }
}
