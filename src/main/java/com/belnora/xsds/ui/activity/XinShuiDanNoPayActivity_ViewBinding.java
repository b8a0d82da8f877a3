/*
 * Binds 39 view fields of XinShuiDanNoPayActivity to views found in a root view, and unbind
 * releases them. The constructor looks up each required id in the source view, casts the view to
 * the field's declared type and assigns it to the target. unbind runs once: it reads the stored
 * target, clears the stored reference, then sets every field the constructor assigned back to
 * null, in the same order. The fields bound here must exist in the activity with the types shown.
 * The layout passed as source must contain a view of the matching type for every id.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.belnora.xsds.R;
import com.belnora.xsds.view.CircleImageView;

/**
 * The generic parameter lets this binder also fill the same fields on a subclass of the activity.
 */
public class XinShuiDanNoPayActivity_ViewBinding<T extends XinShuiDanNoPayActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; its being null marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Must run on the UI thread. All lookups happen here, so any missing id fails the whole binding,
   * with the quoted field name identifying the view.
   */
  @UiThread
  public XinShuiDanNoPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent of the others, so the order of these assignments only affects
    // which missing view is reported first.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The declared type here is the project's CircleImageView, so the layout's view with this id
    // must be that type for the cast to succeed.
    target.img_circle = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'img_circle'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_shenglv = Utils.findRequiredViewAsType(source, R.id.tv_shenglv, "field 'tv_shenglv'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.tv_now_lh = Utils.findRequiredViewAsType(source, R.id.tv_now_lh, "field 'tv_now_lh'", TextView.class);
    // Two RecyclerViews are bound, recycler_state here and recycler_other below; each has its own
    // id and field.
    target.recycler_state = Utils.findRequiredViewAsType(source, R.id.recycler_state, "field 'recycler_state'", RecyclerView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.rl_duizhen = Utils.findRequiredViewAsType(source, R.id.rl_duizhen, "field 'rl_duizhen'", RelativeLayout.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.tv_name_left = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tv_name_left'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // tv_countdown is typed CountdownView rather than TextView, so the view at R.id.tv_countdown
    // must be a CountdownView.
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", CountdownView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_bifen = Utils.findRequiredViewAsType(source, R.id.tv_bifen, "field 'tv_bifen'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_name_right = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tv_name_right'", TextView.class);
    target.tv_left_point = Utils.findRequiredViewAsType(source, R.id.tv_left_point, "field 'tv_left_point'", TextView.class);
    target.tv_center_point = Utils.findRequiredViewAsType(source, R.id.tv_center_point, "field 'tv_center_point'", TextView.class);
    target.tv_right_point = Utils.findRequiredViewAsType(source, R.id.tv_right_point, "field 'tv_right_point'", TextView.class);
    target.tv_rq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tv_rq'", TextView.class);
    target.rl_jieguo = Utils.findRequiredViewAsType(source, R.id.rl_jieguo, "field 'rl_jieguo'", RelativeLayout.class);
    target.tv_tuijianliyou = Utils.findRequiredViewAsType(source, R.id.tv_tuijianliyou, "field 'tv_tuijianliyou'", TextView.class);
    target.img_lock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'img_lock'", ImageView.class);
    target.tv_please = Utils.findRequiredViewAsType(source, R.id.tv_please, "field 'tv_please'", TextView.class);
    target.tv_jiezhi_time = Utils.findRequiredViewAsType(source, R.id.tv_jiezhi_time, "field 'tv_jiezhi_time'", TextView.class);
    target.img_ismingzhong = Utils.findRequiredViewAsType(source, R.id.img_ismingzhong, "field 'img_ismingzhong'", ImageView.class);
    target.ll_price_number = Utils.findRequiredViewAsType(source, R.id.ll_price_number, "field 'll_price_number'", LinearLayout.class);
    target.tv_discoin = Utils.findRequiredViewAsType(source, R.id.tv_discoin, "field 'tv_discoin'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_playtype = Utils.findRequiredViewAsType(source, R.id.tv_playtype, "field 'tv_playtype'", TextView.class);
    target.img_hot_number = Utils.findRequiredViewAsType(source, R.id.img_hot_number, "field 'img_hot_number'", ImageView.class);
    target.tv_fabutime = Utils.findRequiredViewAsType(source, R.id.tv_fabutime, "field 'tv_fabutime'", TextView.class);
    target.rl_other_xsd = Utils.findRequiredViewAsType(source, R.id.rl_other_xsd, "field 'rl_other_xsd'", RelativeLayout.class);
    target.recycler_other = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'recycler_other'", RecyclerView.class);
    // The last binding; any field added to the constructor needs a matching null assignment at the
    // end of unbind.
    target.bt_buynow = Utils.findRequiredViewAsType(source, R.id.bt_buynow, "field 'bt_buynow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so a repeated call fails at
    // the check above instead of clearing the fields again.
    this.target = null;

    // From here on the activity's fields are released, one null assignment for each view bound in
    // the constructor, in the same order.
    target.swipe = null;
    target.toolbar = null;
    target.img_circle = null;
    target.tv_nickname = null;
    target.tv_type = null;
    target.tv_shenglv = null;
    target.tv_focus = null;
    target.tv_now_lh = null;
    target.recycler_state = null;
    target.img_level = null;
    target.rl_duizhen = null;
    target.img_left = null;
    target.tv_name_left = null;
    target.tv_date = null;
    target.tv_countdown = null;
    target.tv_time = null;
    target.tv_bifen = null;
    target.img_right = null;
    target.tv_name_right = null;
    target.tv_left_point = null;
    target.tv_center_point = null;
    target.tv_right_point = null;
    target.tv_rq = null;
    target.rl_jieguo = null;
    target.tv_tuijianliyou = null;
    target.img_lock = null;
    target.tv_please = null;
    target.tv_jiezhi_time = null;
    target.img_ismingzhong = null;
    target.ll_price_number = null;
    target.tv_discoin = null;
    target.tv_line = null;
    target.tv_coin = null;
    target.tv_playtype = null;
    target.img_hot_number = null;
    target.tv_fabutime = null;
    target.rl_other_xsd = null;
    target.recycler_other = null;
    // After this the activity holds none of the bound views, so code that runs after unbind must
    // not use these fields.
    target.bt_buynow = null;
  }
}
