/*
 * Binds the fields of ShenHeResultActivity that are marked with @BindView. The constructor looks
 * up each view by id under the source view and assigns it to the target. unbind nulls those fields
 * again and drops the target.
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

public class ShenHeResultActivity_ViewBinding<T extends ShenHeResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShenHeResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.bt_type = Utils.findRequiredViewAsType(source, R.id.bt_type, "field 'bt_type'", Button.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once. The first call sets target to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.img_logo = null;
    target.tv_result = null;
    target.tv_reason = null;
    target.bt_type = null;
    target.ll_layout = null;
    target.ll_loading = null;

    // Clearing target stops this binding from keeping the activity reachable after unbinding.
    this.target = null;
  }
}
