/*
 * Screen with a toolbar back arrow and four tabbed fragment pages shown in an SViewPager. onCreate
 * binds views, then initUI wires the back arrow to finish(). initTabs then builds the fragments
 * and their titles, passes both lists to ListAdapter, and links the TabLayout to the pager. The
 * order in onCreate matters because both init methods use the bound views.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.ui.adapter.ListAdapter;
import com.belnora.xsds.ui.fragment.recomment.RecomendAllFragment;
import com.belnora.xsds.ui.fragment.recomment.RecomendHitFragment;
import com.belnora.xsds.ui.fragment.recomment.RecomendNoHitFragment;
import com.belnora.xsds.ui.fragment.recomment.RecomendNoStartFragment;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecommendedActivity extends BaseActivity{
    @BindView(R.id.tabs)
    TabLayout tablaout;
    @BindView(R.id.viewpager)
    SViewPager sViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Adapter, fragments and titles are held as fields only after initTabs has run.
     */
    private FragmentStatePagerAdapter fAdapter;
    private RecomendAllFragment recomendAllFragment;
    private RecomendNoStartFragment recomendNoStartFragment;
    private RecomendHitFragment recomendHitFragment;
    private RecomendNoHitFragment recomendNoHitFragment;
    private List<Fragment> list_fragment;
    private List<String> list_title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);

        initUI();
        initTabs();
    }

    private void initUI(){
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTabs(){
        recomendAllFragment = new RecomendAllFragment();
        recomendNoStartFragment = new RecomendNoStartFragment();
        recomendHitFragment = new RecomendHitFragment();
        recomendNoHitFragment = new RecomendNoHitFragment();

        // Fragments and titles are added in the same order, so the fragment at index i goes with
        // the title at index i, from 0 to 3.
        list_fragment = new ArrayList<>();
        list_fragment.add(recomendAllFragment);
        list_fragment.add(recomendNoStartFragment);
        list_fragment.add(recomendHitFragment);
        list_fragment.add(recomendNoHitFragment);

        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("未开赛");
        list_title.add("命中");
        list_title.add("未命中");

        // Fixed mode gives the four tabs equal shares of the strip instead of letting it scroll.
        tablaout.setTabMode(TabLayout.MODE_FIXED);

        tablaout.addTab(tablaout.newTab().setText(list_title.get(0)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(1)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(2)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(3)));

        fAdapter = new ListAdapter(getSupportFragmentManager(), list_fragment, list_title);
        sViewPager.setAdapter(fAdapter);
        // A limit of 4 covers the three other pages, so after first creation none of the four
        // fragments is torn down while switching tabs.
        sViewPager.setOffscreenPageLimit(4);
        sViewPager.setCanScroll(true);
        // Linking after the adapter is set makes the tab strip follow pager swipes and lets tab
        // taps change the page.
        tablaout.setupWithViewPager(sViewPager);
        tablaout.setTabsFromPagerAdapter(fAdapter);
    }
}
