// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served on Maven Central): only the members this app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One row per item, bound by convert. With a load-more listener a last row is added; when it is
 * bound the listener is asked for the next page.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int LOADING_VIEW = 0x00000222;
    public static final int SCALEIN = 0x00000002;

    protected List<T> mData;
    private final int mLayoutResId;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    // false after loadMoreEnd until new data is set
    private boolean mNextLoadEnable;
    private boolean mLoading;
    private boolean mLoadFail;
    private int mAnimationType;
    private boolean mFirstOnly = true;
    private int mLastPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * Keeps the given list itself (no copy) and opens load-more again.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mNextLoadEnable = true;
        }
        mLoading = false;
        mLoadFail = false;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        mLoading = false;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        mLoading = false;
        mNextLoadEnable = false;
        notifyDataSetChanged();
    }

    /**
     * The load-more row hides its progress; a tap on it asks again.
     */
    public void loadMoreFail() {
        mLoading = false;
        mLoadFail = true;
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        // this app adds no footer views, so there is none to remove
    }

    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && mNextLoadEnable && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? getDefItemViewType(position) : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != LOADING_VIEW) {
            return onCreateDefViewHolder(parent, viewType);
        }
        FrameLayout loadMoreView = new FrameLayout(parent.getContext());
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreView.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadMoreView.setOnClickListener(v -> {
            if (mLoadFail) {
                mLoadFail = false;
                notifyDataSetChanged();
            }
        });
        return createBaseViewHolder(loadMoreView);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    // every adapter of this app uses BaseViewHolder itself as K
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert(holder, mData.get(position));
            return;
        }
        ((ViewGroup) holder.itemView).getChildAt(0).setVisibility(mLoadFail ? View.INVISIBLE : View.VISIBLE);
        if (!mLoading && !mLoadFail) {
            mLoading = true;
            // asked after this layout pass, since the listener changes the data
            holder.itemView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
        }
    }

    /**
     * SCALEIN grows each row from half size as it first comes on screen (every time if not first only).
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        if (mAnimationType == SCALEIN && holder.getItemViewType() != LOADING_VIEW && (!mFirstOnly || position > mLastPosition)) {
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);
            holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            mLastPosition = position;
        }
    }
}
