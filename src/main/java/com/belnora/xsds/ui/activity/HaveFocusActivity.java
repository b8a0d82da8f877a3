/*
 * Shows the current user's followed masters in pages of 10, with pull-to-refresh and load-more.
 * loadData resets to page 1, and loadPage fetches the page in the page field. On success loadPage
 * either replaces or appends the rows and moves page forward only after a full page. Tapping a row
 * opens MasterInfoActivity, and tapping a row's child view unfollows that master and reloads. An
 * empty first page asks once per activity instance for recommended masters and shows FocusDialog
 * if any come back.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.DaShiInfoReq;
import com.belnora.xsds.model.request.FocusReq;
import com.belnora.xsds.model.request.GetFocusReq;
import com.belnora.xsds.model.response.OneDashi;
import com.belnora.xsds.model.response.OneDashiRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.HaveFocusAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.dialog.FocusDialog;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;

/**
 * The masters I follow, 10 a page; tapping a row opens the master's page, the follow icon unfollows.
 * With none followed, FocusDialog recommends masters once (follow one by one or all at once; on
 * closing it calls loadData to reload).
 */
public class HaveFocusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private HaveFocusAdapter haveFocusAdapter;
    /**
     * Set in initUI from the first stored user; sent as current_userId when listing and
     * recommending, and as followUserId when unfollowing.
     */
    private String userId;
    /** the next page to fetch, from 1 */
    private int page = 1;
    /** the recommendation dialog shows only once */
    private boolean recommended;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_focus);
        ButterKnife.bind(this);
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
        // get(0) throws on an empty user list, so a saved user is required before this screen
        // opens.
        userId = "" + DBManager.getInstance(this).queryUserList().get(0).getUserId();
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        haveFocusAdapter = new HaveFocusAdapter(R.layout.item_have_focus, new ArrayList<OneDashi>(), this);
        haveFocusAdapter.setOnLoadMoreListener(this);
        recycler.setAdapter(haveFocusAdapter);
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HaveFocusActivity.this, MasterInfoActivity.class);
                // The master's id goes to MasterInfoActivity as a String extra under
                // "dashi_userId".
                intent.putExtra("dashi_userId", "" + haveFocusAdapter.getData().get(position).userId);
                startActivity(intent);
            }
        });
        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the row removed is the one shown
                // at that position.
                unFocus(haveFocusAdapter.getData().get(position));
            }
        });
    }

    /**
     * Reloads from the first page (FocusDialog calls this too when it closes).
     */
    public void loadData() {
        // The page field must be reset before loadPage, since loadPage always requests whatever
        // page holds; the spinner is switched off in onCompleted.
        page = 1;
        swipe.setRefreshing(true);
        loadPage();
    }

    private void loadPage() {
        GetFocusReq req = new GetFocusReq();
        req.actType = "140";
        req.current_userId = userId;
        req.currentPage = page;
        addSubscription(apiService.getUserFocus(req), new SubscriberCallBack<>(new ApiCallback<OneDashiRes>() {
            @Override
            public void onSuccess(OneDashiRes model) {
                if ("0000".equals(model.error)) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (page == 1) {
                        haveFocusAdapter.setNewData(model.list);
                        // The recommended flag keeps the dialog from returning after refreshes or
                        // unfollows that leave the list empty.
                        if (model.list.isEmpty() && !recommended) {
                            recommended = true;
                            recommend();
                        }
                    } else {
                        haveFocusAdapter.addData(model.list);
                    }
                    // fewer than 10 rows means the last page
                    if (model.list.size() < 10) {
                        haveFocusAdapter.loadMoreEnd();
                    } else {
                        haveFocusAdapter.loadMoreComplete();
                        // page advances only after a full page of 10, e.g. 25 follows load as 10
                        // (page becomes 2), 10 (page becomes 3), then 5 (end). Exactly 20 follows
                        // need a third request that returns 0 rows. A failure leaves page
                        // unchanged, so the next load-more retries the same page.
                        page++;
                    }
                } else {
                    showMsg(model.msg);
                    // Error codes and network failures both mark the load-more as failed so the
                    // adapter can offer a retry.
                    haveFocusAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
                haveFocusAdapter.loadMoreFail();
            }

            @Override
            public void onCompleted() {
                swipe.setRefreshing(false);
            }
        }));
    }

    /**
     * The recommended masters (not yet followed); the dialog shows only if there are any.
     */
    private void recommend() {
        DaShiInfoReq req = new DaShiInfoReq();
        req.actType = "142";
        req.current_userId = userId;
        addSubscription(apiService.getDialogFocus(req), new SubscriberCallBack<>(new ApiCallback<OneDashiRes>() {
            @Override
            public void onSuccess(OneDashiRes model) {
                if ("0000".equals(model.error)) {
                    // An empty recommendation list shows nothing, and the flag set in loadPage
                    // still keeps this from being requested again.
                    if (model.list.size() > 0) {
                        new FocusDialog(HaveFocusActivity.this, model.list).show();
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
            }
        }));
    }

    private void unFocus(OneDashi dashi) {
        FocusReq req = new FocusReq();
        req.actType = "125";
        // userId carries the master's id and followUserId the current user; followType "1" and
        // operateType "2" are sent as fixed values.
        req.userId = "" + dashi.userId;
        req.followUserId = userId;
        req.followType = "1";
        req.operateType = "2";
        addSubscription(apiService.focus(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if ("0000".equals(model.error)) {
                    showMsg("取消关注成功");
                    // Reloads from page 1 instead of removing the row locally, so the list and the
                    // page count match the server again.
                    loadData();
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
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page left by the last full page, which a failed attempt did not advance.
        loadPage();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(this, msg);
    }
}
