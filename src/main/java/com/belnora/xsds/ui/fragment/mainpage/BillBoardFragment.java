/*
 * Hosts the leaderboard page: a toolbar plus a three-page pager of child fragments, with tabs tied
 * to the pager. On lazy view creation it lets the layout draw under the status bar, colours the
 * bar, registers on the default EventBus, sets up the toolbar actions and then the pages. While it
 * is registered, a ChangTabEvent posted anywhere switches the selected tab. The toolbar's publish
 * item opens the publish flow only for a stored user whose type is not 0.
 */
package com.belnora.xsds.ui.fragment.mainpage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.event.ChangTabEvent;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.mainpage.bangdan.BangDanFragmentPresenter;
import com.belnora.xsds.mvp.mainpage.bangdan.BangDanFragmentView;
import com.belnora.xsds.ui.activity.BillChoseCourseTypeActivity;
import com.belnora.xsds.ui.activity.SBRegularActivity;
import com.belnora.xsds.ui.adapter.ListAdapter;
import com.belnora.xsds.ui.fragment.bangdan.DXQFragment;
import com.belnora.xsds.ui.fragment.bangdan.JPFragment;
import com.belnora.xsds.ui.fragment.bangdan.YPFragment;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillBoardFragment extends LazyFragment<BangDanFragmentPresenter> implements BangDanFragmentView {


    @BindView(R.id.tabs)
    TabLayout tablaout;

    @BindView(R.id.viewpager)
    SViewPager sViewPager;


    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private JPFragment jpFragment;

    private YPFragment ypFragment;

    private DXQFragment dxqFragment;

    private List<Fragment> list_fragment;

    private List<String> list_title;

    private FragmentStatePagerAdapter fAdapter;

    @Override
    protected BangDanFragmentPresenter createPresenter() {
        // No presenter; this page only hosts its children and makes no requests of its own.
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // On Lollipop and later the layout extends behind the status bar, which
        // changeStatusBarColor then tints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_list);
        ButterKnife.bind(this, getContentView());
        changeStatusBarColor();
        // EventBus throws if this same instance is registered a second time, so onDestroyView lets
        // go of it before a new view registers again.
        EventBus.getDefault().register(this);
        initView();
        initControls();
    }

    private void changeStatusBarColor(){
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect, and
        // setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The window belongs to the activity, so the colour is applied again each time this page
        // starts, not only when its view is created.
        changeStatusBarColor();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here means no ChangTabEvent reaches this fragment once its tabs are gone.
        EventBus.getDefault().unregister(this);
    }

    private void initControls() {


        // The children are created afresh each time the view is built; their order in
        // list_fragment is the tab index that ChangTabEvent uses.
        jpFragment = new JPFragment();
        ypFragment = new YPFragment();
        dxqFragment = new DXQFragment();

        list_fragment = new ArrayList<>();
        list_fragment.add(jpFragment);
        list_fragment.add(ypFragment);
        list_fragment.add(dxqFragment);

        list_title = new ArrayList<>();
        list_title.add("竞彩");
        list_title.add("亚盘");
        list_title.add("大小球");


        tablaout.setTabMode(TabLayout.MODE_FIXED);

        tablaout.addTab(tablaout.newTab().setText(list_title.get(0)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(1)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(2)));

        fAdapter = new ListAdapter(getChildFragmentManager(), list_fragment, list_title);
        sViewPager.setAdapter(fAdapter);
        // A limit of 4 exceeds the three pages, so once created no page is torn down when
        // switching tabs.
        sViewPager.setOffscreenPageLimit(4);
        sViewPager.setCanScroll(true);
        tablaout.setupWithViewPager(sViewPager);//将TabLayout和ViewPager关联起来。
        tablaout.setTabsFromPagerAdapter(fAdapter);//给Tabs设置适配器



        // isFromHome works once: if it is set before the view is built, tab showDanTab is selected
        // and the flag is cleared so a later rebuild does not repeat it. showDanTab must be 0, 1
        // or 2, or getTabAt returns null.
        if(isFromHome){
            tablaout.getTabAt(showDanTab).select();
            isFromHome = false;
        }

    }




    @Subscribe
    public void onEvent(ChangTabEvent event) {
        // eventType 0, 1 and 2 select the matching tab; any other value changes nothing.
        switch (event.eventType){
            case 0:
                tablaout.getTabAt(0).select();
                break;
            case 1:
                tablaout.getTabAt(1).select();
                break;
            case 2:
                tablaout.getTabAt(2).select();
          default:
            break;
        }
    }

    /**
     * Tab index to open when isFromHome is set; read only in initControls.
     */
    int showDanTab = 0;

    /**
     * Checked and cleared in initControls.
     */
    boolean isFromHome = false;



    private void initView() {


        // The navigation slot carries a help icon that opens SBRegularActivity instead of going
        // back.
        toolbar.setNavigationIcon(R.drawable.bangdan_help);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(),SBRegularActivity.class);
                startActivity(mIntent);
            }
        });

        toolbar.inflateMenu(R.menu.bangdan_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.fabu:
//                        发单
                        if(DBManager.getInstance(getActivity()).queryUserList().size()>0){
                            int user_type = DBManager.getInstance(getActivity()).queryUserList().get(0).getUserType();
                            // Any non-zero user type is let through to
                            // BillChoseCourseTypeActivity.
                            if(user_type==0){//普通用户，非心水大师
                                ErrorUtil.makeToast(getActivity(),"成为我们的心水大师才可以发单哦");

                            }else{
                                Intent mIntent_publish = new Intent(getActivity(),BillChoseCourseTypeActivity.class);
                                startActivity(mIntent_publish);
                            }

                        }else{
                            ErrorUtil.makeToast(getActivity(),"需要登陆并成为心水大师才能发单哦");
                        }

                        break;
                    default:
                        break;
                }

                // Returns true for every item, unknown ids included, so each click is reported as
                // handled.
                return true;
            }
        });

    }
}
