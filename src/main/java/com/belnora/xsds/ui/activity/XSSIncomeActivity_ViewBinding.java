/*
 * Binds XSSIncomeActivity's seven view fields to views found in the given root view, and unbind
 * clears them again. The constructor assigns every field in one pass. unbind checks that it has
 * not already run, drops its own target reference, and then nulls each field it set, so the
 * activity stops holding those views.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class XSSIncomeActivity_ViewBinding<T extends XSSIncomeActivity> implements Unbinder {
  protected T target;

  /**
   * Must be called on the UI thread. Each lookup casts to the field's declared type, and the
   * quoted field name identifies the field in the error raised when the view is missing or has the
   * wrong type.
   */
  @UiThread
  public XSSIncomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    target.tv_lastday = Utils.findRequiredViewAsType(source, R.id.tv_lastday, "field 'tv_lastday'", TextView.class);
    target.tv_thismon = Utils.findRequiredViewAsType(source, R.id.tv_thismon, "field 'tv_thismon'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_rmb = null;
    target.tv_lastday = null;
    target.tv_thismon = null;
    target.recycler = null;
    target.ll_no_data = null;
    target.swipe = null;
  }
}
