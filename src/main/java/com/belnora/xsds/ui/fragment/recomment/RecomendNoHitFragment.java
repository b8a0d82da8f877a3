/*
 * Lists, in a lazily created fragment, the records the server returns for the locally stored user
 * with status 3, with pull-to-refresh and scroll-to-load-more. A reload resets page to 1, empties
 * the shared list and requests the first page. Each load-more requests the current page and
 * appends it. page grows by one only after a reply of 10 or more records, so a shorter reply is
 * the last page. Row taps and child-view taps each start an activity with the tapped row's
 * schemeId.
 */
package com.belnora.xsds.ui.fragment.recomment;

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
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.RecomendReq;
import com.belnora.xsds.model.response.Recomend;
import com.belnora.xsds.model.response.RecomendRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.activity.SeePersonsActivity;
import com.belnora.xsds.ui.activity.XinShuiDanNoPayActivity;
import com.belnora.xsds.ui.adapter.RecomendAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 未中奖
 */

public class RecomendNoHitFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_recomend)
    LinearLayout ll_no_recomend;

    /**
     * Same object the adapter displays and the click handlers read by position; replies only ever
     * add to it, and only loadData empties it.
     */
    private List<Recomend> list = new ArrayList<>();
    private RecomendAdapter recomendAdapter;

    /**
     * Example: a reload sends page 1; 12 records arrive, so page becomes 2; the next load-more
     * sends 2, and a reply of 3 records ends paging with page left at 2.
     */
    private int page = 1; //加载更多的页码

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: requests go straight through the inherited apiService and addSubscription.
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recommend_other);
        ButterKnife.bind(this, getContentView());

        // initUI has to run before loadData, because loadData calls recomendAdapter, which initUI
        // creates.
        initUI();
        loadData();

    }

    private void initUI() {
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(),XinShuiDanNoPayActivity.class);
                // The schemeId is turned into a string by concatenation; position is used directly
                // as an index into list.
                intent.putExtra("schemeId",""+list.get(position).schemeId);
                startActivity(intent);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of the row, not the row itself, opens SeePersonsActivity
                // with the same extra.
                Intent intent = new Intent(getActivity(),SeePersonsActivity.class);
                intent.putExtra("schemeId",""+list.get(position).schemeId);
                startActivity(intent);
            }
        });

        recomendAdapter = new RecomendAdapter(R.layout.item_fadanjilu,list, getApplicationContext());
        recyclerView.setAdapter(recomendAdapter);
        recomendAdapter.setOnLoadMoreListener(this);

    }

    /**
     * 初始化加载数据
     */
    public void loadData() {
        recomendAdapter.removeAllFooterView();
        // Set before getRecomendReq is called, since the request copies page when it is built.
        page = 1;
        progress.show();
        list.clear();
        recomendAdapter.notifyDataSetChanged();

        addSubscription(apiService.getRecomend(getRecomendReq()), new SubscriberCallBack<>(new ApiCallback<RecomendRes>() {
            @Override
            public void onSuccess(RecomendRes res) {
                if ("0000".equals(res.error)) {
                    // A non-empty first page makes the list visible and hides the no-data layout;
                    // an empty one switches to the no-data layout instead.
                    if (res.list.size() > 0) {
                        swipe.setVisibility(View.VISIBLE);
                        ll_no_recomend.setVisibility(View.GONE);
                        list.addAll(res.list);
                        recomendAdapter.setNewData(list);
                        if (res.list.size() < 10) {//如果list不满10条，取消加载更多
                            recomendAdapter.setEnableLoadMore(false);
                        } else {
                            page++;
                        }
                    } else {
                        //显示空视图
                        setEmptyView();
                    }
                } else {
                    showMsg(res.msg);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showMsg(message);
            }

            @Override
            public void onCompleted() {
                // Ends both the progress indicator and the pull-to-refresh spinner, so a reload
                // started by a pull stops its animation here.
                progress.dismiss();
                swipe.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Compared with page when the reply arrives, to tell whether a reload ran in between.
        final int currentPage = page;
        addSubscription(apiService.getRecomend(getRecomendReq()), new SubscriberCallBack<>(new ApiCallback<RecomendRes>() {
            @Override
            public void onSuccess(RecomendRes res) {
                // A refresh meanwhile started over from page 1: this later page is dropped.
                if (currentPage != page) return;
                if ("0000".equals(res.error)) {
                    if (res.list.size() < 10) {
                        recomendAdapter.addData(res.list);
                        recomendAdapter.loadMoreEnd();
                    } else {
                        recomendAdapter.addData(res.list);
                        recomendAdapter.loadMoreComplete();
                        page++;
                    }
                } else {
                    // A reply with another error code is treated like a failed call: the load-more
                    // footer goes to its failed state and the message is shown.
                    recomendAdapter.loadMoreFail();
                    showMsg(res.msg);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                recomendAdapter.loadMoreFail();
                showMsg(message);
            }

            @Override
            public void onCompleted() {
                progress.dismiss();
                swipe.setRefreshing(false);
            }
        }));
    }

    /**
     * 获取请求数据req
     */
    public RecomendReq getRecomendReq(){
        RecomendReq req = new RecomendReq();
        req.actType = "137";
        req.current_userId = ""+ DBManager.getInstance(getActivity()).queryUserList().get(0).getUserId();
        // currentPage is copied from page at this moment, so callers set page before calling.
        req.currentPage = page;
        req.status = 3; //未中奖
        return req;
    }

    /**
     * 给视图设无数据的空视图
     */
    public void setEmptyView(){
        // Hides the whole pull-to-refresh container, list included, and shows the no-data layout.
        swipe.setVisibility(View.GONE);
        ll_no_recomend.setVisibility(View.VISIBLE);
    }

    public void showMsg(String message) {
        ErrorUtil.makeToast(getApplicationContext(), message);
    }
}
