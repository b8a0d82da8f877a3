/*
 * Binds RecomendAllFragment's four views by id from source into its fields, and unbind nulls those
 * fields and then the target.
 */
package com.belnora.xsds.ui.fragment.recomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class RecomendAllFragment_ViewBinding<T extends RecomendAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecomendAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    // recyclerView takes the view with id recycler; the quoted names only label the error raised
    // if a required view is missing or of another type.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_recomend = Utils.findRequiredViewAsType(source, R.id.ll_no_recomend, "field 'll_no_recomend'", LinearLayout.class);
    target.bt_go_fabu = Utils.findRequiredViewAsType(source, R.id.bt_go_fabu, "field 'bt_go_fabu'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe = null;
    target.recyclerView = null;
    target.ll_no_recomend = null;
    target.bt_go_fabu = null;

    this.target = null;
  }
}
