/*
 * Assigns WalletActivity's toolbar, balance text and three clickable rows from views found by id
 * in source, and clears them on unbind. unbind nulls each of the five fields, then drops target. A
 * repeated call hits the null check and throws IllegalStateException.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WalletActivity_ViewBinding(T target, View source) {
    // target is kept so unbind can reach the same activity; its becoming null marks the bindings
    // as already cleared.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.rl_recharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    target.rl_jiaoyijilu = Utils.findRequiredViewAsType(source, R.id.rl_jiaoyijilu, "field 'rl_jiaoyijilu'", RelativeLayout.class);
    target.rl_income = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard turns a second unbind into an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_coin = null;
    target.rl_recharge = null;
    target.rl_jiaoyijilu = null;
    target.rl_income = null;

    this.target = null;
  }
}
