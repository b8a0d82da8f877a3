/*
 * Shows one match from the SaiCheng parcelable passed as the "saicheng" extra. The header shows
 * team logos and names, a date line, kickoff time, state and score, and three fragment tabs sit
 * under a ViewPager. onCreate sets the window flags, inflates and binds views, colours the status
 * bar, then runs initView, initControls and setData in that order. initView stores the match id on
 * the application object before initControls creates the fragments. The floating button appears
 * only for a match not yet started (state 1) when the first stored user has userType 1. It opens
 * BillChooseDetailActivity with the same SaiCheng.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.SaiCheng;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.ui.adapter.ListAdapter;
import com.belnora.xsds.ui.fragment.matchdetail.XQ_DXQFragment;
import com.belnora.xsds.ui.fragment.matchdetail.XQ_JPFragment;
import com.belnora.xsds.ui.fragment.matchdetail.XQ_YPFragment;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.viewpager)
	SViewPager sViewPager;
	@BindView(R.id.tabs)
	TabLayout tablaout;
	@BindView(R.id.img_left)
	ImageView img_left;
	@BindView(R.id.img_right)
	ImageView img_right;
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.tv_name_left)
	TextView tv_name_left;
	@BindView(R.id.tv_name_right)
	TextView tv_name_right;
	@BindView(R.id.tv_left_point)
	TextView tv_left_point;
	@BindView(R.id.tv_right_point)
	TextView tv_right_point;
	@BindView(R.id.tv_state)
	TextView tv_state;
	@BindView(R.id.fab)
	FloatingActionButton fab;

	private SaiCheng saiCheng;
	private String state;
	/**
	 * Tab titles, kept index-aligned with list_fragment: index 0, 1 and 2 name the first, second
	 * and third fragment.
	 */
	List<String> list_title;
    List<Fragment> list_fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On API 21 and up, content is laid out behind the status bar, and LAYOUT_STABLE keeps the
        // insets the same whether bars show or not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
		setContentView(R.layout.activity_saishidetail);
		ButterKnife.bind(this);
		changeStatusBarColor();
		initView();
		initControls();
		setData();
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	private void initView() {
		// Requires the launching Intent to carry extras with a "saicheng" parcelable; otherwise
		// the next line fails on a null saiCheng.
		saiCheng = getIntent().getExtras().getParcelable("saicheng");
		MyApplication.getInstance().setMatchId(saiCheng.matchId);

		toolbar.setNavigationIcon(R.drawable.ic_left);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		fab.setOnClickListener(this);

		// Button visibility by case: state 1, at least one stored user, and that first user has
		// userType 1 gives VISIBLE. Every other case gives GONE. For example, state 2 hides it
		// whatever the user type, and an empty user table hides it for state 1 too.
		if (saiCheng.state == 1) {// 未开始
			if (DBManager.getInstance(getApplicationContext()).queryUserList().size() > 0) {
				if (DBManager.getInstance(getApplicationContext())
						.queryUserList().get(0).getUserType() == 1) {
					fab.setVisibility(View.VISIBLE);
				} else {
					fab.setVisibility(View.GONE);
				}
			} else {
				fab.setVisibility(View.GONE);
			}
		} else {
			fab.setVisibility(View.GONE);
		}
	}

	private void setData() {
		// Both logos are resized to 100x100. The default team image shows while loading and also
		// when loading fails.
		Picasso.with(getApplicationContext()).load(saiCheng.homeTeam_imageUrl).resize(100, 100)
				.placeholder(R.drawable.default_team_white)
				.error(R.drawable.default_team_white).into(img_left);
		Picasso.with(getApplicationContext()).load(saiCheng.awayTeam_imageUrl).resize(100, 100)
				.placeholder(R.drawable.default_team_white)
				.error(R.drawable.default_team_white).into(img_right);

		tv_name_left.setText(saiCheng.homeTeam);
		tv_name_right.setText(saiCheng.awayTeam);
		// Date line is the weekday computed from pendDate_sjc, then matchNo, then seriesName,
		// separated by two spaces.
		tv_date.setText(TimeUtils.getWeekOfDate(saiCheng.pendDate_sjc) + "  "
				+ saiCheng.matchNo + "  " + saiCheng.seriesName);
		tv_time.setText(saiCheng.matchTime_exp);

		// 判断赛况
		if (saiCheng.state == 1) {
			// A match not yet started always shows 0 to 0.
			tv_state.setText("未开赛");
			tv_left_point.setText("0");
			tv_right_point.setText("0");
		} else if (saiCheng.state == 2) {
			tv_state.setText("进行中");
			// A match in progress shows halfScore split on ':', home first: "1:0" gives left 1 and
			// right 0. An empty halfScore shows 0 to 0.
			if (TextUtils.isEmpty(saiCheng.halfScore)) {
				tv_left_point.setText("0");
				tv_right_point.setText("0");
			} else {
				String[] scores = saiCheng.halfScore.split(":");
				tv_left_point.setText(scores[0]);
				tv_right_point.setText(scores[1]);
			}
		} else if (saiCheng.state == 3) {
			// A finished match splits endScore the same way: "2:1" gives home 2 and away 1. States
			// other than 1, 2 or 3 leave the state and score views as the layout set them.
			String[] scores = saiCheng.endScore.split(":");
			tv_state.setText("已结束");
			tv_left_point.setText(scores[0]);
			tv_right_point.setText(scores[1]);
		}
	}

    /**
     * 修改状态栏颜色，Android 5.0 以上设备有效
     */
    private void changeStatusBarColor() {
        // Called after setContentView in onCreate. Below API 21 the window keeps its default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.colordetailstates));
        }
    }

	private void initControls() {
        // Fragment order here, title order below and tab order must match, since position i of
        // each list describes the same page.
        XQ_JPFragment jpFragment = new XQ_JPFragment();
        XQ_YPFragment ypFragment = new XQ_YPFragment();
        XQ_DXQFragment dxqFragment = new XQ_DXQFragment();

        list_fragment = new ArrayList<>();
        list_fragment.add(jpFragment);
        list_fragment.add(ypFragment);
        list_fragment.add(dxqFragment);

        list_title = new ArrayList<>();
        list_title.add("竞彩");
        list_title.add("亚盘");
        list_title.add("大小球");
        // MODE_FIXED spreads the three tabs evenly across the width instead of letting them
        // scroll.
        tablaout.setTabMode(TabLayout.MODE_FIXED);
        tablaout.addTab(tablaout.newTab().setText(list_title.get(0)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(1)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(2)));

        ListAdapter adapter = new ListAdapter(getSupportFragmentManager(), list_fragment,
                list_title);
        sViewPager.setAdapter(adapter);
        // A limit of 2 on either side keeps all three pages alive once created, so switching tabs
        // does not recreate fragments.
        sViewPager.setOffscreenPageLimit(2);

        sViewPager.setCanScroll(true);

        // Links the TabLayout and pager both ways: selecting a tab moves the pager and swiping the
        // pager selects the tab.
        tablaout.setupWithViewPager(sViewPager);
        tablaout.setTabsFromPagerAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fab:
			// 打开选择下注
			Intent intent = new Intent(MatchDetailActivity.this,
					BillChooseDetailActivity.class);
			// Passes the same SaiCheng on under the same "saicheng" key that this activity reads
			// in initView.
			intent.putExtra("saicheng", saiCheng);
			startActivity(intent);
			break;
		}
	}
}
