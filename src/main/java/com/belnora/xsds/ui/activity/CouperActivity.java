/*
 * Hosts two coupon list fragments in a swipeable pager linked to a fixed-mode tab strip, under a
 * toolbar with a back arrow. The fragment list and the title list are built in the same order and
 * passed together to ListAdapter, so index 0 is NoUseFragment and index 1 is HaveUseFragment. The
 * screen has no presenter and sends no requests itself.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.ui.adapter.ListAdapter;
import com.belnora.xsds.ui.fragment.coupon.HaveUseFragment;
import com.belnora.xsds.ui.fragment.coupon.NoUseFragment;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Free coupons: two tabs, unused (NoUseFragment) and used/expired (HaveUseFragment). The code has no
 * tab titles, so they stay empty.
 */
public class CouperActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tablaout;
    @BindView(R.id.viewpager)
    SViewPager sViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected BasePresenter createPresenter() {
        // With no presenter, BaseActivity's onDestroy skips detachView.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couper);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<Fragment> list_fragment = new ArrayList<>();
        // Order sets the tab position: this fragment is the first tab.
        list_fragment.add(new NoUseFragment());
        list_fragment.add(new HaveUseFragment());
        List<String> list_title = new ArrayList<>();
        list_title.add("");
        // One title per fragment, in the same order.
        list_title.add("");

        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        tablaout.setTabMode(TabLayout.MODE_FIXED);
        sViewPager.setAdapter(new ListAdapter(getSupportFragmentManager(), list_fragment, list_title));
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not destroy the view of the page being left.
        sViewPager.setOffscreenPageLimit(list_fragment.size());
        sViewPager.setCanScroll(true);
        // Called after the adapter is set, so the tabs are built from the adapter's pages and
        // their empty titles.
        tablaout.setupWithViewPager(sViewPager);
    }
}
