/*
 * Binds CouperActivity's tab strip, pager and toolbar to the views in a layout, and clears them
 * again. The constructor looks each view up by id and casts it into the target's fields. unbind
 * drops those references and may run only once per binding.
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

public class CouperActivity_ViewBinding<T extends CouperActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouperActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks the id or the view is not the named type, so
    // a layout missing any of these three ids fails here.
    target.tablaout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tablaout'", TabLayout.class);
    target.sViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'sViewPager'", SViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablaout = null;
    target.sViewPager = null;
    target.toolbar = null;

    this.target = null;
  }
}
