/*
 * Shows the items returned for a request with status 4, grouped under date header rows, and can
 * narrow them by series name. loadData runs when the view is created, on each lazy fragment start
 * and on swipe refresh. Before sending, it checks that a user is stored in the local database.
 * arrangeData fills list_saicheng and the shared MyApplication slot 4. setChoice filters into
 * list_saicheng1. When there is no stored user or no items, ll_no_focus replaces the list and
 * tv_tishi gives the reason.
 */
package com.belnora.xsds.ui.fragment.coursedetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.daxiaoqiu.DaXiaoqiuFragmentPresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.HaveFocusedAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.expand.ExpandableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HaveFocusedFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_no_focus)
    LinearLayout ll_no_focus;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    private SaiChengRes saiChengRes;
    /**
     * Holds the full grouped list from the last non-empty load. setChoice reads it but never
     * changes it.
     */
    List<SaiCheng> list_saicheng = new ArrayList<>();
    /**
     * Holds the filtered copy built by setChoice. It is cleared before each rebuild.
     */
    List<SaiCheng> list_saicheng1 = new ArrayList<>();
    HaveFocusedAdapter adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_bangdan_yiguanzhu);
        ButterKnife.bind(this, getContentView());
        // Moves the refresh indicator 24 dp down and starts it before the first load. onCompleted
        // stops it.
        swipe.setProgressViewOffset(false,0, CommonUtil.dip2px(getActivity(),24));
        swipe.setRefreshing(true);
        initView();
        // The adapter must exist before loadData, because arrangeData fills it when the response
        // arrives.
        initAdapter();
        loadData();
    }

    private void initView() {
        CommonUtil.setSwipeColor(swipe);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe.setOnRefreshListener(this);
    }


    private void initAdapter() {
        adapter = new HaveFocusedAdapter(this);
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
     * Reloads on every lazy start as well as on creation, so the list follows changes made while
     * the fragment was away.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        loadData();
    }

    /**
     * Without a stored user no request is sent. The list is hidden and a prompt is shown instead.
     * Because nothing is sent, onCompleted never runs on this path, so an indicator that is
     * already spinning is not stopped here.
     */
    public void loadData() {
        List<UserInfo> list_user = DBManager.getInstance(getActivity()).queryUserList();
        if (list_user.size() > 0) {
            addSubscription(apiService.getSaiCheng(getSaiChengReq()),
                    new SubscriberCallBack<>(new ApiCallback<SaiChengRes>() {


                        @Override
                        public void onSuccess(SaiChengRes model) {
                            // Only an error field equal to "0000" leads to arrangeData. Any other
                            // value shows the server message as a toast.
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
                            // Stops the refresh indicator one second after completion, through a
                            // Handler bound to the calling thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(false);
                                }
                            }, 1000);
                        }
                    }));
        } else {
            ll_no_focus.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
            tv_tishi.setText("您还没有登录哦。");
        }
    }


    @Override
    protected DaXiaoqiuFragmentPresenter createPresenter() {
        return null;
    }

    /**
     * Unlike the other lists, the response and series names are stored only when the list is
     * non-empty. An empty response leaves the earlier ones in place. Example: pendDate "d1,d2"
     * with items a(d1), b(d2) gives [header d1, a, header d2, b]. Matching uses contains on
     * pendDate, so one item can fall under more than one header.
     */
    public void arrangeData(SaiChengRes saiChengRes) {
        MyApplication.getInstance().setList_choice4(null);
        list_saicheng.clear();
        if (saiChengRes.list.size() > 0) {
            ll_no_focus.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            this.saiChengRes = saiChengRes;
            MyApplication.getInstance().setSericeName4(saiChengRes.seriesName);
            String[] dates = saiChengRes.pendDate.split(",");
            for (int i = 0; i < dates.length; i++) {
                SaiCheng saiCheng = new SaiCheng(ExpandableRecyclerAdapter.TYPE_HEADER);
                String week = TimeUtils.dayForWeek(dates[i]);
                // The header label is the date, three spaces, then TimeUtils.dayForWeek of that
                // date.
                saiCheng.mytag = dates[i] + "   " + week;
                list_saicheng.add(saiCheng);
                for (SaiCheng saicheng : saiChengRes.list) {
                    if (saicheng.pendDate.contains(dates[i]))
                        list_saicheng.add(saicheng);
                }
            }

            adapter.setItems(list_saicheng);
            adapter.expandAll();
        } else {
            ll_no_focus.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
            // The empty-result prompt, shown in the same ll_no_focus view as the prompt for the
            // case with no stored user.
            tv_tishi.setText("没有关注的内容哦\n赶紧去寻找比赛关注吧。");
        }

    }

    /**
     * Builds the request with actType "130", status 4 and the first stored user's id. The id is
     * "0" when the table is empty, although loadData only sends when a user exists.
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
        saiChengReq.status = 4;
        return saiChengReq;
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getActivity(), msg);
    }

    @Override
    public void onRefresh() {
        loadData();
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
                // Header rows are kept once each whatever the choice. Items are kept only when
                // their seriesName is listed, so a header can end up with no items under it.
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
}
