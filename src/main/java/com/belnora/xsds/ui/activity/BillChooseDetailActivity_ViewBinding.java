/*
 * Connects the activity's view fields to views found under a given root, and clears them again.
 * The constructor looks up each id with findRequiredViewAsType, which throws if a view is missing
 * or has the wrong type. The string argument names the field in that error. unbind sets every
 * field and the stored target to null, and a second call throws IllegalStateException.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.ContainsEmojiEditText;

public class BillChooseDetailActivity_ViewBinding<T extends BillChooseDetailActivity> implements Unbinder {
  /**
   * Held until unbind; after that it is null, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public BillChooseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_name_left = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tv_name_left'", TextView.class);
    target.tv_name_right = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tv_name_right'", TextView.class);
    target.tv_left_point = Utils.findRequiredViewAsType(source, R.id.tv_left_point, "field 'tv_left_point'", TextView.class);
    target.tv_center_point = Utils.findRequiredViewAsType(source, R.id.tv_center_point, "field 'tv_center_point'", TextView.class);
    target.tv_right_point = Utils.findRequiredViewAsType(source, R.id.tv_right_point, "field 'tv_right_point'", TextView.class);
    target.tv_rq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tv_rq'", TextView.class);
    target.ll_dg_rs = Utils.findRequiredViewAsType(source, R.id.ll_dg_rs, "field 'll_dg_rs'", LinearLayout.class);
    target.tv_left_point_rs = Utils.findRequiredViewAsType(source, R.id.tv_left_point_rs, "field 'tv_left_point_rs'", TextView.class);
    target.tv_center_point_rs = Utils.findRequiredViewAsType(source, R.id.tv_center_point_rs, "field 'tv_center_point_rs'", TextView.class);
    target.tv_right_point_rs = Utils.findRequiredViewAsType(source, R.id.tv_right_point_rs, "field 'tv_right_point_rs'", TextView.class);
    // The reason field is looked up as ContainsEmojiEditText, so the layout must declare that view
    // with this class.
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", ContainsEmojiEditText.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_jian = Utils.findRequiredViewAsType(source, R.id.img_jian, "field 'img_jian'", ImageView.class);
    target.tv_how = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'tv_how'", TextView.class);
    target.img_jia = Utils.findRequiredViewAsType(source, R.id.img_jia, "field 'img_jia'", ImageView.class);
    target.bt_fabu = Utils.findRequiredViewAsType(source, R.id.bt_fabu, "field 'bt_fabu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null drops the activity's references to the views once bindings are
    // released.
    target.toolbar = null;
    target.img_left = null;
    target.img_right = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_state = null;
    target.tv_name_left = null;
    target.tv_name_right = null;
    target.tv_left_point = null;
    target.tv_center_point = null;
    target.tv_right_point = null;
    target.tv_rq = null;
    target.ll_dg_rs = null;
    target.tv_left_point_rs = null;
    target.tv_center_point_rs = null;
    target.tv_right_point_rs = null;
    target.et_reason = null;
    target.tv_money = null;
    target.img_jian = null;
    target.tv_how = null;
    target.img_jia = null;
    target.bt_fabu = null;

    // Clearing the target last is what makes the guard above fail on a second call.
    this.target = null;
  }
}
