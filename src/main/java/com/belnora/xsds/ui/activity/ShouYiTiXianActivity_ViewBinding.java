/*
 * Fills ShouYiTiXianActivity's eight view fields from views found by id in source, and clears them
 * on unbind. The constructor stores each typed view in the matching field of target. unbind nulls
 * all eight fields, then target itself. Because unbind checks the held target first, calling it a
 * second time throws IllegalStateException.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class ShouYiTiXianActivity_ViewBinding<T extends ShouYiTiXianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShouYiTiXianActivity_ViewBinding(T target, View source) {
    // The stored target is how unbind later reaches the same activity's fields.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_bank = Utils.findRequiredViewAsType(source, R.id.recycler_bank, "field 'recycler_bank'", RecyclerView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recycler_bank = null;
    target.tv_bank = null;
    target.et_name = null;
    target.et_card = null;
    target.et_money = null;
    target.bt_submit = null;
    target.recycler = null;

    // Clearing target last is what lets the null check at the top of unbind detect a repeated
    // call.
    this.target = null;
  }
}
