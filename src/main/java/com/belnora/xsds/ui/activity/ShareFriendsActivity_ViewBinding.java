/*
 * Finds the share screen's toolbar and share button by view id, stores them in the activity's
 * fields, and clears those fields again on unbind.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class ShareFriendsActivity_ViewBinding<T extends ShareFriendsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent from the
    // layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bt_share = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'bt_share'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.bt_share = null;

    this.target = null;
  }
}
