/*
 * Shows a paged news list with pull-to-refresh and load-more. onCreate binds views, builds the
 * adapter and fetches the first page. A refresh resets the shared page counter to 1 and fetches
 * again, while load-more fetches whatever page the counter holds. loadData is the single request
 * path: its callback replaces or appends rows, advances the counter only after a full page, and
 * clears the refresh spinner on completion. Tapping a row opens WebActivity with that item's link
 * and title.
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

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.model.request.NewsReq;
import com.belnora.xsds.model.response.News;
import com.belnora.xsds.model.response.NewsRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.NewsAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * News list (opened from the home page notices), 10 a page; tapping one opens its web page
 */
public class NewsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private NewsAdapter newsAdapter;
    /**
     * Page to request next. It starts at 1, onRefresh resets it to 1, and it is advanced only
     * after a response with 10 or more rows.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);
        initUI();
        // initUI must run first: loadData's callback uses newsAdapter and swipe, which are set or
        // bound before this call.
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
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given null for its data. Rows arrive only through setNewData or addData
        // in loadData.
        newsAdapter = new NewsAdapter(R.layout.item_news, null, this);
        newsAdapter.setOnLoadMoreListener(this);
        recycler.setAdapter(newsAdapter);
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's News supplies the link and title. They are passed to
                // WebActivity as the "url" and "title" extras.
                News news = newsAdapter.getData().get(position);
                Intent intent = new Intent(NewsListActivity.this, WebActivity.class);
                intent.putExtra("url", news.linkUrl);
                intent.putExtra("title", news.consultTitle);
                startActivity(intent);
            }
        });
    }

    /**
     * Page 1 replaces the list, later pages append; fewer than 10 rows means the last page
     */
    private void loadData() {
        NewsReq req = new NewsReq();
        req.actType = "109";
        // currentPage comes from the shared counter, so the same method serves the first load,
        // refreshes and load-more.
        req.currentPage = page;
        addSubscription(apiService.getNewsList(req), new SubscriberCallBack<>(new ApiCallback<NewsRes>() {
            @Override
            public void onSuccess(NewsRes model) {
                // Only an error code of "0000" counts as success. Any other code toasts the server
                // message and marks the load-more footer as failed.
                if ("0000".equals(model.error)) {
                    // Page 1 replaces the whole list, which is how a refresh drops rows loaded
                    // earlier. Any later page is appended after the existing rows.
                    if (page == 1) {
                        newsAdapter.setNewData(model.list);
                    } else {
                        newsAdapter.addData(model.list);
                    }
                    // Example: page 1 returns 10 rows, so loadMoreComplete runs and page becomes
                    // 2. The next load-more returns 4 rows, which are appended, and loadMoreEnd
                    // stops further loading while page stays 2.
                    if (model.list.size() < 10) {
                        newsAdapter.loadMoreEnd();
                    } else {
                        newsAdapter.loadMoreComplete();
                        page++;
                    }
                } else {
                    showMsg(model.msg);
                    newsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On a failed request the counter is left unchanged, so the next load-more asks
                // for the same page again.
                newsAdapter.loadMoreFail();
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                // Runs when the request completes and stops the pull-to-refresh spinner, whether
                // or not the load came from a swipe.
                swipe.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before loading sends the success branch down the replace path instead of
        // appending.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page the counter already holds; only a full page in loadData moves it
        // forward.
        loadData();
    }

    private void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }
}
