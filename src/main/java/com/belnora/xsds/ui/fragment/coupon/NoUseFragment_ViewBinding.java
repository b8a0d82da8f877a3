/*
 * Fills NoUseFragment's three view fields with views looked up by id under the given root, and
 * nulls them in unbind. findRequiredViewAsType throws when an id is missing or the view is of
 * another class, naming the quoted field. unbind works once, and any further call throws
 * IllegalStateException.
 */
package com.belnora.xsds.ui.fragment.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class NoUseFragment_ViewBinding<T extends NoUseFragment> implements Unbinder {
  /**
   * Fragment receiving the views. Setting it to null in unbind is what lets a second unbind be
   * caught.
   */
  protected T target;

  @UiThread
  public NoUseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_no_couponer = Utils.findRequiredViewAsType(source, R.id.ll_no_couponer, "field 'll_no_couponer'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_no_couponer = null;
    target.swipe = null;
    target.recycler = null;

    this.target = null;
  }
}
