/*
 * Binds UpdatePswActivity's toolbar, its three password input layouts and the submit button, then
 * releases them on unbind. The constructor requires all five ids in source. unbind clears the five
 * fields and the target reference, so the activity no longer holds the views.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class UpdatePswActivity_ViewBinding<T extends UpdatePswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdatePswActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of another type, so the layout must contain all
    // five views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", TextInputLayout.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", TextInputLayout.class);
    target.again_newpassword = Utils.findRequiredViewAsType(source, R.id.again_newpassword, "field 'again_newpassword'", TextInputLayout.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.old_password = null;
    target.new_password = null;
    target.again_newpassword = null;
    target.bt_submit = null;

    // Clearing target last makes it the marker checked at the top of this method.
    this.target = null;
  }
}
