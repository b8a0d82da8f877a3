package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * State 1 is the starting value and matches no case in the switch, so applying it leaves all
     * three views as they are.
     */
    private int a = 1;
    private boolean b = false;

    /**
     * No range check is made here; only states 2, 3 and 4 change the views.
     */
    public void a(int state) {
        this.a = state;
    }

    public int a() {
        return a;
    }

    // Applies the current state to the three views; any other state leaves them unchanged.
    public void a(BaseViewHolder helper) {
        switch (a) {
            case 2:
                a(helper, true);
                b(helper, false);
                c(helper, false);
                break;
            case 3:
                a(helper, false);
                b(helper, true);
                c(helper, false);
                break;
            case 4:
                a(helper, false);
                b(helper, false);
                c(helper, true);
                break;
            default:
                break;
        }
    }

    private void a(BaseViewHolder helper, boolean enabled) {
        helper.setVisible(d(), enabled);
    }

    private void b(BaseViewHolder helper, boolean enabled) {
        helper.setVisible(e(), enabled);
    }

    private void c(BaseViewHolder helper, boolean enabled) {
        int viewId = f();
        // A third view id of 0 means there is no such view, so its update is skipped.
        if (viewId != 0) {
            helper.setVisible(viewId, enabled);
        }
    }

    public final void a(boolean value) {
        this.b = value;
    }

    public final boolean b() {
        // With no third view, this always reports true, whatever was last passed to a(boolean).
        if (f() == 0) {
            return true;
        } else {
            return this.b;
        }
    }

    @LayoutRes
    public abstract int c();

    @IdRes
    protected abstract int d();

    @IdRes
    protected abstract int e();

    @IdRes
    protected abstract int f();

}
