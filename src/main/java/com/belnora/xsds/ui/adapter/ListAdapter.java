/*
 * Feeds a FragmentStatePagerAdapter from two lists the caller passes in and keeps by reference,
 * not copied. The page count follows list_fragment alone. list_title must therefore be at least as
 * long, or getPageTitle fails on List.get for the extra positions.
 */
package com.belnora.xsds.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager pages: page i is list_fragment's i-th, its title list_title's i-th (TabLayout reads it here).
 */
public class ListAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list_fragment;
    private List<String> list_title;

    public ListAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_title.get(position);
    }
}
