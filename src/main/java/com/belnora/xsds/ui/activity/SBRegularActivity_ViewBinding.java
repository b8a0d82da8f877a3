/*
 * Binds SBRegularActivity's toolbar and webview fields to their ids under the source view. unbind
 * nulls both fields and drops the target.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class SBRegularActivity_ViewBinding<T extends SBRegularActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SBRegularActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required. A missing id or a wrong view class throws at bind time, naming
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webview = null;

    this.target = null;
  }
}
