/*
 * Attaches the three views of a NoStartFragment to its fields and detaches them. The constructor
 * looks up each view by id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if one is missing. unbind clears the fields and the target,
 * so a second call throws IllegalStateException.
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

public class NoStartFragment_ViewBinding<T extends NoStartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoStartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipe = null;
    target.ll_no_data = null;

    this.target = null;
  }
}
