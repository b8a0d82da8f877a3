/*
 * Shows one tipster's profile page for the user id passed in the "dashi_userId" intent extra: a
 * profile request and the first page of that user's plans go out together, and the combined result
 * fills the header, a stats tab with a bar chart, an honor tab, a resume tab and a list of plans
 * grouped by date. The list then pages further through onLoadMoreRequested, with page as the
 * shared cursor. The follow button, the tab buttons and the share events all depend on oneDashi.
 * That field stays null until the first combined request succeeds, so each of these entry points
 * checks it first. Share actions arrive as ShareMasterEvent posts on EventBus while the bottom
 * ShareDialog is open. Each post is turned into a share through a per-channel manager, a clipboard
 * copy or the system chooser.
 */
package com.belnora.xsds.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.event.ShareMasterEvent;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.ChengHaoBean;
import com.belnora.xsds.model.MasterSection;
import com.belnora.xsds.model.request.DaShiFangAnReq;
import com.belnora.xsds.model.request.DaShiInfoReq;
import com.belnora.xsds.model.request.FocusReq;
import com.belnora.xsds.model.response.DaShiInfoAll;
import com.belnora.xsds.model.response.DaShiInfoRes;
import com.belnora.xsds.model.response.MasterPlan;
import com.belnora.xsds.model.response.MasterPlanRes;
import com.belnora.xsds.model.response.OneDashi;
import com.belnora.xsds.mvp.activitymvp.msterinfo.MasterInfoPresenter;
import com.belnora.xsds.mvp.activitymvp.msterinfo.MasterInfoView;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.ImageAdapter;
import com.belnora.xsds.ui.adapter.MasterSectionAdapter;
import com.belnora.xsds.ui.adapter.XssStatusAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.utils.chart.DayAxisValueFormatter;
import com.belnora.xsds.utils.chart.MyAxisValueFormatter;
import com.belnora.xsds.utils.chart.MyPercentFormatter;
import com.belnora.xsds.view.CircleImageView;
import com.belnora.xsds.view.dialog.ShareDialog;
import com.belnora.xsds.view.error.ErrorUtil;
import com.chochio.thirdlogin.config.ShareConfig;
import com.chochio.thirdlogin.listener.DoneListener;
import com.chochio.thirdlogin.model.ShareInfo;
import com.chochio.thirdlogin.share.QQShareManager;
import com.chochio.thirdlogin.weibo.SinaShareManager;
import com.chochio.thirdlogin.weichat.WeChatShareManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func2;

/**
 * Implementing IUiListener lets qqShareManager report its results straight to the onComplete,
 * onError and onCancel methods at the end of this class.
 */
public class MasterInfoActivity extends BaseActivity<MasterInfoPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, MasterInfoView, IUiListener {

    /**
     * The views below are filled by ButterKnife.bind in onCreate and must not be touched before
     * that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.circle)
    CircleImageView circle;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_mt)
    TextView tv_mt;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_now_lh)
    TextView tv_now_lh;
    @BindView(R.id.tv_long_lh)
    TextView tv_long_lh;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.tv_15)
    TextView tv_15;
    @BindView(R.id.tv_30)
    TextView tv_30;
    @BindView(R.id.ll_resume)
    LinearLayout ll_resume;
    @BindView(R.id.ll_zhzj)
    LinearLayout ll_zhzj;
    @BindView(R.id.ll_honor)
    LinearLayout ll_honor;
    @BindView(R.id.rb_honor)
    RadioButton rb_honor;
    @BindView(R.id.rb_resume)
    RadioButton rb_resume;
    @BindView(R.id.rb_zhzj)
    RadioButton rb_zhzj;
    @BindView(R.id.recycler_state)
    RecyclerView recycler_state;
    @BindView(R.id.tv_resume)
    TextView tv_resume;
    @BindView(R.id.recycler_honor)
    RecyclerView recycler_honor;
    @BindView(R.id.tv_nodata)   //暂无荣誉数据
    TextView tv_nodata;
    @BindView(R.id.tv_masterplan_null)   //方案暂无
    TextView tv_masterplan_null;
    @BindView(R.id.img_level)
    ImageView img_level;
    /**
     * Holds three bars, at x = 1, 2 and 3, for the 7-, 15- and 30-day hit values. The bars are
     * configured by initBarChart and filled by setData.
     */
    @BindView(R.id.barchart_day)
    BarChart mChart;

    /**
     * A flat list backing masterSectionAdapter in which each header entry is followed by the plans
     * grouped under it. The row click handler indexes this list directly by adapter position, so
     * it must stay in step with the adapter's data.
     */
    List<MasterSection> list_dashifangan = new ArrayList<>();
    private MasterSectionAdapter masterSectionAdapter;

