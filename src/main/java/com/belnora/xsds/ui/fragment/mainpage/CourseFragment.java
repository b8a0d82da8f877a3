/*
 * Hosts the schedule page: a toolbar and a four-page pager of child fragments with tabs tied to
 * it, plus a filter popup. The toolbar's filter item opens the popup for the selected tab, built
 * from the series names that tab's fragment last published on the application object. Confirming
 * saves the choice there under the same tab index and hands it to that fragment's setChoice. Tab
 * position, index in list_fragment and the numbered getters and setters on the application object
 * must all stay in the same order.
 */
package com.belnora.xsds.ui.fragment.mainpage;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.mvp.mainpage.saicheng.SaiChengFragmentPresenter;
import com.belnora.xsds.mvp.mainpage.saicheng.SaiChengFragmentView;
import com.belnora.xsds.ui.adapter.ListAdapter;
import com.belnora.xsds.ui.adapter.SaiXuanAdapter;
import com.belnora.xsds.ui.fragment.coursedetail.FinishedFragment;
import com.belnora.xsds.ui.fragment.coursedetail.HaveFocusedFragment;
import com.belnora.xsds.ui.fragment.coursedetail.NoStartFragment;
import com.belnora.xsds.ui.fragment.coursedetail.OnGoingFragment;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.mainpage.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends LazyFragment<SaiChengFragmentPresenter> implements SaiChengFragmentView {


    @BindView(R.id.tabs)
    TabLayout tablaout;

    @BindView(R.id.viewpager)
    SViewPager sViewPager;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private NoStartFragment noStartFragment;

    private OnGoingFragment onGoingFragment;

    private FinishedFragment finishedFragment;

    private HaveFocusedFragment haveFocusedFragment;

    private List<Fragment> list_fragment;

    private List<String> list_title;

    private FragmentStatePagerAdapter fAdapter;

    @Override
    protected SaiChengFragmentPresenter createPresenter() {
        return new SaiChengFragmentPresenter();
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // On Lollipop and later the layout extends behind the status bar, which
        // changeStatusBarColor then tints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_schedule);
        ButterKnife.bind(this, getContentView());
        changeStatusBarColor();
        initView();
        initControls();
    }



    private void changeStatusBarColor(){
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect, and
        // both need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The activity's window is shared, so the status bar colour is set again every time this
        // page starts.
        changeStatusBarColor();
    }

    /**
     * Set each time showPop builds a popup and null before the first one, so setButtonSelect must
     * not run before then; it always points at the most recent popup.
     */
    private TextView tv_select_all ;

    private void initView() {

        toolbar.inflateMenu(R.menu.saicheng_menu);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Only the filter item does anything, yet every click is reported as handled.
                if (itemId==R.id.shaixuan) {
                    showPop();
                }
                return true;
            }
        });

    }



    private void showPop(){
        // The tab position picks which published name string to use; position 1, for example,
        // reads what OnGoingFragment stored in arrangeData.
        int selectPosition = tablaout.getSelectedTabPosition();
        String sericeNameTemp = "";
        if(selectPosition == 0){
            sericeNameTemp = MyApplication.getInstance().getSericeName1();
        }else if(selectPosition == 1){
            sericeNameTemp = MyApplication.getInstance().getSericeName2();
        }else if(selectPosition == 2){
            sericeNameTemp = MyApplication.getInstance().getSericeName3();
        }else if(selectPosition == 3){
            sericeNameTemp = MyApplication.getInstance().getSericeName4();
        }

        // Empty or null names mean the tab has nothing to filter on, so a toast is shown and no
        // popup opens; for the ongoing tab the name is set only after arrangeData has run.
        if(TextUtils.isEmpty(sericeNameTemp)){
            ErrorUtil.makeToast(getActivity(),"无筛选方案");
            return;
        }

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_shaixuan, null);
        tv_select_all = (TextView) contentView.findViewById(R.id.tv_select_all);
        Button bt_make_sure = (Button) contentView.findViewById(R.id.bt_make_sure);
        GridView filterContent = (GridView) contentView.findViewById(R.id.filter_grid);
        filterContent.setNumColumns(4);

        SaiXuanAdapter adapter=new SaiXuanAdapter(sericeNameTemp,this,selectPosition);
        filterContent.setAdapter(adapter);

        // The final true makes the popup focusable, so it takes touch and key input ahead of the
        // page beneath it.
        final PopupWindow popupWindow = new PopupWindow(contentView
                , ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Setting a background is what lets an outside touch dismiss the popup on platform levels
        // before 23.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Shown full width, anchored just below the toolbar.
        popupWindow.showAsDropDown(toolbar);


        bt_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab index is read again at click time. The choice is saved on the
                // application object under that index before the fragment filters, so it outlives
                // this popup.
                List<String> choice = adapter.getChoice();
                int selectPosition = tablaout.getSelectedTabPosition();
                if(selectPosition == 0){
                    MyApplication.getInstance().setList_choice1(choice);
                }else if(selectPosition == 1){
                    MyApplication.getInstance().setList_choice2(choice);
                }else if(selectPosition == 2){
                    MyApplication.getInstance().setList_choice3(choice);
                }else if(selectPosition == 3){
                    MyApplication.getInstance().setList_choice4(choice);
                }
                transTheChoice(choice);
                popupWindow.dismiss();
            }
        });

        // The text view's own selected state is the toggle: selected means all are chosen, and the
        // label then offers to undo it.
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.isSelected()){
                    tv_select_all.setText("全选");
                    v.setSelected(false);
                    adapter.setAllUnSelect();
                }else{
                    tv_select_all.setText("取消全选");
                    v.setSelected(true);
                    adapter.setAllSelect();
                }
            }
        });
    }

    /**
     * Brings the select-all label and selected state in line with shouldSelect, matching the
     * states the toggle in showPop uses.
     */
    public void setButtonSelect(boolean shouldSelect){
        if(shouldSelect){
            tv_select_all.setText("取消全选");
            tv_select_all.setSelected(true);
        }else{
            tv_select_all.setText("全选");
            tv_select_all.setSelected(false);
        }
    }


    public void transTheChoice(List<String> ChoiceList){
        // Routes to the fragment whose list index matches the selected tab; -1 (no tab selected)
        // or any other position does nothing.
        int selectPosition = tablaout.getSelectedTabPosition();
        Log.i("selectPosition","选中的是=="+selectPosition );
        if(selectPosition == 0){
            noStartFragment.setChoice(ChoiceList);
        }else if(selectPosition == 1){
            onGoingFragment.setChoice(ChoiceList);
        }else if(selectPosition == 2){
            finishedFragment.setChoice(ChoiceList);
        }else if(selectPosition == 3){
            haveFocusedFragment.setChoice(ChoiceList);
        }
    }




    private void initControls() {


        // Fresh child instances are made each time the view is built; these fields keep them so
        // transTheChoice can call them directly.
        noStartFragment = new NoStartFragment();

        onGoingFragment = new OnGoingFragment();

        finishedFragment = new FinishedFragment();

        haveFocusedFragment = new HaveFocusedFragment();

        list_fragment = new ArrayList<>();
        list_fragment.add(noStartFragment);
        list_fragment.add(onGoingFragment);
        list_fragment.add(finishedFragment);
        list_fragment.add(haveFocusedFragment);

        list_title = new ArrayList<>();
        list_title.add("未开赛");
        list_title.add("进行中");
        list_title.add("已完成");
        list_title.add("已关注");


        tablaout.setTabMode(TabLayout.MODE_FIXED);

        tablaout.addTab(tablaout.newTab().setText(list_title.get(0)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(1)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(2)));
        tablaout.addTab(tablaout.newTab().setText(list_title.get(3)));


        fAdapter = new ListAdapter(getChildFragmentManager(), list_fragment, list_title);
        sViewPager.setAdapter(fAdapter);
        // A limit of 4 covers all four pages, so each created child keeps its view and list
        // adapter while the user switches tabs, which setChoice relies on.
        sViewPager.setOffscreenPageLimit(4);
        sViewPager.setCanScroll(true);
        tablaout.setupWithViewPager(sViewPager);//将TabLayout和ViewPager关联起来。
        tablaout.setTabsFromPagerAdapter(fAdapter);//给Tabs设置适配器

    }
}
