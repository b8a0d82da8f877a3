package com.belnora.xsds.ui.fragment.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

/**
 * Attaches the four views of a HaveFocusedFragment to its fields and detaches them. The
 * constructor finds each view by id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws when a required view is absent. unbind clears every field
 * and the target, and calling it a second time throws IllegalStateException.
 */
public class HaveFocusedFragment_ViewBinding<T extends HaveFocusedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HaveFocusedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.ll_no_focus = Utils.findRequiredViewAsType(source, R.id.ll_no_focus, "field 'll_no_focus'", LinearLayout.class);
    // tv_tishi is the text view inside the empty view, whose message loadData and arrangeData set.
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipe = null;
    target.ll_no_focus = null;
    target.tv_tishi = null;

    this.target = null;
  }
}