    /**
     * The next plan page to request, read by getDaShiFangAnReq when the request is built. It
     * starts at 1, goes up only after a full page of ten or more plans, and is reset to 1 by
     * onRefresh.
     */
    private int page = 1;

    /**
     * Read once in initUI and then used in every request and every shared text or link.
     */
    private String dashi_userId;
    private XssStatusAdapter xssStatusAdapter;
    /**
     * Status codes parsed from the comma-separated latestStatusStr; setZJ empties and rebuilds
     * this list each time it runs.
     */
    List<Integer> list_status = new ArrayList<>();
    /**
     * One bean per comma-separated entry of userTitle, rebuilt by setHonor. The honor click
     * handler reads title and img from here by position.
     */
    List<ChengHaoBean> list_chenghao = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Null until the first combined request succeeds. onClick and onEvent return early while it is
     * null, and focusDashi updates its follow fields in place after a successful toggle.
     */
    OneDashi oneDashi;

    //三方分享
    private ShareDialog shareDialog;
    private QQShareManager qqShareManager;
    private SinaShareManager sinaShareManager;
    /**
     * Not created in initThird; onEvent builds a new instance for events 203 and 204 just before
     * calling wxShare, which needs it to be non-null.
     */
    private WeChatShareManager weiChatShareManager;

    @Override
    protected MasterInfoPresenter createPresenter() {
        return new MasterInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters. Views are bound before anything touches them, and initUI reads
        // dashi_userId before initData sends it. The EventBus registration is paired with the
        // unregister call in onDestroy.
        super.onCreate(savedInstanceState);
        //布局延伸到状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // On Lollipop and later, the layout extends under the status bar; changeStatusBarColor
            // then paints that bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.activity_master_info_test);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        changeStatusBarColor();
        initUI();

        initThird();

        initData();
    }

