/*
 * Binds the fields of ShiMingSuccessActivity that are marked with @BindView. The constructor
 * assigns each view found under the source view, failing if an id is missing or has the wrong
 * type. unbind clears the four fields and the target.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class ShiMingSuccessActivity_ViewBinding<T extends ShiMingSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShiMingSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_name = null;
    target.tv_idcard = null;
    target.bt_next = null;

    // Releasing target lets the activity be collected once its bindings are cleared.
    this.target = null;
  }
}
