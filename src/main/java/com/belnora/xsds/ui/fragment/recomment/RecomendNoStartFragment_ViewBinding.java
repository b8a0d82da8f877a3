/*
 * Wires three views of the fragment's layout into its fields and clears them: the constructor
 * finds each by id under source and casts it, and unbind nulls those fields and the held target,
 * so it works once per binding.
 */
package com.belnora.xsds.ui.fragment.recomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class RecomendNoStartFragment_ViewBinding<T extends RecomendNoStartFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RecomendNoStartFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if no view has this id, naming the quoted field in the message.
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.ll_no_recomend = Utils.findRequiredViewAsType(source, R.id.ll_no_recomend, "field 'll_no_recomend'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipe = null;
        target.recyclerView = null;
        target.ll_no_recomend = null;

        // A null target is what makes a second unbind throw above.
        this.target = null;
    }
}
