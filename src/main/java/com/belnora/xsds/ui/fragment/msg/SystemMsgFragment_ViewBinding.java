/*
 * Binds SystemMsgFragment's three views: the constructor looks each one up by id in source and
 * stores it in the matching field, and unbind clears those fields and the target.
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

public class SystemMsgFragment_ViewBinding<T extends SystemMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when a required view is missing or of
    // another type.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", RefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe = null;
    target.recycler = null;
    target.ll_empty = null;

    this.target = null;
  }
}
