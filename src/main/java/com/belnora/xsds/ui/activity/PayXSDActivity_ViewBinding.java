/*
 * Finds each view that PayXSDActivity marks with @BindView inside a given root view and stores it
 * in the matching field, then clears those fields on unbind. findRequiredViewAsType fails, naming
 * the quoted field, when an id is absent or the view has the wrong class. The nulled target makes
 * unbind work only once; a second call throws IllegalStateException.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

/**
 * Typed as T so that a subclass of PayXSDActivity can be bound with the same lookups.
 */
public class PayXSDActivity_ViewBinding<T extends PayXSDActivity> implements Unbinder {
  protected T target;

  /**
   * source must already contain the inflated layout. Each field is looked up independently, so the
   * order of lookups does not matter.
   */
  @UiThread
  public PayXSDActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.rl_fact = Utils.findRequiredViewAsType(source, R.id.rl_fact, "field 'rl_fact'", RelativeLayout.class);
    target.tv_fact = Utils.findRequiredViewAsType(source, R.id.tv_fact, "field 'tv_fact'", TextView.class);
    target.ll_payType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'll_payType'", LinearLayout.class);
    target.rl_xsb = Utils.findRequiredViewAsType(source, R.id.rl_xsb, "field 'rl_xsb'", RelativeLayout.class);
    target.tv_balance_mark = Utils.findRequiredViewAsType(source, R.id.tv_balance_mark, "field 'tv_balance_mark'", TextView.class);
    target.img_xsb_select = Utils.findRequiredViewAsType(source, R.id.img_xsb_select, "field 'img_xsb_select'", ImageView.class);
    target.rl_ali = Utils.findRequiredViewAsType(source, R.id.rl_ali, "field 'rl_ali'", RelativeLayout.class);
    target.img_ali_select = Utils.findRequiredViewAsType(source, R.id.img_ali_select, "field 'img_ali_select'", ImageView.class);
    target.rl_wx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
    target.img_wx_select = Utils.findRequiredViewAsType(source, R.id.img_wx_select, "field 'img_wx_select'", ImageView.class);
    target.bt_pay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'bt_pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and stays non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to the views so the old layout can be
    // released.
    target.toolbar = null;
    target.tv_coin = null;
    target.tv_free = null;
    target.tv_balance = null;
    target.rl_fact = null;
    target.tv_fact = null;
    target.ll_payType = null;
    target.rl_xsb = null;
    target.tv_balance_mark = null;
    target.img_xsb_select = null;
    target.rl_ali = null;
    target.img_ali_select = null;
    target.rl_wx = null;
    target.img_wx_select = null;
    target.bt_pay = null;

    this.target = null;
  }
}
