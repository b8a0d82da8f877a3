package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.event.ChangTabEvent;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.ui.adapter.ListAdapter;
import com.belnora.xsds.ui.fragment.mainpage.BillBoardFragment;
import com.belnora.xsds.ui.fragment.mainpage.CourseFragment;
import com.belnora.xsds.ui.fragment.mainpage.HomeFragment;
import com.belnora.xsds.ui.fragment.mainpage.MineFragment;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.mainpage.indicator.Indicator;
import com.belnora.xsds.view.mainpage.indicator.RecyclerIndicatorView;
import com.belnora.xsds.view.mainpage.indicator.slidebar.ColorBar;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Launcher: four tabs, 首页、赛程、榜单、我的, switched by the bottom indicator, not by swiping.
 * All four fragments are kept: BillBoardFragment is registered with EventBus while its view lives,
 * and must have registered before goBangdanFragment posts ChangTabEvent (the event is not sticky).
 * Pressing back twice exits.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_viewpager)
    SViewPager sViewPager;
    @BindView(R.id.main_indicator)
    RecyclerIndicatorView indicatorView;

    private static final int TAB_BANGDAN = 2;
    private static final int TAB_MINE = 3;
    private static final int[] TAB_ICONS = {R.drawable.tab_home, R.drawable.tab_course, R.drawable.tab_bangdan, R.drawable.tab_mine};
    /** the words under the icons, one per TAB_ICONS entry; red with the tab's selected state (@color/select_text) */
    private static final String[] TAB_TITLES = {"首页", "赛程", "榜单", "我的"};

    private List<Fragment> list_fragment;
    /** the unread-message dot on the 我的 tab */
    private boolean pointShow;
    private long exitTime;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initTabs();
    }

    private void initTabs() {
        list_fragment = new ArrayList<>();
        list_fragment.add(new HomeFragment());
        list_fragment.add(new CourseFragment());
        list_fragment.add(new BillBoardFragment());
        list_fragment.add(new MineFragment());
        sViewPager.setAdapter(new ListAdapter(getSupportFragmentManager(), list_fragment, new ArrayList<String>()));
        sViewPager.setOffscreenPageLimit(list_fragment.size() - 1);

        indicatorView.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return list_fragment.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(MainActivity.this, R.layout.tab_main, null);
                    // the four tabs share the screen width equally
                    convertView.setLayoutParams(new FrameLayout.LayoutParams(CommonUtil.getWidthPx(MainActivity.this) / list_fragment.size(), ViewGroup.LayoutParams.MATCH_PARENT));
                }
                ((ImageView) convertView.findViewById(R.id.img_tab)).setImageResource(TAB_ICONS[position]);
                ((TextView) convertView.findViewById(R.id.tv_tab)).setText(TAB_TITLES[position]);
                convertView.findViewById(R.id.img_point).setVisibility(position == TAB_MINE && pointShow ? View.VISIBLE : View.GONE);
                return convertView;
            }
        });
        indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.red), CommonUtil.dip2px(this, 3)));
        // the chosen tab's icon and word change colour (the selected state passes to the child views)
        indicatorView.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int position, boolean selected) {
                view.setSelected(selected);
            }
        });
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                sViewPager.setCurrentItem(select, false);
            }
        });
    }

    /**
     * Switches to sub-tab tab of the ranking tab (0 lottery, 1 Asian handicap, 2 over/under). It switches
     * first, so that BillBoardFragment is created and registered.
     */
    public void goBangdanFragment(int tab) {
        indicatorView.setCurrentItem(TAB_BANGDAN);
        EventBus.getDefault().post(new ChangTabEvent(tab));
    }

    public void setPointShowOrVisable(boolean show) {
        pointShow = show;
        indicatorView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
        }
    }
}
