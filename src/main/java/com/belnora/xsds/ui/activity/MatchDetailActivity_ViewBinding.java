/*
 * Fills thirteen view fields of a MatchDetailActivity from one source view: toolbar, pager, tabs,
 * the left and right images, names and point texts, date, time, state text and a floating button.
 * unbind then nulls the same thirteen fields. The constructor must run before unbind, and unbind
 * can succeed only once.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

/**
 * Binds each annotated field of MatchDetailActivity to its view by id, and unbind clears them
 * again.
 */
public class MatchDetailActivity_ViewBinding<T extends MatchDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind. The guard in unbind reads this null
     * to detect a repeated call.
     */
    protected T target;

    @UiThread
    public MatchDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: if source lacks the id, or its view is not of the given class,
        // ButterKnife throws and names the field. A layout that drops any of these ids therefore
        // fails at bind time, not later at first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'sViewPager'", SViewPager.class);
        target.tablaout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tablaout'", TabLayout.class);
        target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
        target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_name_left = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tv_name_left'", TextView.class);
        target.tv_name_right = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tv_name_right'", TextView.class);
        target.tv_left_point = Utils.findRequiredViewAsType(source, R.id.tv_left_point, "field 'tv_left_point'", TextView.class);
        target.tv_right_point = Utils.findRequiredViewAsType(source, R.id.tv_right_point, "field 'tv_right_point'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // These nulls must mirror the constructor one for one. A field added above but not cleared
        // here keeps its view referenced from the activity after unbind.
        target.toolbar = null;
        target.sViewPager = null;
        target.tablaout = null;
        target.img_left = null;
        target.img_right = null;
        target.tv_date = null;
        target.tv_time = null;
        target.tv_name_left = null;
        target.tv_name_right = null;
        target.tv_left_point = null;
        target.tv_right_point = null;
        target.tv_state = null;
        target.fab = null;

        // Target is cleared last, after its fields, so the binding holds no reference to the
        // activity once it is done.
        this.target = null;
    }
}
