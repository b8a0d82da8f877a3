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
 * 启动页：首页、赛程、榜单、我的四个 tab，底部 indicator 切换，不能左右滑。
 * 四个 fragment 一直保留：BillBoardFragment 只能注册一次 EventBus，而且要在 goBangdanFragment
 * 发 ChangTabEvent 之前注册好（事件不是 sticky 的）。连按两次返回键退出。
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_viewpager)
    SViewPager sViewPager;
    @BindView(R.id.main_indicator)
    RecyclerIndicatorView indicatorView;

    private static final int TAB_BANGDAN = 2;
    private static final int TAB_MINE = 3;
    private static final int[] TAB_ICONS = {R.drawable.tab_home, R.drawable.tab_course, R.drawable.tab_bangdan, R.drawable.tab_mine};
    /** 图标下的字，和 TAB_ICONS 一一对应；选中时随 tab 的 selected 状态变红（@color/select_text） */
    private static final String[] TAB_TITLES = {"首页", "赛程", "榜单", "我的"};

    private List<Fragment> list_fragment;
    /** “我的” tab 上的未读消息红点 */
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
                    // 四个 tab 平分屏幕宽度
                    convertView.setLayoutParams(new FrameLayout.LayoutParams(CommonUtil.getWidthPx(MainActivity.this) / list_fragment.size(), ViewGroup.LayoutParams.MATCH_PARENT));
                }
                ((ImageView) convertView.findViewById(R.id.img_tab)).setImageResource(TAB_ICONS[position]);
                ((TextView) convertView.findViewById(R.id.tv_tab)).setText(TAB_TITLES[position]);
                convertView.findViewById(R.id.img_point).setVisibility(position == TAB_MINE && pointShow ? View.VISIBLE : View.GONE);
                return convertView;
            }
        });
        indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.red), CommonUtil.dip2px(this, 3)));
        // 选中的 tab 图标和字换色（selected 状态会传给子 view）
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
     * 切到榜单 tab 的第 tab 个子 tab（0 竞彩，1 亚盘，2 大小球）。先切过去，BillBoardFragment 才创建并注册。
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
