/*
 * Wires MainActivity's pager and indicator fields to the views with ids main_viewpager and
 * main_indicator under the given source view. unbind sets both fields back to null and drops the
 * target.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.mainpage.indicator.RecyclerIndicatorView;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: if an id is missing from source, or its view is not of the given
    // class, ButterKnife throws with the quoted field name in its message.
    target.sViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'sViewPager'", SViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.main_indicator, "field 'indicatorView'", RecyclerIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sViewPager = null;
    target.indicatorView = null;

    this.target = null;
  }
}
