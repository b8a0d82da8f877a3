/*
 * Copies the refresh layout, recycler and empty-state layout from the inflated view into the
 * fragment's fields by id, using findRequiredViewAsType, which fails when an id is missing or has
 * the wrong view type. unbind sets those fields back to null.
 */
package com.belnora.xsds.ui.fragment.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.RefreshLayout;

public class OfficialFragment_ViewBinding<T extends OfficialFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OfficialFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.recycler = null;
    target.ll_empty = null;
  }
}
