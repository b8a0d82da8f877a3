/*
 * Wires OnGoingFragment's three view fields to views in its content layout and clears them again.
 * The constructor looks up each id in source and casts it, failing with an exception that names
 * the field if a view is missing or of the wrong type. unbind nulls the fields and then the
 * target, so a second call throws.
 */
package com.belnora.xsds.ui.fragment.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class OnGoingFragment_ViewBinding<T extends OnGoingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnGoingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipe = null;
    target.ll_no_data = null;

    this.target = null;
  }
}
