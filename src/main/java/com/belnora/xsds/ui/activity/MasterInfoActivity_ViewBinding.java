/*
 * Binds the view fields of MasterInfoActivity by id from a source view, and releases them in
 * unbind. The constructor assigns 27 fields and unbind nulls the same 27. Any field added to or
 * removed from the activity has to be changed in both places, or a view stays referenced after
 * unbinding.
 */
package com.belnora.xsds.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnora.xsds.R;
import com.belnora.xsds.view.CircleImageView;
import com.github.mikephil.charting.charts.BarChart;

public class MasterInfoActivity_ViewBinding<T extends MasterInfoActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind. unbind nulls it so this binder no longer
   * keeps the activity reachable.
   */
  protected T target;

  @UiThread
  public MasterInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists in the inflated layout and that the view has the
    // expected class. A layout change that drops or retypes a view fails here, naming the field.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", CircleImageView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_mt = Utils.findRequiredViewAsType(source, R.id.tv_mt, "field 'tv_mt'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    // The three radio buttons and the three LinearLayout sections below are bound to separate ids;
    // this binder does nothing to link them.
    target.rb_zhzj = Utils.findRequiredViewAsType(source, R.id.rb_zhzj, "field 'rb_zhzj'", RadioButton.class);
    target.rb_honor = Utils.findRequiredViewAsType(source, R.id.rb_honor, "field 'rb_honor'", RadioButton.class);
    target.rb_resume = Utils.findRequiredViewAsType(source, R.id.rb_resume, "field 'rb_resume'", RadioButton.class);
    target.ll_zhzj = Utils.findRequiredViewAsType(source, R.id.ll_zhzj, "field 'll_zhzj'", LinearLayout.class);
    // The field name differs from its id: mChart is bound to barchart_day. Renaming the layout id
    // means changing the id here, not the field name.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.barchart_day, "field 'mChart'", BarChart.class);
    target.tv_now_lh = Utils.findRequiredViewAsType(source, R.id.tv_now_lh, "field 'tv_now_lh'", TextView.class);
    target.tv_long_lh = Utils.findRequiredViewAsType(source, R.id.tv_long_lh, "field 'tv_long_lh'", TextView.class);
    // Three RecyclerViews are bound to separate ids (recycler_state, recycler_honor and recycler),
    // so each can hold its own adapter.
    target.recycler_state = Utils.findRequiredViewAsType(source, R.id.recycler_state, "field 'recycler_state'", RecyclerView.class);
    target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
    target.tv_15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv_15'", TextView.class);
    target.tv_30 = Utils.findRequiredViewAsType(source, R.id.tv_30, "field 'tv_30'", TextView.class);
    target.ll_honor = Utils.findRequiredViewAsType(source, R.id.ll_honor, "field 'll_honor'", LinearLayout.class);
    target.recycler_honor = Utils.findRequiredViewAsType(source, R.id.recycler_honor, "field 'recycler_honor'", RecyclerView.class);
    // Two text views for empty states are bound, tv_nodata and tv_masterplan_null. Each is a
    // separate layout id that the activity can show or hide.
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.ll_resume = Utils.findRequiredViewAsType(source, R.id.ll_resume, "field 'll_resume'", LinearLayout.class);
    target.tv_resume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'tv_resume'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_masterplan_null = Utils.findRequiredViewAsType(source, R.id.tv_masterplan_null, "field 'tv_masterplan_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field assigned in the constructor, in the same order, so the activity keeps no
    // view references after unbinding.
    target.swipe = null;
    target.toolbar = null;
    target.circle = null;
    target.img_level = null;
    target.tv_nick = null;
    target.tv_type = null;
    target.tv_mt = null;
    target.tv_fans = null;
    target.tv_focus = null;
    target.rb_zhzj = null;
    target.rb_honor = null;
    target.rb_resume = null;
    target.ll_zhzj = null;
    target.mChart = null;
    target.tv_now_lh = null;
    target.tv_long_lh = null;
    target.recycler_state = null;
    target.tv_7 = null;
    target.tv_15 = null;
    target.tv_30 = null;
    target.ll_honor = null;
    target.recycler_honor = null;
    target.tv_nodata = null;
    target.ll_resume = null;
    target.tv_resume = null;
    target.recycler = null;
    target.tv_masterplan_null = null;

    this.target = null;
  }
}
