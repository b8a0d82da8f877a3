/*
 * Shows the items returned for a request with status 3, grouped under date header rows, and can
 * narrow them by series name. When the view is created lazily it binds the views, sets up the
 * swipe indicator, the RecyclerView and the adapter, then calls loadData. A swipe refresh calls
 * loadData again. A successful response goes to arrangeData, which rebuilds list_saicheng and
 * stores the series names on the MyApplication instance. setChoice filters into list_saicheng1 and
 * leaves list_saicheng as it is, so an empty choice can bring the full list back.
 */
package com.belnora.xsds.ui.fragment.coursedetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.SaiChengReq;
import com.belnora.xsds.model.response.SaiCheng;
import com.belnora.xsds.model.response.SaiChengRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.yapan.YaPantFragmentPresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.FinishedAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinishedFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private SaiChengRes saiChengRes;
    /**
     * Holds the full grouped list from the last successful load. It is cleared and refilled, not
     * replaced, on each arrangeData.
     */
    List<SaiCheng> list_saicheng = new ArrayList<>();
    /**
     * Holds the filtered view built by setChoice. It is reused and cleared on each non-empty
     * choice.
     */
    List<SaiCheng> list_saicheng1 = new ArrayList<>();
    FinishedAdapter adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_listfragment);
        ButterKnife.bind(this, getContentView());
        // Moves the refresh indicator 24 dp down, converted to pixels, and starts it at once so it
        // spins during the first load. onCompleted stops it.
        swipe.setProgressViewOffset(false,0,CommonUtil.dip2px(getActivity(),24));
        swipe.setRefreshing(true);
        initView();
        // The adapter must be attached before loadData runs, because arrangeData writes into it
        // when the response arrives.
        initAdapter();
        loadData();
    }

    private void initView() {
        CommonUtil.setSwipeColor(swipe);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe.setOnRefreshListener(this);
    }


    private void initAdapter() {
        adapter = new FinishedAdapter(this);
        adapter.setMode(0);
        recyclerView.setAdapter(adapter);
        adapter.expandAll();

    }

    public void showProgress() {
        progress.show();
    }

    public void dismissProgress() {
        progress.dismiss();
    }

    /**
     * Sends the request from getSaiChengReq through addSubscription. Only an error field equal to
     * "0000" reaches arrangeData. Any other value, or a failed call, shows the message as a toast
     * and leaves the shown list unchanged.
     */
    public void loadData() {
        addSubscription(apiService.getSaiCheng(getSaiChengReq()),
                new SubscriberCallBack<>(new ApiCallback<SaiChengRes>() {


                    @Override
                    public void onSuccess(SaiChengRes model) {
                        if ("0000".equals(model.error)) {
                            arrangeData(model);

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
                        // Stops the refresh indicator one second after completion. The stop is
                        // posted on a Handler bound to the calling thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipe.setRefreshing(false);
                            }
                        }, 1000);
                    }
                }));

    }


    @Override
    protected YaPantFragmentPresenter createPresenter() {
        return null;
    }


    /**
     * The shared choice slot is reset, the list is cleared, and the response and its series names
     * are stored before the size check, so these happen even for an empty response. Example:
     * pendDate "d1,d2" with items a(d1), b(d2), c(d1) gives [header d1, a, c, header d2, b]. An
     * item whose pendDate contains both dates is added under each.
     */
    public void arrangeData(SaiChengRes saiChengRes) {
        MyApplication.getInstance().setList_choice3(null);
        list_saicheng.clear();
        this.saiChengRes = saiChengRes;
        MyApplication.getInstance().setSericeName3(saiChengRes.seriesName);
        if (saiChengRes.list.size() > 0) {
            swipe.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            String[] dates = saiChengRes.pendDate.split(",");
            for (int i = 0; i < dates.length; i++) {
                SaiCheng saiCheng = new SaiCheng(ExpandableRecyclerAdapter.TYPE_HEADER);
                String week = TimeUtils.dayForWeek(dates[i]);
                // The header label is the date, three spaces, then the value TimeUtils.dayForWeek
                // returns for that date.
                saiCheng.mytag = dates[i] + "   " + week;
                list_saicheng.add(saiCheng);
                for (SaiCheng saicheng : saiChengRes.list) {
                    if (saicheng.pendDate.contains(dates[i]))
                        list_saicheng.add(saicheng);
                }
            }
            adapter.setItems(list_saicheng);
            adapter.expandAll();
        }else{
            // With no items the list is hidden and the empty view is shown. The adapter keeps
            // whatever it held before.
            swipe.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }

    }


    /**
     * An empty choice list filters nothing: the full list shows again.
     */
    public void setChoice(List<String> listChoice) {
        if(listChoice.size()==0){
            adapter.setItems(list_saicheng);
            adapter.expandAll();
        }else{
            list_saicheng1.clear();
            for(SaiCheng cheng:list_saicheng){
                // Header rows are always kept, each added once. Items stay only if their
                // seriesName is in listChoice, so a date whose items all fail the filter still
                // shows its header.
                if(cheng.ItemType==ExpandableRecyclerAdapter.TYPE_HEADER)
                {
                    if(!(list_saicheng1.contains(cheng)))
                        list_saicheng1.add(cheng);
                    continue;
                }
                String serName = cheng.seriesName;
                if (listChoice.contains(serName)) {
                    list_saicheng1.add(cheng);
                }
            }
            adapter.setItems(list_saicheng1);
            adapter.expandAll();
        }

    }

    /**
     * Builds the request with actType "130", status 3 and the id of the first stored user. The id
     * is "0" when no user is stored.
     */
    private SaiChengReq getSaiChengReq() {
        SaiChengReq saiChengReq = new SaiChengReq();
        saiChengReq.actType = "130";
        List<UserInfo> userInfoList = DBManager.getInstance(getActivity()).queryUserList();
        if (userInfoList.size() > 0) {
            saiChengReq.current_userId = userInfoList.get(0).getUserId() + "";
        } else {
            saiChengReq.current_userId = "0";
        }
        saiChengReq.status = 3;
        return saiChengReq;
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getActivity(), msg);
    }

    /**
     * Pull-to-refresh reruns the whole load. arrangeData then shows the full list, so an active
     * choice filter is not applied again.
     */
    @Override
    public void onRefresh() {
        loadData();
    }


}
