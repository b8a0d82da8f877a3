/*
 * ButterKnife binding for RechargeActivity. The constructor, reached through ButterKnife.bind,
 * looks up each @BindView view in the given root and assigns it to the matching package-private
 * field; unbind() sets all those fields back to null. Every lookup uses
 * Utils.findRequiredViewAsType, so a layout lacking one of these ids, or holding a view of another
 * type there, makes binding fail with an exception naming the field. The ids, types and field
 * names here must stay in step with RechargeActivity and its layout.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;

/**
 * Generic over T, so the same binding also serves subclasses of RechargeActivity; target is kept
 * only until unbind.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RechargeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field names appear only in the exception message when a view is missing or of
        // the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_ali = Utils.findRequiredViewAsType(source, R.id.rl_ali, "field 'rl_ali'", RelativeLayout.class);
        target.img_ali_select = Utils.findRequiredViewAsType(source, R.id.img_ali_select, "field 'img_ali_select'", ImageView.class);
        target.rl_wx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
        target.img_wx_select = Utils.findRequiredViewAsType(source, R.id.img_wx_select, "field 'img_wx_select'", ImageView.class);
        target.rl_10 = Utils.findRequiredViewAsType(source, R.id.rl_10, "field 'rl_10'", RelativeLayout.class);
        target.img_10 = Utils.findRequiredViewAsType(source, R.id.img_10, "field 'img_10'", ImageView.class);
        target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
        target.rl_50 = Utils.findRequiredViewAsType(source, R.id.rl_50, "field 'rl_50'", RelativeLayout.class);
        target.img_50 = Utils.findRequiredViewAsType(source, R.id.img_50, "field 'img_50'", ImageView.class);
        target.tv_50 = Utils.findRequiredViewAsType(source, R.id.tv_50, "field 'tv_50'", TextView.class);
        target.rl_100 = Utils.findRequiredViewAsType(source, R.id.rl_100, "field 'rl_100'", RelativeLayout.class);
        target.img_100 = Utils.findRequiredViewAsType(source, R.id.img_100, "field 'img_100'", ImageView.class);
        target.tv_100 = Utils.findRequiredViewAsType(source, R.id.tv_100, "field 'tv_100'", TextView.class);
        target.rl_300 = Utils.findRequiredViewAsType(source, R.id.rl_300, "field 'rl_300'", RelativeLayout.class);
        target.img_300 = Utils.findRequiredViewAsType(source, R.id.img_300, "field 'img_300'", ImageView.class);
        target.tv_300 = Utils.findRequiredViewAsType(source, R.id.tv_300, "field 'tv_300'", TextView.class);
        target.rl_500 = Utils.findRequiredViewAsType(source, R.id.rl_500, "field 'rl_500'", RelativeLayout.class);
        target.img_500 = Utils.findRequiredViewAsType(source, R.id.img_500, "field 'img_500'", ImageView.class);
        target.tv_500 = Utils.findRequiredViewAsType(source, R.id.tv_500, "field 'tv_500'", TextView.class);
        target.rl_1000 = Utils.findRequiredViewAsType(source, R.id.rl_1000, "field 'rl_1000'", RelativeLayout.class);
        target.img_1000 = Utils.findRequiredViewAsType(source, R.id.img_1000, "field 'img_1000'", ImageView.class);
        target.tv_1000 = Utils.findRequiredViewAsType(source, R.id.tv_1000, "field 'tv_1000'", TextView.class);
        target.bt_pay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'bt_pay'", Button.class);
        target.bt_other_money = Utils.findRequiredViewAsType(source, R.id.bt_other_money, "field 'bt_other_money'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views so the view tree is not
        // kept alive through it.
        target.toolbar = null;
        target.rl_ali = null;
        target.img_ali_select = null;
        target.rl_wx = null;
        target.img_wx_select = null;
        target.rl_10 = null;
        target.img_10 = null;
        target.tv_10 = null;
        target.rl_50 = null;
        target.img_50 = null;
        target.tv_50 = null;
        target.rl_100 = null;
        target.img_100 = null;
        target.tv_100 = null;
        target.rl_300 = null;
        target.img_300 = null;
        target.tv_300 = null;
        target.rl_500 = null;
        target.img_500 = null;
        target.tv_500 = null;
        target.rl_1000 = null;
        target.img_1000 = null;
        target.tv_1000 = null;
        target.bt_pay = null;
        target.bt_other_money = null;

        // Clearing target last is what lets the null check above detect a repeated unbind.
        this.target = null;
    }
}
