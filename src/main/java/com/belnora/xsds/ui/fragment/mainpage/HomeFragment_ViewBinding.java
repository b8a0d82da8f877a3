/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view by id inside
 * the source view and stores it in the matching field of the target. unbind later sets every one
 * of those fields back to null. The instance keeps the target between the two calls, so unbind
 * must follow construction exactly once, and a second call throws. Both are marked to run on the
 * UI thread.
 */
package com.belnora.xsds.ui.fragment.mainpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belnora.xsds.R;
import com.belnora.xsds.view.RefreshLayout;
import com.belnora.xsds.view.mainpage.indicator.RecyclerIndicatorView;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * Set only between binding and unbind; null here marks that the bindings have already been
     * cleared.
     */
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from the
        // source view or the view found is not of the given class. Every one of these views must
        // therefore exist in the inflated layout.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'",
                ConvenientBanner.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", RefreshLayout.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.dashi_reyclerIndicatorView=Utils.findRequiredViewAsType(source,R.id.dashi_reyclerIndicatorView,"field 'dashi_reyclerIndicatorView'",RecyclerIndicatorView.class);
        target.fengyun_reyclerIndicatorView=Utils.findRequiredViewAsType(source,R.id.fengyun_reyclerIndicatorView,"field 'fengyun_reyclerIndicatorView'",RecyclerIndicatorView.class);
        target.recycler_dashi=Utils.findRequiredViewAsType(source,R.id.recycler_dashi,"field 'recycler_dashi'", RecyclerView.class);
        target.recycler_fengyun=Utils.findRequiredViewAsType(source,R.id.recycler_fengyun,"field 'recycler_fengyun'",RecyclerView.class);
        target.rl_danguan=Utils.findRequiredViewAsType(source,R.id.rl_danguan,"field 'rl_danguan'",RelativeLayout.class);
        target.rl_yapan=Utils.findRequiredViewAsType(source,R.id.rl_yapan,"field 'rl_yapan'",RelativeLayout.class);
        target.rl_daxiaoqiu=Utils.findRequiredViewAsType(source,R.id.rl_daxiaoqiu,"field 'rl_daxiaoqiu'",RelativeLayout.class);
        target.rl_zhishu=Utils.findRequiredViewAsType(source,R.id.rl_zhishu,"field 'rl_zhishu'",RelativeLayout.class);
        target.rl_dashi_nodata=Utils.findRequiredViewAsType(source,R.id.rl_dashi_nodata,"field 'rl_dashi_nodata'",RelativeLayout.class);
        target.rl_fengyun_nodata=Utils.findRequiredViewAsType(source,R.id.rl_fengyun_nodata,"field 'rl_fengyun_nodata'",RelativeLayout.class);
        target.rl_fengyun=Utils.findRequiredViewAsType(source,R.id.rl_fengyun,"field 'rl_fengyun'",RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This check makes a second unbind fail loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the views be collected even while the fragment object
        // itself stays alive.
        target.convenientBanner = null;
        target.swipe = null;
        target.marqueeView = null;
        target.dashi_reyclerIndicatorView=null;
        target.fengyun_reyclerIndicatorView=null;
        target.recycler_dashi=null;
        target.recycler_fengyun=null;
        target.rl_danguan=null;
        target.rl_yapan=null;
        target.rl_daxiaoqiu=null;
        target.rl_zhishu=null;
        target.rl_dashi_nodata=null;
        target.rl_fengyun_nodata=null;
        target.rl_fengyun=null;

        // Cleared after the fields so that the null check above catches any later call.
        this.target = null;
    }
}
