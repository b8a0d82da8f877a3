/*
 * Binds PersonalInfoActivity's view fields: the constructor looks up each layout id in the source
 * view and assigns it to the matching field, and unbind sets all of them back to null. Each lookup
 * goes through findRequiredViewAsType, which fails with the quoted field name when a view is
 * absent or of another type. unbind can run once; a second call throws because target is already
 * cleared.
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
import com.belnora.xsds.view.CircleImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind.
   */
  protected T target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Only view fields are bound here; the click listeners are set by the activity's initUI.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
    target.rl_nick = Utils.findRequiredViewAsType(source, R.id.rl_nick, "field 'rl_nick'", RelativeLayout.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.rl_qianming = Utils.findRequiredViewAsType(source, R.id.rl_qianming, "field 'rl_qianming'", RelativeLayout.class);
    target.tv_qianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tv_qianming'", TextView.class);
    target.rl_shiming = Utils.findRequiredViewAsType(source, R.id.rl_shiming, "field 'rl_shiming'", RelativeLayout.class);
    target.rl_xiugaipsw = Utils.findRequiredViewAsType(source, R.id.rl_xiugaipsw, "field 'rl_xiugaipsw'", RelativeLayout.class);
    target.tv_isshiming = Utils.findRequiredViewAsType(source, R.id.tv_isshiming, "field 'tv_isshiming'", TextView.class);
    target.rl_bangdingphone = Utils.findRequiredViewAsType(source, R.id.rl_bangdingphone, "field 'rl_bangdingphone'", RelativeLayout.class);
    target.rl_tuichu = Utils.findRequiredViewAsType(source, R.id.rl_tuichu, "field 'rl_tuichu'", RelativeLayout.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.rl_xssjj = Utils.findRequiredViewAsType(source, R.id.rl_xssjj, "field 'rl_xssjj'", RelativeLayout.class);
    target.tv_jj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tv_jj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_header = null;
    target.header = null;
    target.rl_nick = null;
    target.tv_nick = null;
    target.rl_qianming = null;
    target.tv_qianming = null;
    target.rl_shiming = null;
    target.rl_xiugaipsw = null;
    target.tv_isshiming = null;
    target.rl_bangdingphone = null;
    target.rl_tuichu = null;
    target.tv_phone_number = null;
    target.rl_xssjj = null;
    target.tv_jj = null;

    // Clearing target marks the bindings as released.
    this.target = null;
  }
}
