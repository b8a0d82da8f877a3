/*
 * Connects ApplyingActivity's annotated view fields to its layout and later releases them. The
 * constructor looks up each view by id in source and assigns it to the matching field of target.
 * unbind sets those same fields and the stored target back to null, and works only once per
 * binding.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class ApplyingActivity_ViewBinding<T extends ApplyingActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public ApplyingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from source or
    // the view is not of the given class, so every id below must exist in the view tree.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_current_zj = Utils.findRequiredViewAsType(source, R.id.tv_current_zj, "field 'tv_current_zj'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and throws, because the first call set target to
    // null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are package-private, which lets this class in the same package assign and clear
    // them directly.
    target.toolbar = null;
    target.swipe = null;
    target.img_header = null;
    target.tv_name = null;
    target.img_level = null;
    target.tv_apply_time = null;
    target.tv_current_zj = null;
    target.progress = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_must = null;
    target.recycler = null;
    target.tv_null = null;

    this.target = null;
  }
}
