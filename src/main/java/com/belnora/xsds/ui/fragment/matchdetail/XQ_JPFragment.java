/*
 * Fills a pull-to-refresh list with a match's recommendations, page by page. onCreateViewLazy
 * binds views, builds the adapter in initView and loads the first page. onRefresh sets page to 1
 * and onLoadMoreRequested reuses the stored page; both call loadData. loadData sends the request
 * built by getDuiZhenReq, and its callback replaces the list, appends to it or shows the empty
 * panel, advancing page only after a reply of at least 10 rows. list_dashi, rankMasterAdapter and
 * page are the state shared by these paths.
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

/**
 * Paged list of recommendations for the current match, play type "2".
 */
public class XQ_JPFragment extends LazyFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Assigned by ButterKnife.bind in onCreateViewLazy; null before that call.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Takes the place of swipe when the first page returns no rows.
     */
    @BindView(R.id.ll_no_dan)
    LinearLayout ll_no_dan;
    /**
     * Indexed by position in both click listeners. Once a first page loads, it is the very list
     * the adapter holds, so rows appended by addData show up here too.
     */
    private List<BangDan> list_dashi = new ArrayList<>();
    private RankMasterAdapter rankMasterAdapter;
    /**
     * Next page number to ask for, starting at 1.
     */
    private int page = 1;
    /**
     * Set when the view is created; each request reads the match id from MyApplication again.
     */
    private int matchId;

    /**
     * No presenter is created; calls go through apiService directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Views are bound before initView needs them, and the adapter exists before loadData's reply
     * reaches it.
     */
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
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), XinShuiDanNoPayActivity.class);
                intent.putExtra("schemeId", "" + list_dashi.get(position).schemeId);
                startActivity(intent);
            }
        });
        recycler.addOnItemTouchListener(
                new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
                        intent.putExtra("dashi_userId", "" + list_dashi.get(position).userId);
                        getActivity().startActivity(intent);
                    }
                });
        rankMasterAdapter = new RankMasterAdapter(R.layout.item_math_detail, list_dashi, getActivity());
        // The adapter calls onLoadMoreRequested when the list's end is reached.
        rankMasterAdapter.setOnLoadMoreListener(this);
        recycler.setAdapter(rankMasterAdapter);
    }

    private void loadData() {
        progress.show();
        final int currentPage = page;
        addSubscription(apiService.getDuizhen(getDuiZhenReq(page)),
                new SubscriberCallBack<>(new ApiCallback<BangDanRes>() {
                    @Override
                    public void onSuccess(BangDanRes model) {
                        // A later page asked for before a refresh reset page is dropped, so it
                        // can't stand in for the first page.
                        if (currentPage != page) return;
                        // Only error "0000" counts as success. Any other code shows the server
                        // message and leaves the list and page unchanged; a load-more is marked
                        // failed.
                        if ("0000".equals(model.error)) {
                            // First page: 12 rows replace the list and page becomes 2. 3 rows
                            // replace it, disable load-more and keep page at 1. No rows hide swipe
                            // and show ll_no_dan.
                            if (page == 1) {
                                if (model.list.size() > 0) {
                                    ll_no_dan.setVisibility(View.GONE);
                                    swipe.setVisibility(View.VISIBLE);
                                    list_dashi.clear();
                                    list_dashi = model.list;
                                    rankMasterAdapter.removeAllFooterView();
                                    rankMasterAdapter.setNewData(model.list);
                                    if (model.list.size() < 10) {
                                        rankMasterAdapter.setEnableLoadMore(false);
                                    } else {
                                        page++;
                                    }
                                } else {
                                    ll_no_dan.setVisibility(View.VISIBLE);
                                    swipe.setVisibility(View.GONE);
                                }
                            } else {
                                // Later pages append. At page 2, 5 rows are added and loadMoreEnd
                                // ends loading. 10 rows are added, loadMoreComplete re-arms
                                // loading and page becomes 3.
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
                            // No load-more is pending on page 1, so only the message is shown.
                            if (page > 1) {
                                rankMasterAdapter.loadMoreFail();
                            }
                        }
                        progress.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMsg(msg);
                        if (page > 1) {
                            rankMasterAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Also ends the refresh spinner shown by the swipe gesture.
                        progress.dismiss();
                        swipe.setRefreshing(false);
                    }
                }));
    }

    /**
     * Every field is a String: page 4 becomes currentPage "4". playType "2" is what separates this
     * list from XQ_DXQFragment's, which sends "3".
     */
    public DuiZhenReq getDuiZhenReq(int page) {
        DuiZhenReq duiZhenReq = new DuiZhenReq();
        duiZhenReq.actType = "132";
        duiZhenReq.matchId = MyApplication.getInstance().getMatchId() + "";
        duiZhenReq.playType = "2";
        duiZhenReq.currentPage = page + "";
        return duiZhenReq;
    }

    @Override
    public void onRefresh() {
        progress.show();
        // Resetting page before loadData routes the reply to the first-page branch, which replaces
        // rather than appends.
        this.page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is left alone because it was already advanced after the last full page.
        loadData();
    }

    public void showMsg(String msg) {
        // Shows both server error text and failure messages.
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }
}
