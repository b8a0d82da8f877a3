/*
 * Fills each of the activity's six view fields, from the toolbar and phone and code inputs to the
 * two buttons and the layout, by looking up its id in a source view. Each lookup fails if the view
 * is missing or of the wrong type. unbind sets all six fields and the held target to null. After
 * that, the activity's handlers must not touch those fields.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.ClearEditText;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BindPhoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.bt_send_code = Utils.findRequiredViewAsType(source, R.id.bt_send_code, "field 'bt_send_code'", Button.class);
        target.bt_make_sure = Utils.findRequiredViewAsType(source, R.id.bt_make_sure, "field 'bt_make_sure'", Button.class);
        target.rl_bind = Utils.findRequiredViewAsType(source, R.id.rl_bind, "field 'rl_bind'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException, because target was already
        // cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.et_phone = null;
        target.et_code = null;
        target.bt_send_code = null;
        target.bt_make_sure = null;
        target.rl_bind = null;
        this.target = null;
    }
}
