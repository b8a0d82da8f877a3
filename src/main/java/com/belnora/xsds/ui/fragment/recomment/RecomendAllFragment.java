/*
 * Lists the current user's recommendation schemes from getRecomend in pages of up to 10, with
 * pull-to-refresh and load-more. loadData always starts over at page 1 and clears list, the list
 * the adapter shows, while onLoadMoreRequested appends the page held in page and advances it after
 * each full page. Row taps open XinShuiDanNoPayActivity or SeePersonsActivity with the row's
 * schemeId, and the empty layout's button opens BillChoseCourseTypeActivity.
 */
package com.belnora.xsds.ui.fragment.recomment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.belnora.xsds.ui.activity.BillChoseCourseTypeActivity;
import com.belnora.xsds.ui.activity.SeePersonsActivity;
import com.belnora.xsds.ui.activity.XinShuiDanNoPayActivity;
import com.belnora.xsds.ui.adapter.RecomendAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class RecomendAllFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_recomend)
    LinearLayout ll_no_recomend;
    @BindView(R.id.bt_go_fabu)
    Button bt_go_fabu;

    /**
     * Shared with recomendAdapter, which is built on this instance; loadData clears it before each
     * first-page request.
     */
    private List<Recomend> list = new ArrayList<>();
    private RecomendAdapter recomendAdapter;
    /**
     * Next page number to request: 1 once loadData starts, then up by one after each page of 10 or
     * more rows.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recommend);
        ButterKnife.bind(this, getContentView());
        initUI();
        loadData();
    }

    private void initUI() {
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Both click listeners read list at the adapter position, so list must match what is
        // shown.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), XinShuiDanNoPayActivity.class);
                intent.putExtra("schemeId", list.get(position).schemeId+"");
                startActivity(intent);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), SeePersonsActivity.class);
                intent.putExtra("schemeId", list.get(position).schemeId + "");
                startActivity(intent);
            }
        });

        // The adapter must exist before loadData runs from onCreateViewLazy, since loadData calls
        // removeAllFooterView and notifyDataSetChanged on it.
        recomendAdapter = new RecomendAdapter(R.layout.item_fadanjilu, list, getApplicationContext());
        recyclerView.setAdapter(recomendAdapter);
        recomendAdapter.setOnLoadMoreListener(this);
        bt_go_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BillChoseCourseTypeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull runs the full reload, progress dialog included, rather than fetching only new
        // rows.
        loadData();
    }

    public void loadData() {
        // Resets in this order before requesting: footers removed, page back to 1 so
        // getRecomendReq asks for page 1 and any load-more in flight is dropped, list cleared and
        // the adapter notified so old rows vanish at once.
        recomendAdapter.removeAllFooterView();
        page = 1;
        progress.show();
        list.clear();
        recomendAdapter.notifyDataSetChanged();
        addSubscription(apiService.getRecomend(getRecomendReq()), new SubscriberCallBack<>(new ApiCallback<RecomendRes>() {
            @Override
            public void onSuccess(RecomendRes model) {
                if ("0000".equals(model.error)) {
                    if (model.list.size() > 0) {
                        swipe.setVisibility(View.VISIBLE);
                        ll_no_recomend.setVisibility(View.GONE);
                        list.addAll(model.list);
                        recomendAdapter.setNewData(list);
                        // E.g. 6 rows means no further page, so load-more is switched off; 10 rows
                        // moves page to 2 for the next load-more.
                        if (model.list.size() < 10) {
                            recomendAdapter.setEnableLoadMore(false);
                        } else {
                            page++;
                        }
                    } else {
                        // An empty first page hides the whole swipe layout, list included, and
                        // shows ll_no_recomend with its button.
                        setEmptyView();
                    }
                } else {
                    // A non-0000 code only toasts; the list stays empty after the clear above.
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                // Runs once the request ends either way, closing the dialog and the refresh
                // spinner.
                progress.dismiss();
                swipe.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Remembers which page this request is for; getRecomendReq reads page too.
        final int currentPage = page;
        addSubscription(apiService.getRecomend(getRecomendReq()), new SubscriberCallBack<>(new ApiCallback<RecomendRes>() {
            @Override
            public void onSuccess(RecomendRes model) {
                // A refresh meanwhile started over from page 1: this later page is dropped.
                if (currentPage != page) return;
                if ("0000".equals(model.error)) {
                    // Fewer than 10 rows ends paging without touching page; 10 or more completes
                    // the load and advances page.
                    if (model.list.size() < 10) {
                        recomendAdapter.addData(model.list);
                        recomendAdapter.loadMoreEnd();
                    } else {
                        recomendAdapter.addData(model.list);
                        recomendAdapter.loadMoreComplete();
                        page++;
                    }
                } else {
                    // Both server error codes and failures mark load-more failed before toasting.
                    recomendAdapter.loadMoreFail();
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                recomendAdapter.loadMoreFail();
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                progress.dismiss();
                swipe.setRefreshing(false);
            }
        }));

    }

    /**
     * Builds the request for the page in page with actType 137 and the first stored user's id, so
     * a user must be saved locally first.
     */
    public RecomendReq getRecomendReq() {
        RecomendReq req = new RecomendReq();
        req.actType = "137";
        req.current_userId = DBManager.getInstance(getActivity()).queryUserList().get(0).getUserId() + "";
        req.currentPage = page;
        req.status = 0; //固定传值为0
        return req;
    }

    public void setEmptyView(){
        swipe.setVisibility(View.GONE);
        ll_no_recomend.setVisibility(View.VISIBLE);
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }

}