    private void initUI() {
        // The extra is read as a CharSequence and cast to String. It is null when the intent
        // carries no such extra.
        dashi_userId = (String) getIntent().getCharSequenceExtra("dashi_userId");
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.inflateMenu(R.menu.detail_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog is created here with the activity's simple class name and pinned to the
        // bottom of the window with a slide animation. It must exist before onEvent, which checks
        // shareDialog.isShowing() on every event.
        shareDialog = new ShareDialog(this,getClass().getSimpleName());
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animBottom);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        shareDialog.show();
                        break;
                }
                return true;
            }
        });
        // A six-column grid for the honor images. Vertical scrolling is switched off on the grid
        // itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 6) {
            @Override
            public boolean canScrollVertically() {
                return false;    //禁止GridView滚动
            }
        };

        // A horizontal row of recent status icons; the vertical-scroll override has no effect on a
        // horizontal list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_state.setLayoutManager(linearLayoutManager);
        xssStatusAdapter = new XssStatusAdapter(R.layout.item_xss_status, list_status, getApplicationContext());
        recycler_state.setAdapter(xssStatusAdapter);


        tv_focus.setOnClickListener(this);
        rb_zhzj.setOnClickListener(this);
        rb_honor.setOnClickListener(this);
        rb_resume.setOnClickListener(this);


        recycler.setLayoutManager(new LinearLayoutManager(this));
        masterSectionAdapter = new MasterSectionAdapter(R.layout.item_masterinfo_content,R.layout.item_masterinfo_head, list_dashifangan);
        recycler.setAdapter(masterSectionAdapter);
        // The adapter calls onLoadMoreRequested when the list nears its end. Calling loadMoreEnd
        // later stops those calls until new data is set.
        masterSectionAdapter.setOnLoadMoreListener(this);

        // Header rows are ignored. A plan row opens XinShuiDanNoPayActivity, passing its schemeId
        // as a String extra named "schemeId".
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MasterSection masterSection = list_dashifangan.get(position);
                if (!masterSection.isHeader) {
                    Intent intent = new Intent(MasterInfoActivity.this, XinShuiDanNoPayActivity.class);
                    intent.putExtra("schemeId", masterSection.t.schemeId+"");
                    startActivity(intent);
                }
            }
        });

        recycler_honor.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(R.layout.item_img, list_chenghao);
        recycler_honor.setAdapter(imageAdapter);
        // The text chosen below is passed, together with the clicked bean's title and image
        // resource, to ErrorUtil.makeChengHaoToast. When no branch matches, the text is empty.
        recycler_honor.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String title = list_chenghao.get(position).title;
                String chengHao;
                if("".equals(title)){
                    chengHao="心水师第一次上大师榜";
                }else if("".equals(title)){
                    chengHao="心水师第一次等级到宗师";
                }else if("".equals(title)){
                    chengHao="心水方案初始8单连红";
                }else if("".equals(title)){
                    chengHao="心水师单轮连红最长9单方案";
                }else if("".equals(title)){
                    chengHao="心水师单轮连红最长12单方案";
                }else if("".equals(title)){
                    chengHao="心水师单轮连红最长15单方案";
                }else if("".equals(title)){
                    chengHao="心水师门徒值达30";
                }else if("".equals(title)){
                    chengHao="心水师门徒值达100";
                }else if("".equals(title)){
                    chengHao="心水师门徒值达300";
                }else if("".equals(title)){
                    chengHao="心水师自然月方案数30单以上，单月命中率门派第一名";
                }else {
                    chengHao="";
                }
                ErrorUtil.makeChengHaoToast(getApplicationContext(), chengHao, list_chenghao.get(position).title, Toast.LENGTH_SHORT,list_chenghao.get(position).img);
            }
        });

    }

    /**
     * Sends the profile request (actType "128") and the plan request for the current page
     * together, and fills the screen only when both answer. The list is cleared first so that
     * setMasterPlan appends into an empty list. page must already be 1 here, because
     * getDaShiFangAnReq reads it while this call is being built.
     */
    private void initData() {
        progress.show();

        list_dashifangan.clear();

        DaShiInfoReq daShiInfoReq = new DaShiInfoReq();
        daShiInfoReq.actType = "128";
        daShiInfoReq.userId = dashi_userId;
        // The viewer's id comes from the first stored user. With no stored user, "0" is sent as
        // current_userId.
        if(DBManager.getInstance(MasterInfoActivity.this.getApplicationContext()).queryUserList().size()>0){
            daShiInfoReq.current_userId = DBManager.getInstance(MasterInfoActivity.this.getApplicationContext()).queryUserList().get(0).getUserId() + "";
        }else {
            daShiInfoReq.current_userId = "0";
        }


        // Observable.zip emits only after both requests emit, and an error in either one reaches
        // onFailure instead. Only the first element of the profile response's value list is used.
        addSubscription(Observable.zip(apiService.getDaShiInfo(daShiInfoReq), apiService.getMasterPlan(getDaShiFangAnReq()), new Func2<DaShiInfoRes, MasterPlanRes, DaShiInfoAll>() {
            @Override
            public DaShiInfoAll call(DaShiInfoRes daShiInfoRes, MasterPlanRes masterPlanRes) {
                return makeDashiInfoAll(daShiInfoRes.value.get(0), masterPlanRes);
            }
        }), new SubscriberCallBack<>(new ApiCallback<DaShiInfoAll>() {
            @Override
            public void onSuccess(DaShiInfoAll model) {
                // setDashiInfo runs first because it sets oneDashi and draws the stats tab through
                // setZJ. The plan list is then built from the same combined result.
                setDashiInfo(model.oneDashi);

                setMasterPlan(model.masterPlanRes);

                progress.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
                progress.dismiss();
            }

            @Override
            public void onCompleted() {
                // Stops the pull-to-refresh spinner that onRefresh started.
                swipe.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page held in page. An error code of "0000" means success. If the page holds
        // ten or more plans, they are appended and page goes up; otherwise any remaining plans are
        // appended and paging ends. For example, if page 3 returns four plans, they are added,
        // loadMoreEnd is called and page stays at 3.
        addSubscription(apiService.getMasterPlan(getDaShiFangAnReq()), new SubscriberCallBack<>(new ApiCallback<MasterPlanRes>() {
            @Override
            public void onSuccess(MasterPlanRes model) {
                if ("0000".equals(model.error)) {
                    if (model.list.size() > 9) {
                        arrangeLoadMoreData(model);

                        masterSectionAdapter.loadMoreComplete();
                        page++;
                    }else{
                        if (model.list.size() > 0) {   //最后一页不足十条，也要加进来
                            arrangeLoadMoreData(model);
                        }
                        masterSectionAdapter.loadMoreEnd();
                    }
                } else {
                    // A non-success code shows the server message and marks the load as failed, so
                    // the adapter offers a retry. A transport failure at onFailure only marks the
                    // failure.
                    showMsg(model.msg);
                    masterSectionAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                masterSectionAdapter.loadMoreFail();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    ///加载更多数据时
    private void arrangeLoadMoreData(MasterPlanRes model) {
        List<MasterSection> listAdd = new ArrayList<>();
        MasterSection masterSection = list_dashifangan.get(list_dashifangan.size() - 1);

        //拿到 xxxx 的时间组
        String[] groupDate = model.groupDate.split(",");
        List<String> list_group = new ArrayList<>();
        for (int i = 0; i < groupDate.length; i++) {
            list_group.add(groupDate[i]);
        }
        //先移除掉已经有了的时间组 xxxx
        if (list_group.contains(masterSection.t.addTime)) {
            list_group.remove(masterSection.t.addTime);
        }

        // Each matching plan is copied field by field into a new MasterPlan before it is wrapped
        // as a section.
        for (int i = 0; i < model.list.size(); i++) {
            if (model.list.get(i).addTime.contains(masterSection.t.addTime)) {
                MasterPlan plan = new MasterPlan(model.list.get(i).rq, model.list.get(i).schemeId, model.list.get(i).awayTeam, model.list.get(i).disCoin, model.list.get(i).seriesName, model.list.get(i).status
                        , model.list.get(i).coin, model.list.get(i).homeTeam, model.list.get(i).playType, model.list.get(i).matchTime, model.list.get(i).addTime);
                listAdd.add(new MasterSection(plan));
            }
        }

        // Dates matching today, one day back or two days back (from TimeUtils.getTime with -1 and
        // -2) each take their own header branch. Any other date is labelled by substring(5), which
        // drops its first five characters, so a ten-character value keeps its last five. A date
        // shorter than five characters throws here.
        for (int i = 0; i < list_group.size(); i++) {
            if(TimeUtils.getToday().contains(list_group.get(i))){
                listAdd.add(new MasterSection(true, ""));
            }else if(TimeUtils.getTime(TimeUtils.getToday(),-1).contains(list_group.get(i))){
                listAdd.add(new MasterSection(true, ""));   //昨天
            }else if(TimeUtils.getTime(TimeUtils.getToday(),-2).contains(list_group.get(i))){
                listAdd.add(new MasterSection(true, ""));   //前天
            }else {
                listAdd.add(new MasterSection(true, list_group.get(i).substring(5,list_group.get(i).length())));
            }
            // A plan is added under every group whose date its addTime contains. Within a group,
            // plans keep their order from the response.
            for (int j = 0; j < model.list.size(); j++) {   //全数据
                if (model.list.get(j).addTime.contains(list_group.get(i))) {  //若相同，则加入
                    MasterPlan plan = new MasterPlan(model.list.get(j).rq, model.list.get(j).schemeId, model.list.get(j).awayTeam, model.list.get(j).disCoin, model.list.get(j).seriesName, model.list.get(j).status
                            , model.list.get(j).coin, model.list.get(j).homeTeam, model.list.get(j).playType, model.list.get(j).matchTime, model.list.get(j).addTime);
                    listAdd.add(new MasterSection(plan));
                }
            }
        }
        // Appends the new sections after the existing ones without rebuilding the list.
        masterSectionAdapter.addData(listAdd);
    }

    ///设置大师方案数据
    private void setMasterPlan(MasterPlanRes masterPlanRes) {
        if (masterPlanRes.count > 0) {
            if (masterPlanRes.list.size() < 10) {
                masterSectionAdapter.loadMoreEnd();
            } else {
                masterSectionAdapter.loadMoreComplete();
                page++;
            }

            //拿到 xxxx 的时间组
            String[] groupDate = masterPlanRes.groupDate.split(",");

            for (int i = 0; i < groupDate.length; i++) {
                if(TimeUtils.getToday().contains(groupDate[i])){
                    list_dashifangan.add(new MasterSection(true, ""));
                }else if(TimeUtils.getTime(TimeUtils.getToday(),-1).contains(groupDate[i])){
                    list_dashifangan.add(new MasterSection(true, ""));   //昨天
                }else if(TimeUtils.getTime(TimeUtils.getToday(),-2).contains(groupDate[i])){
                    list_dashifangan.add(new MasterSection(true, ""));   //前天
                }else {
                    list_dashifangan.add(new MasterSection(true, groupDate[i].substring(5,groupDate[i].length())));
                }


                for (int j = 0; j < masterPlanRes.list.size(); j++) {   //全数据
                    if (masterPlanRes.list.get(j).addTime.contains(groupDate[i])) {  //若相同，则加入
                        MasterPlan plan = new MasterPlan(masterPlanRes.list.get(j).rq, masterPlanRes.list.get(j).schemeId, masterPlanRes.list.get(j).awayTeam, masterPlanRes.list.get(j).disCoin, masterPlanRes.list.get(j).seriesName, masterPlanRes.list.get(j).status
                                , masterPlanRes.list.get(j).coin, masterPlanRes.list.get(j).homeTeam, masterPlanRes.list.get(j).playType, masterPlanRes.list.get(j).matchTime, masterPlanRes.list.get(j).addTime);
                        list_dashifangan.add(new MasterSection(plan));
                    }
                }
            }

            // Hands the rebuilt list to the adapter, which replaces whatever it showed before.
            masterSectionAdapter.setNewData(list_dashifangan);
        }else{
            // A count of zero hides the list, shows the empty-plans text and stops paging.
            recycler.setVisibility(View.GONE);
            tv_masterplan_null.setVisibility(View.VISIBLE);
            masterSectionAdapter.loadMoreEnd();
        }
    }

    ///设置大师基本信息
    private void setDashiInfo(OneDashi oneDashi) {
        this.oneDashi = oneDashi;

        Picasso.with(getApplicationContext()).load(oneDashi.headImageUrl).resize(100, 100).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(circle);
        tv_nick.setText(oneDashi.nickName);
        if (oneDashi.playType == 2) {
            tv_type.setText("");
        } else if (oneDashi.playType == 1) {
            tv_type.setText("");
        } else if (oneDashi.playType == 3) {
            tv_type.setText("");
        }

        //等级0实练徒弟 1少侠 2大侠 3大师 4宗师
        int xsdsGrade = oneDashi.xsdsGrade;
        img_level.setVisibility(View.VISIBLE);
        if (xsdsGrade == 0) {
            img_level.setImageResource(R.drawable.lv_shilian);
        } else if (xsdsGrade == 1) {
            img_level.setImageResource(R.drawable.lv_shaoxia);
        } else if (xsdsGrade == 2) {
            img_level.setImageResource(R.drawable.lv_daxia);
        } else if (xsdsGrade == 3) {
            img_level.setImageResource(R.drawable.lv_dashi);
        } else if (xsdsGrade == 4) {
            img_level.setImageResource(R.drawable.lv_zongshi);
        } else {
            img_level.setVisibility(View.GONE);
        }

        tv_mt.setText("" + oneDashi.invite_count + "");
        tv_fans.setText("" + oneDashi.follow_count);



        // isFollow 0 gives the not-followed style (white text, transparent background). Any other
        // value gives the followed style (gray text). focusDashi switches between the same two
        // styles.
        if (oneDashi.isFollow == 0) {
            tv_focus.setText("");
            tv_focus.setTextColor(getResources().getColor(R.color.white));
            tv_focus.setBackgroundResource(R.drawable.no_focus_trans_bg);
        } else {
            tv_focus.setText("");
            tv_focus.setTextColor(getResources().getColor(R.color.main_gray));
            tv_focus.setBackgroundResource(R.drawable.have_focus_bg);
        }

        // Opens the stats tab by default each time a profile arrives.
        setZJ();
    }

    /**
     * Runs on every setZJ call, so the axes are set up again on each tab switch or refresh before
     * setData fills the bars. Touch is disabled, the left axis is fixed at 0 to 100, and the right
     * axis text is drawn in white.
     */
    private void initBarChart() {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);    //设置显示网格背景色

        mChart.setTouchEnabled(false);//设置是否可触摸
        mChart.getLegend().setEnabled(false);

        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);


        MyAxisValueFormatter custom = new MyAxisValueFormatter();
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);//设置Y轴上的标签个数
        leftAxis.setDrawGridLines(false);  //设置是否显示Y轴线
        leftAxis.setAxisMaximum(100f);   //tag个数的情况下，最大tag值

        leftAxis.setValueFormatter(custom);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setSpaceBottom(7f);
        leftAxis.setAxisMinimum(0f);      //tag值除去零以外，有几个tag前面加负号不显示

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(6, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setSpaceBottom(9f);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setAxisMinimum(0f);

        setData();
    }

    /**
     * Each value is read as a string. "0" becomes a zero bar; any other value of n characters
     * becomes Integer.parseInt of its first n - 3 characters. A value shorter than three
     * characters, or whose remaining part is not an integer, throws here.
     */
    private void setData() {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        if ("0".equals(oneDashi.userScore_day_hit7)) {
            yVals1.add(new BarEntry(1, 0));
        } else {
            yVals1.add(new BarEntry(1, Integer.parseInt(oneDashi.userScore_day_hit7.substring(0, oneDashi.userScore_day_hit7.length() - 3))));
        }

        if ("0".equals(oneDashi.userScore_day_hit15)) {
            yVals1.add(new BarEntry(2, 0));
        } else {
            yVals1.add(new BarEntry(2, Integer.parseInt(oneDashi.userScore_day_hit15.substring(0, oneDashi.userScore_day_hit15.length() - 3))));
        }

        if ("0".equals(oneDashi.userScore_day_hit30)) {
            yVals1.add(new BarEntry(3, 0));
        } else {
            yVals1.add(new BarEntry(3, Integer.parseInt(oneDashi.userScore_day_hit30.substring(0, oneDashi.userScore_day_hit30.length() - 3))));
        }

        BarDataSet set1;

        // After the first draw, the existing data set's values are replaced and the chart is
        // notified. On the first call a data set and BarData are created with MATERIAL_COLORS, bar
        // width 0.6 and MyPercentFormatter labels.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(com.github.mikephil.charting.utils.ColorTemplate.MATERIAL_COLORS);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.6f);
            data.setValueFormatter(new MyPercentFormatter());

            mChart.setData(data);
        }
        mChart.invalidate();
    }

    /**
     * Pairs the two zipped responses so one callback can apply both.
     */
    public DaShiInfoAll makeDashiInfoAll(OneDashi oneDashi, MasterPlanRes masterPlanRes) {
        DaShiInfoAll daShiInfoAll = new DaShiInfoAll();
        daShiInfoAll.oneDashi = oneDashi;
        daShiInfoAll.masterPlanRes = masterPlanRes;
        return daShiInfoAll;
    }

    /**
     * The plan request (actType "158") takes page at the moment it is built, so page changes only
     * affect requests built after them.
     */
    private DaShiFangAnReq getDaShiFangAnReq() {
        DaShiFangAnReq req = new DaShiFangAnReq();
        req.actType = "158";
        req.userId = dashi_userId;
        req.currentPage = page;
        return req;
    }

    /**
     * All four buttons do nothing until a profile has loaded, because each one reads oneDashi.
     */
    @Override
    public void onClick(View v) {
        if (oneDashi == null) {   //大师资料还没取到（如请求失败）
            return;
        }
        switch (v.getId()) {
            case R.id.tv_focus:   //用户关注（大师）
                // Following needs a stored user, because focusDashi reads the first entry of
                // queryUserList.
                if(DBManager.getInstance(MasterInfoActivity.this).queryUserList().size()>0){
                    focusDashi();
                }else {
                    showMsg("登录后才能关注哦");
                }

                break;
            case R.id.rb_zhzj:
                setZJ();
                break;
            case R.id.rb_honor:
                setHonor();
                break;
            case R.id.rb_resume:
                setResume();
                break;
        }
    }

    /**
     * Shows the resume panel and hides the other two; the text comes from personalResume.
     */
    private void setResume() {
        ll_resume.setVisibility(View.VISIBLE);
        ll_zhzj.setVisibility(View.GONE);
        ll_honor.setVisibility(View.GONE);

        tv_resume.setText(oneDashi.personalResume.replaceAll("", "\n"));
    }

    /**
     * Clears list_status first so that repeated calls rebuild the list instead of adding to it.
     * userScoreNewest is parsed as an int, so a value that is not a number throws. For the day
     * counts below, "0" takes a separate branch from the raw text.
     */
    private void setZJ() {
        list_status.clear();
        ll_zhzj.setVisibility(View.VISIBLE);
        ll_honor.setVisibility(View.GONE);
        ll_resume.setVisibility(View.GONE);

        if (Integer.parseInt(oneDashi.userScoreNewest) > 0) {
            tv_now_lh.setText(oneDashi.userScoreNewest + "");
        } else {
            tv_now_lh.setText("");
        }

        if ("0".equals(oneDashi.userScoreLong_scheme)) {
            tv_long_lh.setText("");
        } else {
            tv_long_lh.setText(oneDashi.userScoreLong_scheme + "");
        }

        // Each comma-separated token must parse as an int. The adapter only gets new data when the
        // string is non-empty.
        if (!TextUtils.isEmpty(oneDashi.latestStatusStr)) {
            String[] latestStatusStr = oneDashi.latestStatusStr.split(",");
            for (int i = 0; i < latestStatusStr.length; i++) {
                list_status.add(Integer.parseInt(latestStatusStr[i]));
            }
            xssStatusAdapter.setNewData(list_status);
        }

        if ("0".equals(oneDashi.userScore_day7)) {
            tv_7.setText("");
        } else {
            tv_7.setText(oneDashi.userScore_day7);
        }

        if ("0".equals(oneDashi.userScore_day15)) {
            tv_15.setText("");
        } else {
            tv_15.setText(oneDashi.userScore_day15);
        }

        if ("0".equals(oneDashi.userScore_day30)) {
            tv_30.setText("");
        } else {
            tv_30.setText(oneDashi.userScore_day30);
        }

        initBarChart();
    }

    /**
     * Sends a follow toggle (actType "125") in which the profile's user is the target and the
     * first stored user is the follower. operateType 1 follows and 2 unfollows, chosen from the
     * current isFollow.
     */
    private void focusDashi() {
        progress.show();
        FocusReq focusReq = new FocusReq();
        focusReq.actType = "125";
        focusReq.userId = dashi_userId;//：大师用户id
        focusReq.followUserId =DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId()+"";
        focusReq.followType = "1";
        if (oneDashi.isFollow == 0) {
            focusReq.operateType = "1";//操作类型：1:关注 2：取消关注
        } else {
            focusReq.operateType = "2";//操作类型：1:关注 2：取消关注
        }

        // The state at send time is captured, so the callback flips from the state that was
        // actually sent. After success the page updates isFollow and follow_count by plus or minus
        // one locally, with no refetch: a count of 10 becomes 11 after a follow.
        final int isFollow = oneDashi.isFollow;

        addSubscription(apiService.focus(focusReq), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if ("0000".equals(model.error)) {
                    if (isFollow == 0) {
                        showMsg("");
                        oneDashi.isFollow = 1;
                        oneDashi.follow_count = oneDashi.follow_count + 1;
                        tv_fans.setText(oneDashi.follow_count + "");
                        tv_focus.setText("");
                        tv_focus.setTextColor(getResources().getColor(R.color.main_gray));
                        tv_focus.setBackgroundResource(R.drawable.have_focus_bg);
                    } else {
                        showMsg("取消关注成功");
                        oneDashi.isFollow = 0;
                        oneDashi.follow_count = oneDashi.follow_count - 1;
                        tv_fans.setText(oneDashi.follow_count + "");
                        tv_focus.setText("");
                        tv_focus.setTextColor(getResources().getColor(R.color.white));
                        tv_focus.setBackgroundResource(R.drawable.no_focus_trans_bg);
                    }
                } else {
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                // The progress dialog is closed here rather than in onSuccess, so a server error
                // code also closes it.
                progress.dismiss();
            }
        }));

    }

    /**
     * Every message from this page and its presenter is shown through ErrorUtil.makeToast with the
     * application context.
     */
    @Override
    public void showMsg(String txt) {
        ErrorUtil.makeToast(getApplicationContext(), txt);
    }

    /**
     * Resets the page to the stats tab and to page 1, and empties the list so stale sections
     * disappear before the reload. setZJ redraws from the old profile only when one exists;
     * initData then fetches both parts again.
     */
    @Override
    public void onRefresh() {
        rb_zhzj.setChecked(true);
        rb_honor.setChecked(false);
        rb_resume.setChecked(false);

        page = 1;
        list_dashifangan.clear();
        masterSectionAdapter.notifyDataSetChanged();

        if (oneDashi != null) {   //首次请求失败时还没有大师资料
            setZJ();
        }

        progress.show();

        initData();
    }

    /**
     * Rebuilds list_chenghao from the comma-separated userTitle, one bean per entry. An entry that
     * matches no branch still adds a bean with its default fields. An empty userTitle shows the
     * no-data text instead of the grid.
     */
    public void setHonor() {
        ll_honor.setVisibility(View.VISIBLE);
        ll_resume.setVisibility(View.GONE);
        ll_zhzj.setVisibility(View.GONE);

        if(oneDashi.userTitle.isEmpty()){
            tv_nodata.setVisibility(View.VISIBLE);
            recycler_honor.setVisibility(View.GONE);
        }else {
            tv_nodata.setVisibility(View.GONE);
            recycler_honor.setVisibility(View.VISIBLE);
            list_chenghao.clear();
            String[] split = oneDashi.userTitle.split(",");
            for (int i = 0; i < split.length; i++) {
                ChengHaoBean bean = new ChengHaoBean();

                if ("".equals(split[i])) {//  心水师第一次上大师榜
                    bean.img = R.drawable.chenghao_yzcm;
                    bean.title = "";
                } else if("".equals(split[i])){//  心水师第一次等级到宗师
                    bean.img = R.drawable.chenghao_bsym;
                    bean.title = "";
                }else if("".equals(split[i])){//  心水方案初始8单连红
                    bean.img = R.drawable.chenghao_mscs;
                    bean.title = "";
                }else if("".equals(split[i])){//  :心水师单轮连红最长9单方案
                    bean.img = R.drawable.chenghao_shou_cai;
                    bean.title = "";
                }else if("".equals(split[i])){//  心水师单轮连红最长12单方案
                    bean.img = R.drawable.chenghao_shi_cai;
                    bean.title = "";
                }else if("".equals(split[i])){//  心水师单轮连红最长15单方案
                    bean.img = R.drawable.chenghao_wu_cai;
                    bean.title = "";
                }else if("".equals(split[i])){//  心水师门徒值达30
                    bean.img = R.drawable.chenghao_you_cai;
                    bean.title = "";
                }else if("".equals(split[i])){//  心水师门徒值达100
                    bean.img = R.drawable.chenghao_ying_cai;
                    bean.title = "";
                }else if("".equals(split[i])){//  心水师门徒值达300
                    bean.img = R.drawable.chenghao_yu_cai;
                    bean.title = "";
                }else if("".equals(split[i])){//  心水师自然月方案数30单以上，单月命中率门派第一名
                    bean.img = R.drawable.chenghao_men_cai;
                    bean.title = "";
                }
                list_chenghao.add(bean);
            }
            imageAdapter.setNewData(list_chenghao);
        }
    }


    /**
     * Sets the share keys, then creates the two managers that live for the whole activity.
     * qqShareManager reports to this activity's IUiListener methods; sinaShareManager reports to
     * the anonymous DoneListener below, which shows a toast for each outcome.
     */
    private void initThird() {
        ShareConfig.setAppId("");
        ShareConfig.setAppKeyAndSecret("", "");
        ShareConfig.setAppKey("");

        qqShareManager = new QQShareManager(this);
        sinaShareManager = new SinaShareManager(this);

        qqShareManager.setListener(this);
        sinaShareManager.setListener(new DoneListener() {

            @Override
            public void onComplete() {
                Toast.makeText(MasterInfoActivity.this, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                Toast.makeText(MasterInfoActivity.this, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(MasterInfoActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a share with the tipster's nickname as title, a fixed summary and a profile link
     * carrying dashi_userId. shareType comes from onEvent: 2 for event 201 and 1 for event 202.
     */
    private void qShare(int shareType) {
        ShareInfo info = new ShareInfo();
        info.setTitle(oneDashi.nickName + "");
        info.setSummary("为中奖而生，和我一起连红杀庄。");
        info.setTargetUrl("http://m.tipster-portal.example/masterDetail?userId=" + dashi_userId);
        info.setImageUrl("http://m.tipster-portal.example/images/ic_launcher.png");
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add("http://m.tipster-portal.example/images/ic_launcher.png");
        imageUrls.add("http://m.tipster-portal.example/images/ic_launcher.png");
        info.setImageUrls(imageUrls);

        qqShareManager.share(info, shareType);
    }

    /**
     * Attaches the launcher icon as a bitmap. shareType is 0 for event 203 and 1 for event 204;
     * weiChatShareManager must have been created by onEvent just before this call.
     */
    private void wxShare(int shareType) {
        ShareInfo info = new ShareInfo();
        info.setTitle(oneDashi.nickName + "");
        info.setSummary("为中奖而生，和我一起连红杀庄。");
        info.setTargetUrl("http://m.tipster-portal.example/masterDetail?userId=" + dashi_userId);
        info.setImageUrl("http://m.tipster-portal.example/images/ic_launcher.png");

        info.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        weiChatShareManager.share(info, shareType, 3);
    }

    /**
     * Unlike the other channels, the profile link is also placed inside the summary text here.
     */
    public void sinaShare() {
        ShareInfo info = new ShareInfo();
        info.setTitle(oneDashi.nickName + "");
        info.setSummary("为中奖而生，和我一起连红杀庄。http://m.tipster-portal.example/masterDetail?userId=" + dashi_userId);
        info.setTargetUrl("http://m.tipster-portal.example/masterDetail?userId=" + dashi_userId);
        info.setImageUrl("http://m.tipster-portal.example/images/ic_launcher.png");

        info.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        sinaShareManager.share(info, 3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Toast.makeText(MasterInfoActivity.this, "onNewIntent", Toast.LENGTH_SHORT).show();
        sinaShareManager.handleIntent(intent);
    }

    @Subscribe
    public void onEvent(ShareMasterEvent event) {
        //分享框发事件时还开着：叠在下面的本页实例不接；201-205 要用大师资料，资料未到时不分享
        if (!shareDialog.isShowing() || oneDashi == null && event.eventType < 206) {
            return;
        }
        switch (event.eventType) {
            case 201:
                qShare(2);
                break;
            case 202:
                qShare(1);
                break;
            case 203:
                // A new manager is created on every 203 or 204 event, before wxShare uses it.
                weiChatShareManager = new WeChatShareManager(MasterInfoActivity.this);
                wxShare(0);
                break;
            case 204:
                weiChatShareManager = new WeChatShareManager(MasterInfoActivity.this);
                wxShare(1);
                break;
            case 205:
                sinaShare();
                break;
            case 206:
                // Copies the fixed summary plus the profile link to the clipboard and confirms
                // with a long toast.
                ClipboardManager _clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                _clipboard.setText("为中奖而生，和我一起连红杀庄。http://m.tipster-portal.example/masterDetail?userId=" + dashi_userId);
                Toast.makeText(MasterInfoActivity.this,"复制成功，可以发给朋友们了。",Toast.LENGTH_LONG).show();
                break;
            case 207:
                // Sends the same text through the system share chooser as plain text.
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "为中奖而生，和我一起连红杀庄。http://m.tipster-portal.example/masterDetail?userId=" + dashi_userId);
                startActivity(Intent.createChooser(intent, ""));
                break;
        }
    }

    /**
     * These three callbacks receive results from qqShareManager, which initThird pointed at this
     * activity.
     */
    @Override
    public void onComplete(Object o) {
        Toast.makeText(MasterInfoActivity.this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(MasterInfoActivity.this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(MasterInfoActivity.this, "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unregistering here matches the register call in onCreate; without it, EventBus would keep
     * this destroyed activity and go on delivering share events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * setStatusBarColor needs Lollipop or later and only takes effect with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both are inside the version check.
     */
    private void changeStatusBarColor() {   //改变顶部状态栏的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 设置状态栏背景色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colordetailstates));
        }
    }
}
