/*
 * Drives the home page: a banner carousel, a scrolling notice line, a four-column master grid
 * under tabs, a tabbed recommendation list with paging, and four shortcut tiles. The presenter
 * fetches the data and calls back through the view methods, such as setData, setOtherDashi,
 * setOtherFengYun, setMoreWindData, the empty-view setters and closeDialog. The fragment itself
 * only renders results and turns taps into intents or presenter calls. The list fields are shared
 * between the renderers and the click listeners, which index them by adapter position. windSelect
 * and windPages track paging of the recommendation list and are reset when its tab changes or the
 * page refreshes.
 */
package com.belnora.xsds.ui.fragment.mainpage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.LazyFragment;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.Banner;
import com.belnora.xsds.model.response.HomeRes;
import com.belnora.xsds.model.response.Notice;
import com.belnora.xsds.model.response.OneDashi;
import com.belnora.xsds.model.response.OneFengYun;
import com.belnora.xsds.mvp.mainpage.home.HomeFragmentPresenter;
import com.belnora.xsds.mvp.mainpage.home.HomeFragmentView;
import com.belnora.xsds.ui.activity.LoginActivity;
import com.belnora.xsds.ui.activity.MainActivity;
import com.belnora.xsds.ui.activity.MasterInfoActivity;
import com.belnora.xsds.ui.activity.NewsListActivity;
import com.belnora.xsds.ui.activity.WebActivity;
import com.belnora.xsds.ui.activity.XinShuiDanNoPayActivity;
import com.belnora.xsds.ui.adapter.GirdAdapter;
import com.belnora.xsds.ui.adapter.HomeFengYunAdapter;
import com.belnora.xsds.ui.adapter.MasterIndicatorAdapter;
import com.belnora.xsds.ui.adapter.WindIndiacatorAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.SPUtils;
import com.belnora.xsds.utils.update.UpdateMannager;
import com.belnora.xsds.view.CustomProgress;
import com.belnora.xsds.view.RefreshLayout;
import com.belnora.xsds.view.banner.NetworkImageHolderView;
import com.belnora.xsds.view.dialog.RuleDialog;
import com.belnora.xsds.view.error.ErrorUtil;
import com.belnora.xsds.view.mainpage.indicator.Indicator;
import com.belnora.xsds.view.mainpage.indicator.RecyclerIndicatorView;
import com.belnora.xsds.view.mainpage.indicator.slidebar.ColorBar;
import com.belnora.xsds.view.mainpage.indicator.transition.OnTransitionTextListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends LazyFragment<HomeFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener ,BaseQuickAdapter.RequestLoadMoreListener, HomeFragmentView{

    @BindView(R.id.swipe)
    RefreshLayout swipe;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.rl_danguan)
    RelativeLayout rl_danguan;
    @BindView(R.id.rl_yapan)
    RelativeLayout rl_yapan;
    @BindView(R.id.rl_daxiaoqiu)
    RelativeLayout rl_daxiaoqiu;
    @BindView(R.id.rl_zhishu)
    RelativeLayout rl_zhishu;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.dashi_reyclerIndicatorView)
    RecyclerIndicatorView dashi_reyclerIndicatorView;
    @BindView(R.id.fengyun_reyclerIndicatorView)
    RecyclerIndicatorView fengyun_reyclerIndicatorView;
    @BindView(R.id.recycler_dashi)
    RecyclerView recycler_dashi;
    @BindView(R.id.rl_dashi_nodata)
    RelativeLayout rl_dashi_nodata;
    @BindView(R.id.recycler_fengyun)
    RecyclerView recycler_fengyun;
    @BindView(R.id.rl_fengyun_nodata)
    RelativeLayout rl_fengyun_nodata;
    @BindView(R.id.rl_fengyun)
    RelativeLayout rl_fengyun;
    private CustomProgress progress;
    GirdAdapter girdAdapter;
    HomeFengYunAdapter homeFengYunAdapter;
    /**
     * Starts at -1, so the first selection of any master tab, tab 0 included, counts as a change
     * and sends a request.
     */
    private int MasterSelect=-1;//大师选择
    /**
     * Starts at 0, so selecting recommendation tab 0 while it is already current sends no request.
     */
    private int windSelect=0;//风云选择
    /**
     * Page number that the next load-more asks for. It goes to 2 after a full first page and is
     * bumped after each full later page.
     */
    private int windPages=1;//风云推荐pages


    /**
     * setData and the setters replace these lists rather than fill them. The click listeners read
     * whatever list the field holds at tap time, so the field must stay the same list the adapter
     * shows.
     */
    List<Banner> list_banner=new ArrayList<>();
    List<Notice> list_notice=new ArrayList<>();
    List<OneDashi> list_dashi=new ArrayList<>();
    List<OneFengYun> list_fengyun=new ArrayList<>();


    @Override
    protected HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // On API 21+ the layout extends under the status bar. changeStatusBarColor then gives that
        // bar the colour R.color.trans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.onCreateViewLazy(savedInstanceState);
        // Views must be inflated and bound before initView and changeStatusBarColor touch them.
        // initView must run before progress.show(), because it creates progress.
        setContentView(R.layout.fragment_home);
        ButterKnife.bind(this, getContentView());
        changeStatusBarColor();
        new UpdateMannager(getActivity()).checkUpdate(false);
        initView();
        progress.show();
        mvpPresenter.loadData();
        MyApplication.getInstance().setTagAndAlias();
        //存一次数据库如果有
        if(DBManager.getInstance(getActivity()).queryUserList().size()>0){
            mvpPresenter.getUserInfoAndSave(DBManager.getInstance(getActivity()).queryUserList().get(0),getActivity());
        }
        // The rule dialog appears whenever the "ruleFirst" preference is true, and an absent key
        // counts as true.
        if(new SPUtils(getActivity()).getBoolean("ruleFirst",true)){
            new RuleDialog(getActivity()).show();
        }
    }
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.trans));
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The colour is set again on every start, so it is restored when the page becomes visible
        // again.
        changeStatusBarColor();
        marqueeView.start();
        // The notice line and the banner restart here and stop in onFragmentStopLazy, so they run
        // only while the page is shown. The banner turns a page every 3000 ms.
        convenientBanner.startTurning(3000L);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        marqueeView.stopFlipping();
        convenientBanner.stopTurning();
    }

    private void initView() {
        swipe.setOnRefreshListener(this);
        CommonUtil.setSwipeColor(swipe);
        rl_danguan.setOnClickListener(this);
        rl_yapan.setOnClickListener(this);
        rl_daxiaoqiu.setOnClickListener(this);
        rl_zhishu.setOnClickListener(this);
        progress = CustomProgress.getProgress(getActivity(), "数据加载中...", false, null);
        setDaShiIndicator(dashi_reyclerIndicatorView);
        setFengYunIndicator(fengyun_reyclerIndicatorView);
        // Four columns. Vertical scrolling is turned off in the layout manager, so the grid does
        // not scroll by itself.
        GridLayoutManager layoutManager= new GridLayoutManager(getActivity(), 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_dashi.setLayoutManager(layoutManager);
        recycler_dashi.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), MasterInfoActivity.class);
                // position indexes list_dashi directly. This holds because setDashi hands the
                // adapter the same list it stores in the field.
                intent.putExtra("dashi_userId",""+list_dashi.get(position).userId);
                getActivity().startActivity(intent);
            }
        });

        LinearLayoutManager fengyunLayoutManager= new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_fengyun.setLayoutManager(fengyunLayoutManager);
        recycler_fengyun.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(),XinShuiDanNoPayActivity.class);
                intent.putExtra("schemeId",""+list_fengyun.get(position).schemeId);
                startActivity(intent);
            }
        });
        recycler_fengyun.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), MasterInfoActivity.class);
                intent.putExtra("dashi_userId",""+list_fengyun.get(position).userId);
                getActivity().startActivity(intent);
            }
        });
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Any loaded notice makes a tap open the full news list, whatever position was
                // tapped. With no notices the tap does nothing.
                if(list_notice.size()!=0){
                    Intent intent=new Intent(getActivity(), NewsListActivity.class);
                    startActivity(intent);
                }
            }
        });
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only banners with a non-empty linkUrl are clickable. The banner's imageName
                // becomes the page title.
                if(list_banner.size()!=0&&!TextUtils.isEmpty(list_banner.get(position).linkUrl)){
                    Intent intent=new Intent(getActivity(),WebActivity.class);
                    intent.putExtra("url",list_banner.get(position).linkUrl);
                    intent.putExtra("title",list_banner.get(position).imageName);
                    startActivity(intent);
                }
            }
        });
        homeFengYunAdapter= new HomeFengYunAdapter(R.layout.item_billbord,list_fengyun, getActivity());
        recycler_fengyun.setAdapter(homeFengYunAdapter);
        // Both adapters run the scale-in animation only the first time each row appears. Only the
        // recommendation adapter pages, through onLoadMoreRequested.
        homeFengYunAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        homeFengYunAdapter.isFirstOnly(true);
        homeFengYunAdapter.setOnLoadMoreListener(this);

        girdAdapter=new GirdAdapter(R.layout.item_main_grid,list_dashi,getActivity());
        girdAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        girdAdapter.isFirstOnly(true);
        recycler_dashi.setAdapter(girdAdapter);
    }
    private void setDaShiIndicator(Indicator reyclerIndicatorView) {
        MasterIndicatorAdapter adapter = new MasterIndicatorAdapter(getActivity());
        reyclerIndicatorView.setAdapter(adapter);
        // 设置滚动条颜色和高度
        reyclerIndicatorView.setScrollBar(new ColorBar(getApplicationContext(), Color.RED, 5));
        int colorSelect = getResources().getColor(R.color.red);
        int colorUnSelect = getResources().getColor(R.color.gray);
        // 设置切换监听，自定义切换效果
        reyclerIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(colorSelect, colorUnSelect).setSize(13 * 1f, 13));
        reyclerIndicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Tab positions map to request codes as follows: 0→0, 1→2, 2→1, 3→3. For example,
                // tapping the second tab (select 1) asks for code 2. The grid is emptied first, so
                // old masters are not shown under the new tab while the request runs.
                if(select!=MasterSelect){
                    MasterSelect=select;
                    if(list_dashi!=null&&list_dashi.size()>0){
                        list_dashi.clear();
                        girdAdapter.notifyDataSetChanged();
                    }
                    list_dashi.clear();
                    if(select==0){
                        mvpPresenter.getOtherDashi(0);
                    }else if(select==1){
                        mvpPresenter.getOtherDashi(2);
                    }else if(select==2){
                        mvpPresenter.getOtherDashi(1);
                    }else if(select==3){
                        mvpPresenter.getOtherDashi(3);
                    }
                    progress.show();
                }
            }
        });
    }
    private void setFengYunIndicator(Indicator reyclerIndicatorView) {
        WindIndiacatorAdapter adapter = new WindIndiacatorAdapter(getActivity());
        reyclerIndicatorView.setAdapter(adapter);
        // 设置滚动条颜色和高度
        reyclerIndicatorView.setScrollBar(new ColorBar(getApplicationContext(), Color.RED, 5));
        int colorSelect = getResources().getColor(R.color.red);
        int colorUnSelect = getResources().getColor(R.color.gray);
        // 设置切换监听，自定义切换效果
        reyclerIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(colorSelect, colorUnSelect).setSize(13 * 1f, 13));
        reyclerIndicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Switching tabs restarts paging at page 1 and empties the list. Positions map to
                // request codes as follows: 0→2, 1→1, 2→3.
                if(select!=windSelect){
                    windSelect=select;
                    windPages=1;
                    if(list_fengyun!=null&&list_fengyun.size()>0){
                        list_fengyun.clear();
                        homeFengYunAdapter.notifyDataSetChanged();
                    }
                    if(select==0){
                        mvpPresenter.getOtherFengYun(2);
                    }else if(select==1){
                        mvpPresenter.getOtherFengYun(1);
                    }else if(select==2){
                        mvpPresenter.getOtherFengYun(3);
                    }
                    progress.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The first three tiles cast the host to MainActivity, so this fragment must live in that
        // activity. They switch to its list fragment with tab index 0, 1 or 2.
        switch (v.getId()){
            case R.id.rl_danguan:
                ((MainActivity)getActivity()).goBangdanFragment(0);
                break;
            case R.id.rl_yapan:
                ((MainActivity)getActivity()).goBangdanFragment(1);
                break;
            case R.id.rl_daxiaoqiu:
                ((MainActivity)getActivity()).goBangdanFragment(2);
                break;
            case R.id.rl_zhishu:
                Intent intent =new Intent(getActivity(),WebActivity.class);
                intent.putExtra("url","http://m.site.example/matchindex");
                intent.putExtra("title","竞彩分析师心水指数");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        ErrorUtil.makeToast(getActivity(),msg);
    }

    @Override
    public void closeDialog() {
        // Ends both loading indicators at once, so one call closes a pull-to-refresh or a
        // progress-dialog load.
        swipe.setRefreshing(false);
        progress.dismiss();
    }

    @Override
    public void setData(HomeRes response) {
        //取值
        list_banner=response.list_banner;
        list_notice=response.list_notice;
        list_dashi=response.list_dashi;
        list_fengyun=response.list_fengyun;
        //设值
        setBanner(list_banner);
        setNotice(list_notice);
        setDashi(list_dashi);
        setFengyun(list_fengyun);
    }

    @Override
    public void setOtherDashi(List<OneDashi> list_dashi) {
        setDashi(list_dashi);
    }

    @Override
    public void setOtherFengYun(List<OneFengYun> list_fengyun) {
        setFengyun(list_fengyun);
    }

    @Override
    public void reLogin() {
        // The positive button opens the login screen, and the negative button only closes the
        // dialog.
        AlertDialog.Builder dialog=new AlertDialog.Builder(getActivity());
        dialog.setTitle("提示");
        dialog.setMessage("账号已过期，请重新登录");
        dialog.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getActivity(),LoginActivity.class));
            }
        });
        dialog.setNegativeButton("稍后登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void setAllEmptyView() {
        // Shows the no-data panels for both the master grid and the recommendation list, and hides
        // their content.
        rl_dashi_nodata.setVisibility(View.VISIBLE);
        recycler_dashi.setVisibility(View.GONE);
        rl_fengyun.setVisibility(View.GONE);
        rl_fengyun_nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDaShiEmptyView() {
        rl_dashi_nodata.setVisibility(View.VISIBLE);
        recycler_dashi.setVisibility(View.GONE);
    }

    @Override
    public void setFengYunEmptyView() {
        rl_fengyun.setVisibility(View.GONE);
        rl_fengyun_nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMoreWindData(List<OneFengYun> list_fengyun) {
        // A page holds 8 items. A shorter reply means no more pages, so load-more is ended and
        // windPages stays put. For example, if page 2 returns 8 items, windPages becomes 3; if it
        // returns 5, loading ends.
        if(list_fengyun.size()<8){
            homeFengYunAdapter.addData(list_fengyun);
            homeFengYunAdapter.loadMoreEnd();
        }else{
            homeFengYunAdapter.addData(list_fengyun);
            homeFengYunAdapter.loadMoreComplete();
            windPages++;
        }
    }

    private void setBanner(List<Banner> list_banner) {
        // URLs are collected in banner order, so the carousel position also indexes list_banner
        // when it is clicked.
        List<String> values = new ArrayList<>();
        for (Banner banner : list_banner){
            values.add(banner.imageUrl);
        }
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, values)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
        .startTurning(3000L);
    }
    private void setNotice(List<Notice> list_notice) {
        // Each notice's consultTitle becomes one scrolling line.
        List<String> titles = new ArrayList<>();
        for (Notice notice:list_notice){
            titles.add(notice.consultTitle);
        }
        marqueeView.startWithList(titles);
        marqueeView.start();
    }

    private void setDashi(List<OneDashi> list_dashi) {
        // For an empty list only the no-data panel shows. The field and the adapter keep their
        // previous data.
        if(list_dashi.size()>0){
            rl_dashi_nodata.setVisibility(View.GONE);
            recycler_dashi.setVisibility(View.VISIBLE);
            this.list_dashi=list_dashi;
            girdAdapter.setNewData(this.list_dashi);
        }else{
            rl_dashi_nodata.setVisibility(View.VISIBLE);
            recycler_dashi.setVisibility(View.GONE);
        }
    }
    private void setFengyun(List<OneFengYun> list_fengyun) {
        // As with the grid, an empty reply hides the list and leaves the field and adapter data
        // unchanged.
        if(list_fengyun.size()>0){
            rl_fengyun.setVisibility(View.VISIBLE);
            rl_fengyun_nodata.setVisibility(View.GONE);
            this.list_fengyun=list_fengyun;
            homeFengYunAdapter.setNewData(this.list_fengyun);
            // A full first page of 8 makes page 2 the next. It is set, not bumped: a refresh on
            // another tab answers page 1 twice (the tab change and loadData).
            if(list_fengyun.size()<8){
                homeFengYunAdapter.loadMoreEnd();
            }else{
                homeFengYunAdapter.loadMoreComplete();
                windPages=2;
            }
        }else{
            rl_fengyun.setVisibility(View.GONE);
            rl_fengyun_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Both tab strips are set back to their first tab and paging restarts before the full
        // reload.
        dashi_reyclerIndicatorView.setCurrentItem(0);
        fengyun_reyclerIndicatorView.setCurrentItem(0);
        windPages=1;
        mvpPresenter.loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests page windPages of the recommendation tab at position windSelect.
        // setMoreWindData handles the reply and advances the page.
        mvpPresenter.loadModeWindData(windSelect,windPages);
    }
}
