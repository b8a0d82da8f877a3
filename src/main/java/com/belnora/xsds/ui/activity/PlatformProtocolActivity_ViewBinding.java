/*
 * Binds PlatformProtocolActivity's toolbar, WebView and both buttons by id, and unbind clears
 * them; a second unbind throws because target is already null.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class PlatformProtocolActivity_ViewBinding<T extends PlatformProtocolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlatformProtocolActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.bt_zaixiangxiang = Utils.findRequiredViewAsType(source, R.id.bt_zaixiangxiang, "field 'bt_zaixiangxiang'", Button.class);
    target.bt_agree = Utils.findRequiredViewAsType(source, R.id.bt_agree, "field 'bt_agree'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webview = null;
    target.bt_zaixiangxiang = null;
    target.bt_agree = null;

    this.target = null;
  }
}
