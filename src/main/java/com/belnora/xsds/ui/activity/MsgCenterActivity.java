/*
 * Shows a two-page message centre. A toolbar's back arrow finishes the activity, and a pager
 * driven by a fixed-width tab strip switches between the two pages. No presenter is created, and
 * all setup happens once in onCreate after the layout is bound.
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
import com.belnora.xsds.ui.fragment.msg.OfficialFragment;
import com.belnora.xsds.ui.fragment.msg.SystemMsgFragment;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre: two tabs, SystemMsgFragment and OfficialFragment (official messages)
 */
public class MsgCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    SViewPager viewpager;

    @Override
    protected BasePresenter createPresenter() {
        // Nothing in this screen issues requests, so it supplies no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout. toolbar, tabs and viewpager stay null until this call.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // the two lists match index by index
        List<Fragment> list_fragment = new ArrayList<>();
        list_fragment.add(new SystemMsgFragment());
        list_fragment.add(new OfficialFragment());
        List<String> list_title = new ArrayList<>();
        list_title.add("");// the code has no title for this page
        list_title.add("官方消息");

        viewpager.setAdapter(new ListAdapter(getSupportFragmentManager(), list_fragment, list_title));
        viewpager.setCanScroll(true);
        // MODE_FIXED lays both tabs out across the full width at once instead of in a scrolling
        // strip.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // This runs after setAdapter, so TabLayout builds its tabs from that adapter's pages and
        // titles and keeps them in step with swipes.
        tabs.setupWithViewPager(viewpager);
    }
}
