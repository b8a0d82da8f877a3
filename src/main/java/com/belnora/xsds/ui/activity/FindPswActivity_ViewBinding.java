/*
 * Binds FindPswActivity's toolbar, phone, code and password inputs and both buttons to the views
 * in a layout, and clears them again. The constructor looks each of the six up by id with a type
 * check. unbind sets them to null and may run once.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.ClearEditText;

public class FindPswActivity_ViewBinding<T extends FindPswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the given type, so
    // the layout must contain all six ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.bt_send_code = Utils.findRequiredViewAsType(source, R.id.bt_send_code, "field 'bt_send_code'", Button.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", ClearEditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.et_phone = null;
    target.et_code = null;
    target.bt_send_code = null;
    target.et_psw = null;
    target.bt_submit = null;

    this.target = null;
  }
}
