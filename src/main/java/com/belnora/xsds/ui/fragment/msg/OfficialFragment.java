/*
 * Lists official messages for the current user, loaded in pages of 10 with the "151" request type.
 * A tap marks a message read with a "152" request and then opens its detail screen. A sideways
 * swipe sends a "153" delete request for the row's user_news_id. initUI wires the swipe helper,
 * the click listener and load-more to a MenuAdapter that shares list_msg. loadData fills or
 * extends that list, with page naming the next page to request, and pull-to-refresh empties
 * list_msg and restarts from page 1.
 */
package com.belnora.xsds.ui.fragment.msg;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.MsgReq;
import com.belnora.xsds.model.request.ReadOrDeleteNewsReq;
import com.belnora.xsds.model.response.MsgCenter;
import com.belnora.xsds.model.response.MsgRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.activity.MsgDetailActivity;
import com.belnora.xsds.ui.adapter.MenuAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.RefreshLayout;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心 -官方消息
 */

public class OfficialFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe)
    RefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    private MenuAdapter menuAdapter;
    //RecyclerView侧滑功能
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    /**
     * Runs swipe gestures on the recycler through mItemDragAndSwipeCallback, which is built around
     * menuAdapter.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Holds every loaded message. After the first page the adapter is given this same list, so
     * positions from the click and swipe callbacks index it.
     */
    private List<MsgCenter> list_msg=new ArrayList<>();
    /**
     * The next page to request, counting from 1. onRefresh sets it back to 1, and it goes up only
     * after a full page of 10 messages.
     */
    private int page=1;
    private String TAG = "OfficialFragment";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_message);
        ButterKnife.bind(this, getContentView());
        initUI();
        loadData();
    }

    private void initUI() {
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(mLayoutManager);

        // One paint is created here and reused for every frame of the swipe background.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(50);     //此处设置删除文字字号
        p.setColor(Color.WHITE);
        OnItemSwipeListener mOnItemSwipeListener;
        mOnItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // pos is the swiped row's adapter position. del reads list_msg at that index, so
                // the index must still point at the swiped message when this runs.
                Log.d(TAG, "View Swiped: " + pos);
                del(pos);//删除该条消息
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Runs on each frame of a swipe. It fills the whole canvas with couper_color and
                // draws the label at the fixed point (80, 120), whatever the swipe distance.
                canvas.drawColor(ContextCompat.getColor(getActivity(),R.color.couper_color));
                canvas.drawText("删除消息", 80, 120, p);
            }
        };
        menuAdapter = new MenuAdapter(R.layout.item_message, list_msg,getActivity());
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(menuAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recycler);

        // START and END together let a drag in either horizontal direction count as a swipe.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        menuAdapter.enableSwipeItem();
        menuAdapter.setOnItemSwipeListener(mOnItemSwipeListener);
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                read(position);//阅读
            }
        });

        menuAdapter.setOnLoadMoreListener(this);
        recycler.setAdapter(menuAdapter);
    }

    private void loadData(){
        final int currentPage = page;
        addSubscription(apiService.getMsgs(initMsgReq()), new SubscriberCallBack<>(new ApiCallback<MsgRes>() {
            @Override
            public void onSuccess(MsgRes model) {
                // A later page asked for before a refresh reset page is dropped, so it can't stand
                // in for the first page.
                if (currentPage != page) return;
                // Only "0000" counts as success. Any other code shows the server message and
                // leaves page unchanged; a load-more is marked failed.
                if ("0000".equals(model.error)) {
                    if (page == 1) {
                        //第一页
                        if (model.list.size()>0)
                        {
                            recycler.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            // addAll relies on onRefresh having cleared list_msg first; otherwise
                            // page 1 would land after the old rows. setNewData then hands list_msg
                            // itself to the adapter.
                            list_msg.addAll(model.list);
                            menuAdapter.setNewData(list_msg);
                            // For example, 6 messages leave page at 1 and switch load-more off,
                            // while 10 messages move page to 2.
                            if (model.list.size() < 10)
                                menuAdapter.setEnableLoadMore(false);//第一页如果不够一页就不显示没有更多数据布局
                            else
                                page++;
                        }
                        else {
                            recycler.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        //之后页，适配器的数据就是list_msg，addData会把新数据追加进去
                        if (model.list.size() < 10) {
                            // A short later page appends its rows and calls loadMoreEnd. page
                            // keeps its value, so no further page is requested.
                            menuAdapter.addData(model.list);
                            menuAdapter.loadMoreEnd();
                        } else {
                            menuAdapter.addData(model.list);
                            menuAdapter.loadMoreComplete();
                            page++;
                        }
                    }
                } else {
                    showMsg(model.msg);
                    // Only later pages have a load-more footer to mark as failed. A failed first
                    // page just shows the message.
                    if (page > 1) menuAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
                if (page > 1) menuAdapter.loadMoreFail();
            }

            @Override
            public void onCompleted() {
                // Stops the refresh spinner. loadData never shows the progress dialog, so nothing
                // else needs closing here.
                swipe.setRefreshing(false);
            }
        }));
    }

    /**
     * Reads the page field directly at call time, which is the same value loadData stores in
     * currentPage just before the call.
     */
    private MsgReq initMsgReq(){
        MsgReq mReq=new MsgReq();
        mReq.actType="151";//消息actType
        mReq.from="2";

        // Expects at least one stored user, since the first row of the local user list is taken as
        // the current user. On an empty list, get(0) throws IndexOutOfBoundsException.
        List<UserInfo> list = DBManager.getInstance(getApplicationContext()).queryUserList();//获取用户列表
        String current_userId = "" + list.get(0).getUserId();//当前用户id

        mReq.current_userId= current_userId;
        mReq.sendType=2;
        mReq.currentPage=page;
        return mReq;
    }

    //删除消息的方法
    public void del(int pos){
        // The dialog text is set before showing it, and the same dialog is dismissed in
        // onCompleted.
        progress.setMessage("正在删除...");
        progress.show();
        ReadOrDeleteNewsReq req=new ReadOrDeleteNewsReq();
        req.actType="153";//删除的actType
        req.from="2";
        req.user_news_id= list_msg.get(pos).user_news_id;//要删除的对应消息的id
        addSubscription(apiService.redOrDel(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // Both outcomes end in a toast, and list_msg is left unchanged here either way.
                if ("0000".equals(model.error)) {
                    showMsg("删除成功");
                }else
                    showMsg(model.msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                progress.dismiss();
            }
        }));
    }

    //阅读
    public void read(final int pos){
        // The message is taken now: by the time the reply arrives the list may have been
        // refreshed or a row swiped away, so pos may point elsewhere.
        ReadOrDeleteNewsReq req=new ReadOrDeleteNewsReq();
        req.actType="152";//阅读的actType
        req.from="2";
        final MsgCenter message = list_msg.get(pos);
        req.user_news_id= message.user_news_id;//要阅读消息的对应id
        addSubscription(apiService.redOrDel(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if ("0000".equals(model.error)) {
                    // Sets the local is_read field to 2 and redraws the row. The row is found
                    // again with indexOf, because its position may have changed since the tap.
                    message.is_read=2;
                    menuAdapter.notifyItemChanged(list_msg.indexOf(message));
                    // The detail screen gets the content and add time as extras. It opens only
                    // after the server accepts the read.
                    Intent intent=new Intent(getActivity(),MsgDetailActivity.class);//跳到消息详情页
                    intent.putExtra("detail", message.news_content);
                    intent.putExtra("time", message.add_time);
                    startActivity(intent);
                }else
                    showMsg(model.msg);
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
    public void onRefresh() {
        // Clearing list_msg and notifying before the request keeps the first-page addAll from
        // stacking on old rows. It also empties the screen while the reply is pending.
        list_msg.clear();
        menuAdapter.notifyDataSetChanged();
        page=1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page already advanced by the last full page.
        loadData();
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }
}
