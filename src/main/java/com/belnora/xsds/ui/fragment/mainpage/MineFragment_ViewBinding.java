/*
 * Connects MineFragment's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each field's id under source and stores the typed view on the
 * target. unbind() sets the same fields back to null and forgets the target. The two are meant to
 * run once each, in that order: a second unbind() finds target already null and throws.
 */
package com.belnora.xsds.ui.fragment.mainpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.CircleImageView;

/**
 * The type parameter lets a subclass of MineFragment be bound under its own type. The assignments
 * still reach fields declared in MineFragment, which must not be private because they are written
 * directly from this package.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(); null afterwards, which is how unbind()
   * detects a repeated call.
   */
  protected T target;

  /**
   * Touches views, so it runs on the main thread; source is the root view under which every id
   * below is searched.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the quoted field if the id is absent
    // under source, and casts the found view to the given class, so the layout and these field
    // types have to agree.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
    target.img_msg_point = Utils.findRequiredViewAsType(source, R.id.img_msg_point, "field 'img_msg_point'", ImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    // header is the app's own CircleImageView, so the view with this id must be that class or a
    // subclass of it.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
    target.tv_pleaselogin = Utils.findRequiredViewAsType(source, R.id.tv_pleaselogin, "field 'tv_pleaselogin'", TextView.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_lv_name = Utils.findRequiredViewAsType(source, R.id.tv_lv_name, "field 'tv_lv_name'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.rl_wallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rl_wallet'", RelativeLayout.class);
    target.rl_free_coupon = Utils.findRequiredViewAsType(source, R.id.rl_free_coupon, "field 'rl_free_coupon'", RelativeLayout.class);
    target.rl_have_focus = Utils.findRequiredViewAsType(source, R.id.rl_have_focus, "field 'rl_have_focus'", RelativeLayout.class);
    target.rl_goumaifangan = Utils.findRequiredViewAsType(source, R.id.rl_goumaifangan, "field 'rl_goumaifangan'", RelativeLayout.class);
    target.rl_yaoqinghaoyou = Utils.findRequiredViewAsType(source, R.id.rl_yaoqinghaoyou, "field 'rl_yaoqinghaoyou'", RelativeLayout.class);
    target.rl_apply_xss = Utils.findRequiredViewAsType(source, R.id.rl_apply_xss, "field 'rl_apply_xss'", RelativeLayout.class);
    target.rl_fabutuijian = Utils.findRequiredViewAsType(source, R.id.rl_fabutuijian, "field 'rl_fabutuijian'", RelativeLayout.class);
    target.rl_fadanrecomend = Utils.findRequiredViewAsType(source, R.id.rl_fadanrecomend, "field 'rl_fadanrecomend'", RelativeLayout.class);
    target.rl_bangzhuzhongxin = Utils.findRequiredViewAsType(source, R.id.rl_bangzhuzhongxin, "field 'rl_bangzhuzhongxin'", RelativeLayout.class);
    target.rl_seet = Utils.findRequiredViewAsType(source, R.id.rl_seet, "field 'rl_seet'", RelativeLayout.class);
    target.rl_feed = Utils.findRequiredViewAsType(source, R.id.rl_feed, "field 'rl_feed'", RelativeLayout.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    // line_fabu and tv_yq_line are typed as TextView here, so the views with these ids must be
    // TextViews as well.
    target.line_fabu = Utils.findRequiredViewAsType(source, R.id.line_fabu, "field 'line_fabu'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_yq_line = Utils.findRequiredViewAsType(source, R.id.tv_yq_line, "field 'tv_yq_line'", TextView.class);
  }

  /**
   * A subclass that overrides unbind() must call this version so that these fields are still
   * cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Read into a local so the null check and every assignment below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references to the old view tree, so those views are
    // not kept reachable through it.
    target.toolbar = null;
    target.rl_msg = null;
    target.img_msg_point = null;
    target.swipe = null;
    target.rl_header = null;
    target.header = null;
    target.tv_pleaselogin = null;
    target.rl_info = null;
    target.tv_name = null;
    target.tv_des = null;
    target.tv_lv_name = null;
    target.textView3 = null;
    target.rl_wallet = null;
    target.rl_free_coupon = null;
    target.rl_have_focus = null;
    target.rl_goumaifangan = null;
    target.rl_yaoqinghaoyou = null;
    target.rl_apply_xss = null;
    target.rl_fabutuijian = null;
    target.rl_fadanrecomend = null;
    target.rl_bangzhuzhongxin = null;
    target.rl_seet = null;
    target.rl_feed = null;
    target.rl_about_us = null;
    target.line_fabu = null;
    target.tv_share = null;
    target.tv_yq_line = null;

    // Cleared last, so the binding no longer holds the fragment and a repeated call fails at the
    // check above.
    this.target = null;
  }
}
