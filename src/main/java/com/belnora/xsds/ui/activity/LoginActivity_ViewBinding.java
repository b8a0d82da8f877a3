/*
 * Connects the login layout to LoginActivity. The constructor looks up each view by id inside
 * source, checks its type and stores it straight into the activity's fields. unbind sets those
 * fields back to null. The binder holds the activity in target until unbind, and a second unbind
 * throws IllegalStateException because target has already been cleared.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.ClearEditText;

/**
 * Bounding T by LoginActivity lets the binder fill subclasses too, since it only touches fields
 * declared in LoginActivity.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rb_code = Utils.findRequiredViewAsType(source, R.id.rb_code, "field 'rb_code'", RadioButton.class);
    target.rb_psw = Utils.findRequiredViewAsType(source, R.id.rb_psw, "", RadioButton.class);
    target.rl_controller = Utils.findRequiredViewAsType(source, R.id.rl_controller, "field 'rl_controller'", RelativeLayout.class);
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.bt_send_code = Utils.findRequiredViewAsType(source, R.id.bt_send_code, "field 'bt_send_code'", Button.class);
    target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", ClearEditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", ClearEditText.class);
    target.img_eye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'img_eye'", ImageView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.tv_forgetpsw = Utils.findRequiredViewAsType(source, R.id.tv_forgetpsw, "field 'tv_forgetpsw'", TextView.class);
    target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
    target.img_wx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'img_wx'", ImageView.class);
    target.img_wb = Utils.findRequiredViewAsType(source, R.id.img_wb, "field 'img_wb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The same seventeen fields bound in the constructor are cleared here, so the activity no
    // longer refers to the views after unbind.
    target.toolbar = null;
    target.rb_code = null;
    target.rb_psw = null;
    target.rl_controller = null;
    target.rl_code = null;
    target.et_phone = null;
    target.et_code = null;
    target.bt_send_code = null;
    target.rl_account = null;
    target.et_account = null;
    target.et_psw = null;
    target.img_eye = null;
    target.bt_login = null;
    target.tv_forgetpsw = null;
    target.img_qq = null;
    target.img_wx = null;
    target.img_wb = null;

    // Clearing target marks the binder as used, and the null check at the top of unbind relies on
    // it.
    this.target = null;
  }
}
