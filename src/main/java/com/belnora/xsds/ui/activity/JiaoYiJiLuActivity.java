/*
 * Shows the user's transaction records in a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, sets up the toolbar and recycler, builds the adapter over the shared
 * list and then runs the first load. loadData starts over from page 1, while onLoadMoreRequested
 * appends the page named by the shared page counter. Both build their request through
 * getJiaoyiJiluReq, so page must move forward only after a full page of 10 records has arrived.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.JiaoyiJiluReq;
import com.belnora.xsds.model.response.TransactionRecord;
import com.belnora.xsds.model.response.TransactionRecordRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.TransactionRecordAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class JiaoYiJiLuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private List<TransactionRecord> list;
    private TransactionRecordAdapter transactionRecordAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Page number sent with each request; loadData resets it to 1, and it is raised only after a
     * response holding 10 or more records.
     */
    private int page = 1;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyijilu);
        // Binding has to come before initUI and initAdapter, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        initUI();
        initAdapter();
        loadData();
    }

    private void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_left);

        //设置进度条
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);


        LinearLayoutManager layout = new LinearLayoutManager(getApplicationContext());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layout);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        // The adapter is built over this same list, so clearing it or appending to it changes what
        // the adapter shows.
        list = new ArrayList<>();
        transactionRecordAdapter = new TransactionRecordAdapter(R.layout.item_jiaoyijilu,list);
        recycler.setAdapter(transactionRecordAdapter);
        transactionRecordAdapter.setOnLoadMoreListener(this);
    }

    private void loadData() {
        transactionRecordAdapter.removeAllFooterView();

        // Resetting the page and emptying the list makes a refresh replace the records rather than
        // add to them.
        page = 1;
        progress.show();
        list.clear();
        transactionRecordAdapter.notifyDataSetChanged();
        addSubscription(apiService.getJiaoYiJiLu(getJiaoyiJiluReq()), new SubscriberCallBack<TransactionRecordRes>(new ApiCallback<TransactionRecordRes>() {
            @Override
            public void onSuccess(TransactionRecordRes model) {
                // Only the code "0000" counts as success; any other code shows the response's
                // message instead.
                if ("0000".equals(model.error)) {
                    // An empty first page hides the list and shows the no-data layout instead.
                    if (model.list.size() > 0) {
                        swipe.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        list.addAll(model.list);
                        transactionRecordAdapter.setNewData(list);
                        // Fewer than 10 records means this was the last page: 7 records turn
                        // load-more off and leave page at 1, while 10 records move page to 2 for
                        // the next load-more.
                        if (model.list.size() < 10) {
                            transactionRecordAdapter.setEnableLoadMore(false);
                        } else {
                            page++;
                        }
                    } else {
                        swipe.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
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
        addSubscription(apiService.getJiaoYiJiLu(getJiaoyiJiluReq()), new SubscriberCallBack<TransactionRecordRes>(new ApiCallback<TransactionRecordRes>() {
            @Override
            public void onSuccess(TransactionRecordRes model) {
                if ("0000".equals(model.error)) {
                    // A short page is added and ends paging without raising page; a full page is
                    // added and raises page, so the next call asks for the following page.
                    if (model.list.size() < 10) {
                        transactionRecordAdapter.addData(model.list);
                        transactionRecordAdapter.loadMoreEnd();
                    } else {
                        transactionRecordAdapter.addData(model.list);
                        transactionRecordAdapter.loadMoreComplete();
                        page++;
                    }
                } else {
                    showMsg(model.msg);
                    // page is not changed on failure, so the next load-more requests the same page
                    // again.
                    transactionRecordAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                transactionRecordAdapter.loadMoreFail();
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                progress.dismiss();
                swipe.setRefreshing(false);
            }
        }));
    }

    public JiaoyiJiluReq getJiaoyiJiluReq() {
        JiaoyiJiluReq req = new JiaoyiJiluReq();
        req.actType = "118";
        req.currentPage = page;
        // Sends the first stored user's id as text; queryUserList must return at least one user,
        // or get(0) throws.
        req.userId = DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId() + "";
        return req;
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }
}
