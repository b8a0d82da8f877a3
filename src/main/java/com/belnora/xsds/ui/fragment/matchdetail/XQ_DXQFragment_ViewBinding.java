/*
 * Connects XQ_DXQFragment's three view fields to an inflated layout and later clears them. The
 * constructor finds each id under source and casts the view to the field's type, throwing if one
 * is missing. unbind() nulls those fields and the target, so calling it a second time throws.
 */
package com.belnora.xsds.ui.fragment.matchdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class XQ_DXQFragment_ViewBinding<T extends XQ_DXQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XQ_DXQFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The layout passed as source must contain all three ids with matching view types.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_no_dan = Utils.findRequiredViewAsType(source, R.id.ll_no_dan, "field 'll_no_dan'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe = null;
    target.recycler = null;
    target.ll_no_dan = null;

    this.target = null;
  }
}
