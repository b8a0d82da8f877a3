/*
 * Shows the signed-in user's income: a header with totals and a paged list loaded from
 * apiService.getIncomes. onCreate binds the views, builds the toolbar, swipe layout and adapter in
 * initUI, then loads the first page. The page field is the state the three load paths share:
 * onRefresh resets it to 1, load-more requests reuse it, and the success callback advances it only
 * when more data may follow. Page 1 also fills the header and switches between the list and the
 * empty view; later pages are appended to the adapter.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.IncomeReq;
import com.belnora.xsds.model.response.Income;
import com.belnora.xsds.model.response.IncomeRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.IncomeAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class XSSIncomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    @BindView(R.id.tv_lastday)
    TextView tv_lastday;
    @BindView(R.id.tv_thismon)
    TextView tv_thismon;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private IncomeAdapter incomeAdapter;
    /**
     * Backs the adapter at first, then is replaced by the first page's list on success, so the
     * clear() in onRefresh acts on whichever list was last assigned here.
     */
    private List<Income> list = new ArrayList<>();

    /**
     * Next page number to request: starts at 1, goes back to 1 on refresh, and is raised only
     * after a non-empty first page or a later page of at least 10 items.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the data is requested directly in loadData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xss_income);
        ButterKnife.bind(this);
        // initUI has to run before loadData, because the request callbacks use incomeAdapter, the
        // header views and the swipe layout.
        initUI();
        loadData();
    }

    private void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.income_menu);//设置右上角的填充菜单
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.income) {
                    startActivity(new Intent(XSSIncomeActivity.this, ShouYiTiXianActivity.class));
                }
                // Returns true for every menu item, so the click counts as handled even when the
                // id is not R.id.income.
                return true;
            }
        });
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为竖直布局
        recycler.setLayoutManager(manager);
        // The adapter receives the list field itself, so the two start out sharing one list.
        incomeAdapter = new IncomeAdapter(R.layout.item_income, list,getApplicationContext());
        incomeAdapter.setOnLoadMoreListener(this);
        recycler.setAdapter(incomeAdapter);
    }

    private void loadData() {
        progress.show();
        IncomeReq req = new IncomeReq();
        req.actType = "150";
        req.from = "2";
        // The user id comes from the first locally stored user, so at least one user must be
        // stored before this screen opens.
        req.current_userId = "" + DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId();
        req.currentPage = page;
        addSubscription(apiService.getIncomes(req), new SubscriberCallBack<>(new ApiCallback<IncomeRes>() {
            @Override
            public void onSuccess(IncomeRes model) {
                if ("0000".equals(model.error)) {
                    // Only page 1 writes the header totals and decides between the list and the
                    // empty view, so a refresh updates them too.
                    if (page == 1) {
                        tv_rmb.setText(model.totalProfit);
                        tv_lastday.setText("昨日收益\n" + model.yesterday_profit);
                        tv_thismon.setText("本月收益\n" + model.thisMonth_profit);
                        // Assumes model.list is not null; an empty first page shows the empty view
                        // and leaves page at 1.
                        if (model.list.size() > 0) {
                            ll_no_data.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            list = model.list;
                            incomeAdapter.setNewData(list);
                            // After a first page with items, page becomes 2, so the next load-more
                            // request asks for page 2.
                            page++;
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        // Treats 10 items as a full page. For example, page 3 returning 7 items is
                        // appended, load-more is ended and page stays 3; returning 10 items raises
                        // page to 4 and lets load-more fire again.
                        if(model.list.size()<10){
                            incomeAdapter.addData(model.list);
                            incomeAdapter.loadMoreEnd();
                        }else{
                            incomeAdapter.addData(model.list);
                            incomeAdapter.loadMoreComplete();
                            page++;
                        }

                    }

                } else {
                    // On an error code the message is shown and load-more is marked failed, so a
                    // tap on its row asks again. The list, header and page are left as they were.
                    showMsg(model.msg);
                    incomeAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
                //此方法为必须写的,不然刷新圆圈会一直显示
                incomeAdapter.loadMoreFail();
            }

            @Override
            public void onCompleted() {
                // Runs after the request completes; it hides the progress dialog and stops the
                // pull-to-refresh spinner whichever path started the load.
                progress.dismiss();
                swipe.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more reuses loadData, which requests the current value of page.
        loadData();
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from page 1 and empties the visible list before reloading, so the
        // first page replaces the old rows and the header is written again.
        page = 1;
        list.clear();
        incomeAdapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * All server messages and failure messages reach the user as a toast through this method.
     */
    public void showMsg(String msg) {
        ErrorUtil.makeToast(this, msg);
    }
}
