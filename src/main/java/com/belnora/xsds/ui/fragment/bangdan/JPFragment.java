/*
 * Shows a pull-to-refresh, load-more list of BangDan rows. The first lazy visit builds the view
 * and asks the presenter for page 1, and the presenter answers through setData, setAddData,
 * addLoadFailed, showMsg and closeDialog. page holds the next page to request and only advances
 * after a full page of ten arrives. Tapping a row opens XinShuiDanNoPayActivity with its schemeId;
 * tapping a child view of a row opens MasterInfoActivity with its userId.
 */
package com.belnora.xsds.ui.fragment.bangdan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.model.response.BangDan;
import com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.danguan.DanGuanFragmentView;
import com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.danguan.DanGuanFragmentPresenter;
import com.belnora.xsds.ui.activity.MasterInfoActivity;
import com.belnora.xsds.ui.activity.XinShuiDanNoPayActivity;
import com.belnora.xsds.ui.adapter.BillBordAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩 (playType 2) ranking list loaded in pages of ten. setData replaces the shown rows and
 * setAddData appends a page.
 */
public class JPFragment extends LazyFragment<DanGuanFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DanGuanFragmentView {


    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    private BillBordAdapter billBordAdapter;
    /**
     * The click listeners look rows up here by position; setData points this field at the same
     * list object it hands to the adapter.
     */
    private List<BangDan> list = new ArrayList<>();
    /**
     * The next page to request, starting at 1.
     */
    private int page = 1;


    @Override
    protected DanGuanFragmentPresenter createPresenter() {
        return new DanGuanFragmentPresenter(this);
    }

    /**
     * super must run first, because it creates mvpPresenter, which firstLoad uses. The spinner is
     * shown before the first request and stays on until closeDialog stops it.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_listfragment);
        ButterKnife.bind(this, getContentView());
        swipe.setProgressViewOffset(false, 0, CommonUtil.dip2px(getActivity(), 24f));
        swipe.setRefreshing(true);
        initView();
        firstLoad();
    }

    private void initView() {
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), XinShuiDanNoPayActivity.class);
                intent.putExtra("schemeId","" + list.get(position).schemeId);
                startActivity(intent);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
                intent.putExtra("dashi_userId", "" + list.get(position).userId);
                getActivity().startActivity(intent);
            }
        });
        billBordAdapter = new BillBordAdapter(R.layout.item_billbord, list, getActivity());
        billBordAdapter.setOnLoadMoreListener(this);
        billBordAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        billBordAdapter.isFirstOnly(true);
        recyclerView.setAdapter(billBordAdapter);
    }

    /**
     * Pull-to-refresh also comes here, so page goes back to 1 before the presenter is asked.
     */
    public void firstLoad() {
        page = 1;
        mvpPresenter.getDashi(page);
    }

    @Override
    public void onLoadMoreRequested() {
        mvpPresenter.getDashi(page);
    }

    /**
     * Example: a reply of 10 rows is shown and page goes from 1 to 2, so the next load-more asks
     * for page 2. A reply of 4 rows is shown and load-more is turned off. An empty reply hides the
     * list and shows the no-data image.
     */
    @Override
    public void setData(List<BangDan> data) {
        // The old list is emptied before the field is pointed at data.
        list.clear();
        list = data;
        billBordAdapter.removeAllFooterView();
        if (data.size() > 0) {
            img_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            billBordAdapter.setNewData(data);
            if (data.size() < 10) {
                billBordAdapter.setEnableLoadMore(false);
            } else {
                page++;
            }
        } else {
            img_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with page 2, a reply of 10 rows is appended and page becomes 3. A reply of 6 rows
     * is appended, the footer shows the end, and page stays 2.
     */
    @Override
    public void setAddData(List<BangDan> data) {
        if (data.size() < 10) {
            billBordAdapter.addData(data);
            billBordAdapter.loadMoreEnd();
        } else {
            billBordAdapter.addData(data);
            billBordAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void showMsg(String msg) {
        ErrorUtil.makeToast(getActivity(), msg);
    }

    /**
     * Stops the refresh spinner one second after the call, through a Handler on the calling
     * thread's looper.
     */
    @Override
    public void closeDialog() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                swipe.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * page is not advanced on failure, so a retry asks for the same page.
     */
    @Override
    public void addLoadFailed() {
        billBordAdapter.loadMoreFail();
    }

    @Override
    public void onRefresh() {
        firstLoad();
    }

}
