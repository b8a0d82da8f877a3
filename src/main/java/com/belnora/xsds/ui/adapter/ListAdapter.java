package com.belnora.xsds.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面：第 i 页是 list_fragment 的第 i 个，标题是 list_title 的第 i 个（TabLayout 从这里取）。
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
