/*
 * Looks up the swipe-refresh layout, the recycler view and the no-data image of a DXQFragment by
 * id inside a source view and stores them in the fragment's fields. unbind sets those three fields
 * back to null and drops the fragment, so one binding can be cleared only once.
 */
package com.belnora.xsds.ui.fragment.bangdan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class DXQFragment_ViewBinding<T extends DXQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DXQFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.swipe = null;
    target.recyclerView = null;
    target.img_no_data = null;

    this.target = null;
  }
}
