/*
 * Binds the fields of ShiMingActivity that are marked with @BindView. The constructor finds each
 * required view under the source view and casts it to the field's type. unbind nulls all five
 * fields and the target.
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
import com.belnora.xsds.view.ClearEditText;

public class ShiMingActivity_ViewBinding<T extends ShiMingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShiMingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or has another type. The quoted name identifies the
    // field in that error.
    target.bt_send = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'bt_send'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", ClearEditText.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bt_send = null;
    target.toolbar = null;
    target.et_name = null;
    target.et_idcard = null;
    target.tv_error = null;

    // Dropping target releases the activity so the binding no longer references it.
    this.target = null;
  }
}
