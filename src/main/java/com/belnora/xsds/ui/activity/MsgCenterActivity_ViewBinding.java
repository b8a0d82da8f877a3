/*
 * Binds MsgCenterActivity's toolbar, tabs and viewpager fields to the views with the same ids
 * under the source view. unbind nulls those three fields and drops the target.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

public class MsgCenterActivity_ViewBinding<T extends MsgCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MsgCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // All three lookups are required. A missing id or a view of another class throws at bind time,
    // naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabs = null;
    target.viewpager = null;

    this.target = null;
  }
}
