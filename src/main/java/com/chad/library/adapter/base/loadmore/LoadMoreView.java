/*
 * Tracks the state of a load-more footer and shows the matching one of three views (loading,
 * failed or end) through BaseViewHolder.setVisible, with subclasses supplying the layout and view
 * ids. Callers set the status with setLoadMoreStatus, then convert applies it to a holder. The
 * initial STATUS_DEFAULT changes no visibility. An end view id of 0 means there is no end view:
 * visibleLoadEnd then skips it.
 */
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * setLoadMoreStatus accepts any int, with no range check against the four constants.
     */
    private int mLoadMoreStatus = STATUS_DEFAULT;
    /**
     * Only consulted by isLoadEndGone when a third view id exists.
     */
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int state) {
        this.mLoadMoreStatus = state;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    // Applies the current state to the three views; any other state leaves them unchanged.
    public void convert(BaseViewHolder helper) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                visibleLoading(helper, true);
                visibleLoadFail(helper, false);
                visibleLoadEnd(helper, false);
                break;
            case STATUS_FAIL:
                visibleLoading(helper, false);
                visibleLoadFail(helper, true);
                visibleLoadEnd(helper, false);
                break;
            case STATUS_END:
                visibleLoading(helper, false);
                visibleLoadFail(helper, false);
                visibleLoadEnd(helper, true);
                break;
            default:
                break;
        }
    }

    private void visibleLoading(BaseViewHolder helper, boolean enabled) {
        helper.setVisible(getLoadingViewId(), enabled);
    }

    private void visibleLoadFail(BaseViewHolder helper, boolean enabled) {
        helper.setVisible(getLoadFailViewId(), enabled);
    }

    private void visibleLoadEnd(BaseViewHolder helper, boolean enabled) {
        int viewId = getLoadEndViewId();
        // Id 0 marks the end view as absent, so it is optional, while the loading and fail views
        // are always set.
        if (viewId != 0) {
            helper.setVisible(viewId, enabled);
        }
    }

    public final void setLoadMoreEndGone(boolean value) {
        this.mLoadMoreEndGone = value;
    }

    public final boolean isLoadEndGone() {
        // With no third view, this always reports true, whatever was last passed to setLoadMoreEndGone(boolean).
        if (getLoadEndViewId() == 0) {
            return true;
        } else {
            return this.mLoadMoreEndGone;
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();

}
