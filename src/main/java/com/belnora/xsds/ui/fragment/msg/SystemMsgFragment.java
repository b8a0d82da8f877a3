/*
 * Shows the current user's system messages in a paged list with pull-to-refresh, load-more,
 * tap-to-read and swipe-to-delete. loadData fetches pages of up to 10 from getMsgs into list_msg,
 * which the adapter shows, and page holds the next page number; onRefresh clears both and starts
 * again at page 1. A tap goes through read, which marks the message read on the server before
 * opening its detail, and a finished swipe goes through del, which sends a delete request for that
 * row.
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

public class SystemMsgFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

	@BindView(R.id.swipe)
	RefreshLayout swipe;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.ll_empty)
	LinearLayout ll_empty;


	/**
	 * The adapter is built on this same instance and setNewData gets it again, so clearing or
	 * appending here changes what is shown once the adapter is notified.
	 */
	private List<MsgCenter> list_msg = new ArrayList<>();
	/**
	 * Next page number to request: starts at 1, goes up by one only after a page of 10 or more
	 * rows, and goes back to 1 on refresh.
	 */
	private int page = 1;
	private MenuAdapter menuAdapter;
	private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
	private ItemTouchHelper mItemTouchHelper;
	private String TAG = "SystemMsgFragment";

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	/**
	 * The layout must be set and bound before initUI uses the bound views, and initUI must create
	 * menuAdapter before loadData's callback touches it.
	 */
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
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		recycler.setLayoutManager(manager);

		//滚动删除
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setTextSize(50);
		p.setColor(Color.WHITE);

		// The paint set up above draws a white label at size 50 in onItemSwipeMoving; only
		// onItemSwiped acts, while the start and reset callbacks just log the position.
		OnItemSwipeListener itemSwipeListener = new OnItemSwipeListener() {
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
				Log.d(TAG, "View Swiped: " + pos);
				del(pos);

			}

			// Called over and over while a row is dragged sideways: fills the canvas with
			// couper_color and draws the label at x 80, y 120 whatever the drag offset.
			@Override
			public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
				canvas.drawColor(ContextCompat.getColor(getActivity(), R.color.couper_color));
				canvas.drawText("删除消息", 80, 120, p);
			}
		};

		menuAdapter = new MenuAdapter(R.layout.item_message, list_msg, getActivity());
		//创建一个ItemDragAndSwipeCallback并修改一些配置
		mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(menuAdapter);
		mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
		//将ItemTouchHelper附加到RecyclerView
		mItemTouchHelper.attachToRecyclerView(recycler);
		//设置滑动删除时的方式
		mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
		//启用滑动删除
		menuAdapter.enableSwipeItem();
		// Swipes either way (START or END) end in onItemSwiped, which calls del with the swiped
		// position.
		menuAdapter.setOnItemSwipeListener(itemSwipeListener);

		recycler.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				read(position);
			}
		});

		menuAdapter.setOnLoadMoreListener(this);
		recycler.setAdapter(menuAdapter);
	}

	private void loadData() {
		// Captures the page this request is for; initMsgReq reads the same field, so both agree.
		final int currentPage = page;
		addSubscription(apiService.getMsgs(initMsgReq()), new SubscriberCallBack<>(new ApiCallback<MsgRes>() {
			@Override
			public void onSuccess(MsgRes model) {
				// A later page asked for before a refresh reset page is dropped, so it can't stand in
				// for the first page.
				if (currentPage != page) return;
				// Only an error code of "0000" counts as success. Any other code shows the server
				// message and leaves the list and page as they were; a load-more is marked failed.
				if ("0000".equals(model.error)) {
					// First page: a non-empty result fills and shows the list; e.g. 7 rows means
					// no next page, so load-more is switched off, while 10 rows moves page to 2.
					if (page == 1) {
						if (model.list.size() > 0) {
							recycler.setVisibility(View.VISIBLE);
							ll_empty.setVisibility(View.GONE);
							list_msg.addAll(model.list);
							menuAdapter.setNewData(list_msg);
							if (model.list.size() < 10) {
								menuAdapter.setEnableLoadMore(false);
							} else {
								page++;
							}
						} else {
							//empty
							recycler.setVisibility(View.GONE);
							// No messages on the first page hides the list and shows the empty
							// layout instead.
							ll_empty.setVisibility(View.VISIBLE);
						}
					} else {
						// Later pages append to the list; the adapter's data is list_msg itself, so
						// addData alone adds them. Page advances only after a full page of 10, so a
						// short page ends loading without changing the next request number.
						if (model.list.size() < 10) {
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
					if (page > 1) menuAdapter.loadMoreFail();
				}

			}

			@Override
			public void onFailure(int code, String msg) {
				showMsg(msg);
				// Only a request for a later page (page above 1) marks load-more as failed.
				if (page > 1) menuAdapter.loadMoreFail();
			}

			@Override
			public void onCompleted() {
				// Ends the pull-to-refresh spinner whichever branch ran.
				swipe.setRefreshing(false);
			}
		}));

	}

	/**
	 * Builds the request for the page in page with fixed actType, from and sendType values; it
	 * takes the first stored user's id, so a user must be saved locally first.
	 */
	private MsgReq initMsgReq() {
		MsgReq req = new MsgReq();
		req.actType = "151";
		req.from = "2";
		req.current_userId = DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId() + "";
		req.sendType = 1;
		req.currentPage = page;
		return req;
	}

	/**
	 * 删除消息
	 */
	public void del(int position) {
		// The dialog stays up until onCompleted dismisses it; the request carries actType 153 and
		// the user_news_id read from list_msg at position, and its result is only reported as a
		// toast.
		progress.setMessage("正在删除...");
		progress.show();
		ReadOrDeleteNewsReq req = new ReadOrDeleteNewsReq();
		req.actType = "153";
		req.from = "2";
		req.user_news_id = list_msg.get(position).user_news_id;
		addSubscription(apiService.redOrDel(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse model) {
				if ("0000".equals(model.error)) {
					showMsg("删除成功");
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
			}
		}));
	}

	/**
	 * Sends actType 152 for the tapped row; the detail screen opens only on a 0000 answer,
	 * carrying the content and add time as the detail and time extras.
	 */
	public void read(int position) {
		ReadOrDeleteNewsReq req = new ReadOrDeleteNewsReq();
		req.actType = "152";
		req.from = "2";
		final MsgCenter message = list_msg.get(position);
		req.user_news_id = message.user_news_id;
		addSubscription(apiService.redOrDel(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse model) {
				if ("0000".equals(model.error)) {
					// This runs after the response arrives and uses the message taken at click time
					// (rows may have been swiped away or refreshed meanwhile) to mark it read, redraw
					// its row and open its detail.
					message.is_read = 2;
					menuAdapter.notifyItemChanged(list_msg.indexOf(message));
					Intent intent = new Intent(getActivity(), MsgDetailActivity.class);
					intent.putExtra("detail", message.news_content);
					intent.putExtra("time", message.add_time);
					startActivity(intent);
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
	public void onRefresh() {
		// Order matters: the list is emptied and the adapter told at once, and page goes back to 1
		// before loadData so the request asks for page 1 and any load-more still in flight is
		// dropped by its page check.
		list_msg.clear();
		menuAdapter.notifyDataSetChanged();
		page = 1;
		loadData();
	}

	@Override
	public void onLoadMoreRequested() {
		loadData();
	}

	public void showMsg(String msg) {
		ErrorUtil.makeToast(getApplicationContext(), msg);
	}

}
