/*
 * Assigns the toolbar, play-type radio group, resume field and submit button of a
 * ChooseTypeActivity from views found by id under a given root, and sets them to null again on
 * unbind. Construction throws if any of the four views is missing or of the wrong type. unbind may
 * be called only once per binding.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class ChooseTypeActivity_ViewBinding<T extends ChooseTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.et_resume = Utils.findRequiredViewAsType(source, R.id.et_resume, "field 'et_resume'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rg_type = null;
    target.et_resume = null;
    // After unbind, the activity's click handler and submit would see null fields.
    target.bt_submit = null;

    this.target = null;
  }
}
