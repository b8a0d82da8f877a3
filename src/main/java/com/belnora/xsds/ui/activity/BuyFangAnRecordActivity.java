/*
 * Lists the current user's purchased tips in a pull-to-refresh RecyclerView with load-more paging.
 * Every fetch goes through loadData, which sends the page number held in page; refresh resets it
 * to 1, and the adapter's load-more callback reuses whatever value is current. A successful first
 * page replaces the rows and later pages are appended. page advances only after a full page, so a
 * failed or short load asks for the same number again. Requests go through addSubscription, so
 * destroying the activity cancels them.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.BuyRecordReq;
import com.belnora.xsds.model.response.BuyRecord;
import com.belnora.xsds.model.response.BuyRecordRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.BuyRecordAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;

/**
 * The tips I bought, 10 a page, newest first; tapping a row opens that tip.
 */
public class BuyFangAnRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Holds the rows shown; the click handler reads schemeId from its data by position.
     */
    private BuyRecordAdapter buyRecordAdapter;
    /** the next page to fetch, from 1 */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_record);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first loadData fills it.
        buyRecordAdapter = new BuyRecordAdapter(R.layout.item_buy_record, new ArrayList<BuyRecord>(), this);
        buyRecordAdapter.setOnLoadMoreListener(this);
        recycler.setAdapter(buyRecordAdapter);
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BuyFangAnRecordActivity.this, XinShuiDanNoPayActivity.class);
                // The id is sent as a String extra under the key schemeId.
                intent.putExtra("schemeId", "" + buyRecordAdapter.getData().get(position).schemeId);
                startActivity(intent);
            }
        });
        // The spinner is turned on by hand for the first load, since the swipe gesture did not
        // start it; onCompleted turns it off.
        swipe.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        BuyRecordReq req = new BuyRecordReq();
        req.actType = "139";
        // Needs a logged-in user: with no stored row, get(0) throws.
        req.current_userId = "" + DBManager.getInstance(this).queryUserList().get(0).getUserId();
        req.currentPage = page;
        addSubscription(apiService.getBuyRecord(req), new SubscriberCallBack<>(new ApiCallback<BuyRecordRes>() {
            @Override
            public void onSuccess(BuyRecordRes model) {
                // "0000" is the success code; any other value shows the server's msg and marks
                // load-more as failed.
                if ("0000".equals(model.error)) {
                    if (page == 1) {
                        // On page 1 the whole list is replaced, so a refresh drops rows from
                        // earlier pages.
                        buyRecordAdapter.setNewData(model.list);
                    } else {
                        buyRecordAdapter.addData(model.list);
                    }
                    // fewer than 10 rows means the last page
                    if (model.list.size() < 10) {
                        // Tells the adapter there is nothing more, so it stops calling
                        // onLoadMoreRequested.
                        buyRecordAdapter.loadMoreEnd();
                    } else {
                        buyRecordAdapter.loadMoreComplete();
                        // Example: page 1 returns 10 rows, so page becomes 2; page 2 returns 4
                        // rows, so loading ends and page stays 2.
                        page++;
                    }
                } else {
                    showMsg(model.msg);
                    // page is not advanced, so a retry asks for the same page.
                    buyRecordAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
                buyRecordAdapter.loadMoreFail();
            }

            @Override
            public void onCompleted() {
                // SubscriberCallBack calls this after a failure as well as after success, so the
                // spinner is cleared on both paths.
                swipe.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page number that the last full page left in page.
        loadData();
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the reply replaces the list instead of being appended.
        page = 1;
        loadData();
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(this, msg);
    }
}
