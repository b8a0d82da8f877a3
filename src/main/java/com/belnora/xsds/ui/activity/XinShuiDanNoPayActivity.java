/*
 * Shows the detail page of one tip scheme, identified by the "schemeId" intent extra, and varies
 * it by match state and by whether the current user has bought the scheme. onCreate binds the
 * views, registers on EventBus, wires the UI and share SDKs, then calls loadData; a successful
 * reply flows into setData, which keeps the first scheme in the xinShuiDan field and picks which
 * views to fill or hide. The click handlers, the share methods and onEvent read that field, so
 * each of them first checks that a load has succeeded. Share choices arrive as ShareFangAnEvent
 * codes from the share dialog, and a reload is triggered by pull-to-refresh, a login result or
 * event 308.
 */
package com.belnora.xsds.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.event.ShareFangAnEvent;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.FocusReq;
import com.belnora.xsds.model.request.XinShuiDanReq;
import com.belnora.xsds.model.response.OtherXsd;
import com.belnora.xsds.model.response.XinShuiDan;
import com.belnora.xsds.model.response.XinShuiDanRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.OtherXsdAdapter;
import com.belnora.xsds.ui.adapter.XssStatusAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.utils.TimeUtils;
import com.belnora.xsds.view.CircleImageView;
import com.belnora.xsds.view.MyLayoutManager;
import com.belnora.xsds.view.dialog.ShareDialog;
import com.belnora.xsds.view.error.ErrorUtil;
import com.chochio.thirdlogin.config.ThirdConfig;
import com.chochio.thirdlogin.listener.DoneListener;
import com.chochio.thirdlogin.model.ShareInfo;
import com.chochio.thirdlogin.share.QQShareManager;
import com.chochio.thirdlogin.weibo.SinaShareManager;
import com.chochio.thirdlogin.weichat.WeChatShareManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XinShuiDanNoPayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IUiListener{
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.swipe) SwipeRefreshLayout swipe;
    @BindView(R.id.img_circle) CircleImageView img_circle;
    @BindView(R.id.tv_nickname) TextView tv_nickname;
    @BindView(R.id.tv_rq) TextView tv_rq;
    @BindView(R.id.img_level) ImageView img_level;
    @BindView(R.id.tv_focus) TextView tv_focus;
    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_countdown) CountdownView tv_countdown;
    @BindView(R.id.tv_name_left) TextView tv_name_left;
    @BindView(R.id.tv_name_right) TextView tv_name_right;
    @BindView(R.id.tv_bifen) TextView tv_bifen;
    @BindView(R.id.tv_tuijianliyou) TextView tv_tuijianliyou;
    @BindView(R.id.tv_now_lh) TextView tv_now_lh;
    @BindView(R.id.recycler_state) RecyclerView recycler_state;
    @BindView(R.id.tv_shenglv) TextView tv_shenglv;
    @BindView(R.id.tv_jiezhi_time) TextView tv_jiezhi_time;
    @BindView(R.id.recycler_other) RecyclerView recycler_other;
    @BindView(R.id.img_left) ImageView img_left;
    @BindView(R.id.img_right) ImageView img_right;
    @BindView(R.id.tv_type) TextView tv_type;
    @BindView(R.id.img_ismingzhong) ImageView img_ismingzhong;
    @BindView(R.id.tv_fabutime) TextView tv_fabutime;
    @BindView(R.id.tv_playtype) TextView tv_playtype;
    @BindView(R.id.rl_duizhen) RelativeLayout rl_duizhen;
    @BindView(R.id.rl_jieguo) RelativeLayout rl_jieguo;
    @BindView(R.id.tv_left_point) TextView tv_left_point;
    @BindView(R.id.tv_center_point) TextView tv_center_point;
    @BindView(R.id.tv_right_point) TextView tv_right_point;
    @BindView(R.id.tv_discoin) TextView tv_discoin;
    @BindView(R.id.tv_coin) TextView tv_coin;
    @BindView(R.id.tv_line) TextView tv_line;
    @BindView(R.id.tv_please) TextView tv_please;
    @BindView(R.id.img_hot_number) ImageView img_hot_number;
    @BindView(R.id.bt_buynow) Button bt_buynow;
    @BindView(R.id.img_lock) ImageView img_lock;
    @BindView(R.id.rl_other_xsd) RelativeLayout rl_other_xsd;
    @BindView(R.id.ll_price_number) LinearLayout ll_price_number;
    /**
     * Rows for the other-schemes list; the item click handler reads schemeId from this field by
     * position, so setData reassigns it together with the adapter data to keep the two in step.
     */
    private List<OtherXsd> list_otherXsd = new ArrayList<>();
    OtherXsdAdapter otherXsdAdapter;
    private ShareDialog shareDialog;
    private WeChatShareManager weiChatShareManager;
    private SinaShareManager sinaShareManager;
    private QQShareManager qqShareManager;
    private String schemeId;
    /**
     * Stays null until the first successful load; onClick and onEvent check it before using any of
     * its fields.
     */
    private XinShuiDan xinShuiDan;
    private XssStatusAdapter xssStatusAdapter;
    /**
     * Shared with xssStatusAdapter; setData clears it and refills it in place for each load.
     */
    List<Integer> list_status = new ArrayList<>();
    /**
     * No presenter is supplied; requests go straight through addSubscription and apiService from
     * this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsd_no_pay);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so each live instance of this page,
        // including stacked ones, receives ShareFangAnEvent.
        EventBus.getDefault().register(this);
        initUI();
        initThird();
        // Runs after initUI because the request reads schemeId, which initUI takes from the
        // intent.
        loadData();
    }

    private void initUI() {
        // The extra is read as a CharSequence and cast; the item click below stores it as a
        // String, which satisfies the cast.
        schemeId = (String) getIntent().getCharSequenceExtra("schemeId");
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
        // The dialog is built once and reused; its window is pinned to the bottom edge with a
        // slide animation, and the toolbar's share item only shows it.
        shareDialog = new ShareDialog(this, getClass().getSimpleName());
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animBottom);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.share){
                    shareDialog.show();
                }
                return true;
            }
        });
        bt_buynow.setOnClickListener(this);
        img_lock.setOnClickListener(this);
        img_circle.setOnClickListener(this);
        tv_focus.setOnClickListener(this);

        // Vertical scrolling is turned off so this list does not take vertical drags itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_other.setLayoutManager(linearLayoutManager);
        recycler_other.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Opens another instance of this same activity for the tapped scheme, stacked over
                // the current one; onEvent filters share events so the hidden instance ignores
                // them.
                Intent intent = new Intent(XinShuiDanNoPayActivity.this, XinShuiDanNoPayActivity.class);
                intent.putExtra("schemeId", list_otherXsd.get(pos).schemeId + "");
                startActivity(intent);
            }
        });
        otherXsdAdapter = new OtherXsdAdapter(R.layout.item_other_xsd, list_otherXsd, getApplicationContext());
        recycler_other.setAdapter(otherXsdAdapter);

        // Horizontal strip of recent result markers, with vertical scrolling disabled like the
        // list above.
        MyLayoutManager layoutManager = new MyLayoutManager(this) {
            @Override public boolean canScrollVertically()
            { return false; }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_state.setLayoutManager(layoutManager);
        xssStatusAdapter = new XssStatusAdapter(R.layout.item_xss_status, list_status, getApplicationContext());
        recycler_state.setAdapter(xssStatusAdapter);

    }

    private void loadData() {
        // The progress dialog and the refresh spinner are both cleared only in onCompleted,
        // whether the call succeeded or failed.
        progress.show();
        addSubscription(apiService.getXinShuiDan(getXinShuiDanReq()), new SubscriberCallBack<>(new ApiCallback<XinShuiDanRes>() {
            @Override
            public void onSuccess(XinShuiDanRes model) {
                // Only the error code "0000" is treated as success; any other code shows the
                // server's msg, and setData is not called.
                if ("0000".equals(model.error)) {
                    setData(model);
                }else {
                    showMsg(model.msg);
                }
            }
            @Override
            public void onFailure(int code, String msg) { showMsg(msg);}
            @Override
            public void onCompleted() { swipe.setRefreshing(false); progress.dismiss();}
        }));
    }

    /**
     * Fills the whole page from one reply: the first entry of model.value becomes xinShuiDan, and
     * model.list feeds the other-schemes section.
     */
    private void setData(XinShuiDanRes model) {
        xinShuiDan = model.value.get(0);

        // When there are no other schemes the section is hidden, and a 100px bottom margin is put
        // on the tv_setline view in its place.
        if(model.list.size() > 0){
            list_otherXsd = model.list;
            otherXsdAdapter.setNewData(list_otherXsd);
        }else {
            rl_other_xsd.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 100);
            findViewById(R.id.tv_setline).setLayoutParams(params);
        }
        tv_nickname.setText(xinShuiDan.nickName);

        // isFollow 0 means not yet followed; focusXSS flips the same field after a successful
        // toggle, so this styling and the toggle agree.
        if(xinShuiDan.isFollow == 0){
            tv_focus.setText("");
            tv_focus.setTextColor(getResources().getColor(R.color.white));
            tv_focus.setBackgroundResource(R.drawable.no_focus_bg);
        }else {
            tv_focus.setText("");
            tv_focus.setTextColor(getResources().getColor(R.color.main_gray));
            tv_focus.setBackgroundResource(R.drawable.have_focus_bg);
        }
        // rq is a numeric string; positive values get a leading plus, e.g. "5" shows as "+5",
        // while "0" or "-2" show unchanged.
        if(Integer.parseInt(xinShuiDan.rq) > 0){
            tv_rq.setText("+" + xinShuiDan.rq + "");
        }else {
            tv_rq.setText(xinShuiDan.rq + "");
        }
        img_level.setVisibility(View.VISIBLE);
        // Grades 0 through 4 each map to one badge image; any other grade hides the badge.
        if(xinShuiDan.xsdsGrade == 0){
            img_level.setImageResource(R.drawable.lv_shilian);
        }else if (xinShuiDan.xsdsGrade == 1){
            img_level.setImageResource(R.drawable.lv_shaoxia);
        }else if(xinShuiDan.xsdsGrade == 2){
            img_level.setImageResource(R.drawable.lv_daxia);
        }else if(xinShuiDan.xsdsGrade == 3){
            img_level.setImageResource(R.drawable.lv_dashi);
        }else if(xinShuiDan.xsdsGrade == 4){
            img_level.setImageResource(R.drawable.lv_zongshi);
        }else {
            img_level.setVisibility(View.GONE);
        }
        tv_date.setText(TimeUtils.getWeekOfDate(xinShuiDan.pendDate) + "  " + xinShuiDan.matchNo + "  " + xinShuiDan.seriesName);
        // State 3 shows the fixed match time and hides the countdown; state 2 shows the countdown
        // view without starting it here; any other state starts it.
        if (xinShuiDan.state == 3) {
            tv_countdown.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(xinShuiDan.matchTime);
        }else if (xinShuiDan.state == 2) {
            tv_countdown.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            tv_time.setText(xinShuiDan.matchTime);
        }else {
            tv_countdown.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            // Countdown length is endTime minus currTime minus a fixed offset, e.g. 10000000 -
            // 4000000 - 2700000 = 3300000 passed to start.
            tv_countdown.start(Long.parseLong(xinShuiDan.endTime) - Long.parseLong(xinShuiDan.currTime) - 2700000);
        }
        tv_name_left.setText(xinShuiDan.homeTeam);
        tv_name_right.setText(xinShuiDan.awayTeam);
        tv_tuijianliyou.setText(xinShuiDan.reason.replaceAll("", "\n"));
        // A positive userScoreNewest is shown as it is; zero or negative values take the other
        // text.
        if(Integer.parseInt(xinShuiDan.userScoreNewest) > 0){
            tv_now_lh.setText(xinShuiDan.userScoreNewest + "");
        }else {
            tv_now_lh.setText("");
        }
        list_status.clear();
        // Comma-separated status codes, e.g. "1,0,1" becomes [1, 0, 1] for the horizontal strip.
        String[] arrs = xinShuiDan.latestStatusStr.split(",");
        for (int i = 0; i < arrs.length; i++){
            list_status.add(Integer.parseInt(arrs[i]));
        }
        xssStatusAdapter.setNewData(list_status);
        // A win_chance7 of "0" gets its own text; any other value drops its last three characters
        // before the percent sign, e.g. "65.00" becomes "65%".
        if("0".equals(xinShuiDan.win_chance7)){
            tv_shenglv.setText("");
        }else {
            tv_shenglv.setText(xinShuiDan.win_chance7.substring(0,xinShuiDan.win_chance7.length()-3) + "%");
        }
        tv_jiezhi_time.setText("购买截止时间：" + TimeUtils.stampToDate(xinShuiDan.endTime));
        // Each image falls back to a default drawable both while loading and on error.
        Picasso.with(getApplicationContext()).load(xinShuiDan.headImageUrl).resize(100,100).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(img_circle);
        Picasso.with(getApplicationContext()).load(xinShuiDan.homeTeam_imageUrl).placeholder(R.drawable.default_team_hui).error(R.drawable.default_team_hui).into(img_left);
        Picasso.with(getApplicationContext()).load(xinShuiDan.awayTeam_imageUrl).placeholder(R.drawable.default_team_hui).error(R.drawable.default_team_hui).into(img_right);
        // Sets tv_type for every state; the unbought branch of state 1 sets it again.
        if(xinShuiDan.playType == 1){
            tv_type.setText("");
        } else if(xinShuiDan.playType == 2){
            tv_type.setText("");
        } else if(xinShuiDan.playType == 3){
            tv_type.setText("");
        }
        // State 1 and state 2 split on isBuy; every other state shows the final score and the
        // result regardless of isBuy.
        if(xinShuiDan.state == 1){
            tv_bifen.setText("");
            //0未购买，1已购买
            if(xinShuiDan.isBuy == 0){
                tv_discoin.setText(xinShuiDan.disCoin + "");
                // The original price is struck through only when the discounted price is lower,
                // e.g. disCoin 8 and coin 10; otherwise tv_line is hidden. setFlags replaces all
                // paint flags rather than adding one.
                if(xinShuiDan.disCoin < xinShuiDan.coin){
                    tv_coin.setText(xinShuiDan.coin + "");
                    tv_coin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    tv_line.setVisibility(View.GONE);
                }
                //购买数量0-3 ,4-9 ,10-19 ,20-49 ,>49
                if(xinShuiDan.count_buyRecord >= 0 && xinShuiDan.count_buyRecord <= 3 ){
                    img_hot_number.setImageResource(R.drawable.hot1);
                }else if(xinShuiDan.count_buyRecord >= 4 && xinShuiDan.count_buyRecord <= 9 ){
                    img_hot_number.setImageResource(R.drawable.hot2);
                }else if(xinShuiDan.count_buyRecord >= 10 && xinShuiDan.count_buyRecord <= 19 ){
                    img_hot_number.setImageResource(R.drawable.hot3);
                }else if(xinShuiDan.count_buyRecord >= 20 && xinShuiDan.count_buyRecord <= 49) {
                    img_hot_number.setImageResource(R.drawable.hot4);
                }else if (xinShuiDan.count_buyRecord > 49){
                    img_hot_number.setImageResource(R.drawable.hot5);
                }
                //wanfa
                if(xinShuiDan.playType == 1){
                    tv_playtype.setText("");
                    tv_type.setText("");
                }else if(xinShuiDan.playType == 2){
                    tv_playtype.setText("");
                    tv_type.setText("");
                }else if(xinShuiDan.playType == 3){
                    tv_playtype.setText("");
                    tv_type.setText("");
                }
                tv_fabutime.setText(TimeUtils.stampToDate(xinShuiDan.addTime));
                bt_buynow.setText("" + xinShuiDan.disCoin + "");
            }else {
                // For buyers the three odds and the highlighted result are shown: result "3" marks
                // the left cell, "1" the centre and "0" the right.
                setSP(xinShuiDan);
                if(xinShuiDan.result.equals("3")){
                    tv_left_point.setBackgroundResource(R.drawable.yes_zuo);
                }else if (xinShuiDan.result.equals("1")){
                    tv_center_point.setBackgroundResource(R.drawable.yes_zhong);
                }else if(xinShuiDan.result.equals("0")){
                    tv_right_point.setBackgroundResource(R.drawable.yes_you);
                }
                // The hit badge appears only for the listed isCancel and status pairs; other
                // combinations leave its visibility as set in the layout.
                if(xinShuiDan.isCancel == 1){//方案未取消
                    if(xinShuiDan.status == 1){//走盘
                        img_ismingzhong.setVisibility(View.VISIBLE);
                        img_ismingzhong.setImageResource(R.drawable.zoupan);
                    }else if(xinShuiDan.status == 2){//命中
                        img_ismingzhong.setVisibility(View.VISIBLE);
                        img_ismingzhong.setImageResource(R.drawable.mingzhong);
                    }else if(xinShuiDan.status == 3){//未命中
                        img_ismingzhong.setVisibility(View.VISIBLE);
                        img_ismingzhong.setImageResource(R.drawable.weimingzhong);
                    }
                }else if (xinShuiDan.isCancel == 2){//取消
                    img_ismingzhong.setVisibility(View.VISIBLE);
                    img_ismingzhong.setImageResource(R.drawable.quxiao);
                }
                // Buyers see the reason box at 240dp, the tiled background, and no lock, price,
                // prompt or buy button.
                tv_tuijianliyou.setHeight(CommonUtil.dip2px(getApplicationContext(), 240));
                yesBuy();
                img_lock.setVisibility(View.GONE);
                ll_price_number.setVisibility(View.GONE);
                tv_please.setVisibility(View.GONE);
                bt_buynow.setVisibility(View.GONE);
            }
        }else if(xinShuiDan.state == 2){
            // Same layout rules as state 1; the unbought path here sets only tv_playtype for the
            // play type and leaves tv_type as set above.
            tv_bifen.setText("");
            if(xinShuiDan.isBuy == 0){
                tv_discoin.setText(xinShuiDan.disCoin + "");
                if(xinShuiDan.disCoin < xinShuiDan.coin){
                    tv_coin.setText(xinShuiDan.coin + "");
                    tv_coin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    tv_line.setVisibility(View.GONE);
                }
                //购买数量0-3 ,4-9 ,10-19 ,20-49 ,>49
                if(xinShuiDan.count_buyRecord >= 0 && xinShuiDan.count_buyRecord <= 3 ){
                    img_hot_number.setImageResource(R.drawable.hot1);
                }else if(xinShuiDan.count_buyRecord >= 4 && xinShuiDan.count_buyRecord <= 9 ){
                    img_hot_number.setImageResource(R.drawable.hot2);
                }else if(xinShuiDan.count_buyRecord >= 10 && xinShuiDan.count_buyRecord <= 19 ){
                    img_hot_number.setImageResource(R.drawable.hot3);
                }else if(xinShuiDan.count_buyRecord >= 20 && xinShuiDan.count_buyRecord <= 49) {
                    img_hot_number.setImageResource(R.drawable.hot4);
                }else if (xinShuiDan.count_buyRecord > 49){
                    img_hot_number.setImageResource(R.drawable.hot5);
                }
                //wanfa
                if(xinShuiDan.playType == 1){
                    tv_playtype.setText("");
                }else if(xinShuiDan.playType == 2){
                    tv_playtype.setText("");
                }else if(xinShuiDan.playType == 3){
                    tv_playtype.setText("");
                }
                tv_fabutime.setText(TimeUtils.stampToDate(xinShuiDan.addTime));
                bt_buynow.setText("" + xinShuiDan.disCoin + "");
            }else {
                setSP(xinShuiDan);
                if(xinShuiDan.result.equals("3")){
                    tv_left_point.setBackgroundResource(R.drawable.yes_zuo);
                }else if (xinShuiDan.result.equals("1")){
                    tv_center_point.setBackgroundResource(R.drawable.yes_zhong);
                }else if(xinShuiDan.result.equals("0")){
                    tv_right_point.setBackgroundResource(R.drawable.yes_you);
                }
                if(xinShuiDan.isCancel == 1){//方案未取消
                    if(xinShuiDan.status == 1){//走盘
                        img_ismingzhong.setVisibility(View.VISIBLE);
                        img_ismingzhong.setImageResource(R.drawable.zoupan);
                    }else if(xinShuiDan.status == 2){//命中
                        img_ismingzhong.setVisibility(View.VISIBLE);
                        img_ismingzhong.setImageResource(R.drawable.mingzhong);
                    }else if(xinShuiDan.status == 3){//未命中
                        img_ismingzhong.setVisibility(View.VISIBLE);
                        img_ismingzhong.setImageResource(R.drawable.weimingzhong);
                    }
                }else if (xinShuiDan.isCancel == 2){//取消
                    img_ismingzhong.setVisibility(View.VISIBLE);
                    img_ismingzhong.setImageResource(R.drawable.quxiao);
                }
                tv_tuijianliyou.setHeight(CommonUtil.dip2px(getApplicationContext(), 240));
                yesBuy();
                img_lock.setVisibility(View.GONE);
                ll_price_number.setVisibility(View.GONE);
                tv_please.setVisibility(View.GONE);
                bt_buynow.setVisibility(View.GONE);
            }
        }else {
            // Shows the final score together with the odds and the result, with a 230dp reason
            // box; the purchase views are hidden for every user.
            tv_bifen.setText(xinShuiDan.endScore);
            setSP(xinShuiDan);
            if(xinShuiDan.result.equals("3")){
                tv_left_point.setBackgroundResource(R.drawable.yes_zuo);
            }else if (xinShuiDan.result.equals("1")){
                tv_center_point.setBackgroundResource(R.drawable.yes_zhong);
            }else if(xinShuiDan.result.equals("0")){
                tv_right_point.setBackgroundResource(R.drawable.yes_you);
            }
            if(xinShuiDan.isCancel == 1){//方案未取消
                if(xinShuiDan.status == 1){//走盘
                    img_ismingzhong.setVisibility(View.VISIBLE);
                    img_ismingzhong.setImageResource(R.drawable.zoupan);
                }else if(xinShuiDan.status == 2){//命中
                    img_ismingzhong.setVisibility(View.VISIBLE);
                    img_ismingzhong.setImageResource(R.drawable.mingzhong);
                }else if(xinShuiDan.status == 3){//未命中
                    img_ismingzhong.setVisibility(View.VISIBLE);
                    img_ismingzhong.setImageResource(R.drawable.weimingzhong);
                }
            }else if (xinShuiDan.isCancel == 2){//取消
                img_ismingzhong.setVisibility(View.VISIBLE);
                img_ismingzhong.setImageResource(R.drawable.quxiao);
            }
            tv_tuijianliyou.setHeight(CommonUtil.dip2px(getApplicationContext(), 230));
            yesBuy();
            img_lock.setVisibility(View.GONE);
            ll_price_number.setVisibility(View.GONE);
            tv_please.setVisibility(View.GONE);
            bt_buynow.setVisibility(View.GONE);
        }
    }

    /**
     * Expects sp to hold at least three comma-separated odds, e.g. "1.85,3.20,4.10", and writes
     * them to the left, centre and right cells; the wording depends on playType, and on dgType
     * when playType is 2.
     */
    public void setSP(XinShuiDan xinShuiDan){
        tv_left_point.setVisibility(View.VISIBLE);
        tv_center_point.setVisibility(View.VISIBLE);
        tv_right_point.setVisibility(View.VISIBLE);

        String[] arr = xinShuiDan.sp.split(",");
        // For a playType outside 1 to 3, or playType 2 with another dgType, the cells are made
        // visible but their text is left unchanged.
        if(xinShuiDan.playType == 1){
            tv_left_point.setText("" + arr[0] + ")");
            tv_center_point.setText(arr[1]);
            tv_right_point.setText("" + arr[2] + ")");
        }else if(xinShuiDan.playType == 2){
            if(xinShuiDan.dgType == 1){
                tv_left_point.setText("" + arr[0] + ")");
                tv_center_point.setText("" + arr[1] + ")");
                tv_right_point.setText("" + arr[2] + ")");
            }else if(xinShuiDan.dgType == 2){
                tv_left_point.setText("" + arr[0] + ")");
                tv_center_point.setText("" + arr[1] + ")");
                tv_right_point.setText("" + arr[2] + ")");
            }
        }else if(xinShuiDan.playType == 3){
            tv_left_point.setText("" + arr[0] + ")");
            tv_center_point.setText(arr[1]);
            tv_right_point.setText("" + arr[2] + ")");
        }
    }



    /**
     * Builds the detail request with actType "133"; a user row in the local database supplies
     * current_userId, otherwise "0" is sent as the signed-out value.
     */
    public XinShuiDanReq getXinShuiDanReq() {
        XinShuiDanReq req = new XinShuiDanReq();
        req.actType = "133";
        req.schemeId = schemeId;
        if(DBManager.getInstance(getApplicationContext()).queryUserList().size() > 0){
            req.current_userId = DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId() + "";
        }else {
            req.current_userId = "0";
        }
        return req;
    }

    /**
     * Tiles the pingpu1 bitmap in both directions as the background of both panels.
     */
    public void yesBuy(){
        BitmapDrawable draw = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.pingpu1));
        draw.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        draw.setDither(true);
        rl_duizhen.setBackgroundDrawable(draw);
        // The second panel gets a fresh drawable from the shared constant state, so the two views
        // do not share one Drawable instance with its single bounds and callback.
        rl_jieguo.setBackgroundDrawable(draw.getConstantState().newDrawable());

    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_focus:
                // Each action below reads xinShuiDan, so a click before a successful load does
                // nothing.
                if(xinShuiDan == null){//方案还没取到（如请求失败）
                    break;
                }
                // Following requires a stored user, because focusXSS reads the first user row as
                // the follower.
                if(DBManager.getInstance(this).queryUserList().size() > 0){
                    focusXSS();
                }else {
                    showMsg("登录后才能关注哦");
                }
                break;
            case R.id.img_lock:
            case R.id.bt_buynow:
                if(xinShuiDan == null){
                    break;
                }
                // A stored user goes straight to payment with the scheme parcelled into the
                // bundle; otherwise login opens with request code 101, and onActivityResult
                // reloads when login returns 101.
                if(DBManager.getInstance(getApplicationContext()).queryUserList().size() > 0){
                    Intent intent = new Intent(this, PayXSDActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("", xinShuiDan);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("fromWhere", 101);
                    startActivityForResult(intent, 101);
                    showMsg("");
                }
                break;
            case R.id.img_circle:
                if(xinShuiDan == null){
                    break;
                }
                Intent it = new Intent(getApplicationContext(), MasterInfoActivity.class);
                it.putExtra("dashi_userId", xinShuiDan.userId);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the follow state: operateType "1" when not following and "2" when following, with
     * actType "125" and followType "1".
     */
    private void focusXSS() {
        progress.show();
        FocusReq focusReq = new FocusReq();
        focusReq.actType = "125";
        focusReq.userId = xinShuiDan.userId;
        focusReq.followUserId = DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId() + "";
        focusReq.followType = "1";
        // The state at click time is captured so the callback picks the branch that matches the
        // request that was actually sent.
        final int isFollow = xinShuiDan.isFollow;
        if(isFollow == 0){
            focusReq.operateType = "1";
        }else {
            focusReq.operateType = "2";
        }
        addSubscription(apiService.focus(focusReq), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if("0000".equals(model.error)){
                    if(isFollow == 0){
                        showMsg("");
                        tv_focus.setText("");
                        // Flipping the cached flag makes the next click send the opposite
                        // operateType without a reload.
                        xinShuiDan.isFollow = 1;
                        tv_focus.setTextColor(getResources().getColor(R.color.main_gray));
                        tv_focus.setBackgroundResource(R.drawable.have_focus_bg);
                    }else {
                        showMsg("取消关注成功");
                        tv_focus.setText("");
                        xinShuiDan.isFollow = 0;
                        tv_focus.setTextColor(getResources().getColor(R.color.white));
                        tv_focus.setBackgroundResource(R.drawable.no_focus_bg);
                    }
                }else {
                    showMsg(model.msg);
                }
            }
            @Override
            public void onFailure(int code, String msg) { showMsg(msg); }
            @Override
            public void onCompleted() { progress.dismiss();}
        }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 101; cancelling login, or any other
        // result, leaves the page as it was.
        if(requestCode == 101 && resultCode == 101){
            //重新获取数据
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the full load; onCompleted stops the spinner.
        loadData();
    }


    /**
     * Sets up the QQ and Sina SDK settings and managers; QQ callbacks come back to this activity's
     * IUiListener methods, while Sina uses the listener below. The WeChat manager is created only
     * when a WeChat share event arrives.
     */
    private void initThird(){
        ThirdConfig.setQQAppId("");
        ThirdConfig.setWeChatApp("", "");
        ThirdConfig.setSinaAppKey("");

        qqShareManager = new QQShareManager(this);
        sinaShareManager = new SinaShareManager(this);
        qqShareManager.setListener(this);
        sinaShareManager.setListener(new DoneListener() {
            @Override
            public void onComplete() {
                Toast.makeText(XinShuiDanNoPayActivity.this, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                Toast.makeText(XinShuiDanNoPayActivity.this, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(XinShuiDanNoPayActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * shareType comes from onEvent: 2 for event 301 and 1 for event 302.
     */
    private void qShare(int shareType) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(xinShuiDan.homeTeam + "" + xinShuiDan.awayTeam);
        shareInfo.setSummary("世界很大，可我只想把中奖的方案给你。");
        shareInfo.setTargetUrl("http://m.tipshare.example/schemeDetail/" + schemeId);
        shareInfo.setImageUrl("http://m.tipshare.example/images/ic_launcher.png");
        ArrayList<String> list = new ArrayList<>();
        list.add("http://m.tipshare.example/images/ic_launcher.png");
        list.add("http://m.tipshare.example/images/ic_launcher.png");
        shareInfo.setImageUrls(list);
        qqShareManager.share(shareInfo, shareType);
    }

    /**
     * Relies on weiChatShareManager, which onEvent creates just before each call; hyType is 0 for
     * event 303 and 1 for event 304.
     */
    private void wxShare(int hyType) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(xinShuiDan.homeTeam + "" + xinShuiDan.awayTeam);
        shareInfo.setSummary("世界很大，可我只想把中奖的方案给你。");
        shareInfo.setTargetUrl("http://m.tipshare.example/schemeDetail/" + schemeId);
        shareInfo.setImageUrl("http://m.tipshare.example/images/ic_launcher.png");
        shareInfo.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        weiChatShareManager.share(shareInfo, hyType, 3);
    }

    /**
     * The summary carries the team names, the slogan and the scheme link in one string, and the
     * launcher icon is passed as a bitmap.
     */
    public void sinaShare(){
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setSummary(xinShuiDan.homeTeam + "" + xinShuiDan.awayTeam + "  世界很大，可我只想把中奖的方案给你。http://m.tipshare-alt.example/schemeDetail/" + schemeId);
        shareInfo.setTitle("世界很大，可我只想把中奖的方案给你。");
        shareInfo.setTargetUrl("http://m.tipshare.example/schemeDetail/" + schemeId);
        shareInfo.setImageUrl("http://m.tipshare.example/images/ic_launcher.png");
        shareInfo.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        sinaShareManager.share(shareInfo, 3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Toast.makeText(this, "onNewIntent", Toast.LENGTH_SHORT).show();
        // The new intent is handed to the Sina manager so it can process it.
        sinaShareManager.handleIntent(intent);
    }

    @Subscribe
    public void onEvent(ShareFangAnEvent fangAnEvent){
        //301-307 来自分享框，发时它还开着：叠在下面的本页实例不接，方案没取到时也不分享；308 是买完后的重新获取
        if(fangAnEvent.eventType != 308 && (xinShuiDan == null || !shareDialog.isShowing())){
            return;
        }
        // 301 and 302 go to QQ, 303 and 304 to WeChat, 305 to Sina, 306 copies the text and link
        // to the clipboard, 307 opens the system share chooser, and 308 reloads.
        switch (fangAnEvent.eventType){
            case 301:
                qShare(2);
                break;
            case 302:
                qShare(1);
                break;
            case 303:
                weiChatShareManager = new WeChatShareManager(this);
                wxShare(0);
                break;
            case 304:
                weiChatShareManager = new WeChatShareManager(this);
                wxShare(1);
                break;
            case 305:
                sinaShare();
                break;
            case 306:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(xinShuiDan.homeTeam + "" + xinShuiDan.awayTeam + "  世界很大，可我只想把中奖的方案给你。http://m.tipshare.example/schemeDetail/" + schemeId);
                Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
                break;
            case 307:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, xinShuiDan.homeTeam + "" + xinShuiDan.awayTeam + "  世界很大，可我只想把中奖的方案给你。http://m.tipshare.example/schemeDetail/" + schemeId);
                startActivity(Intent.createChooser(intent, ""));
                break;
            case 308:
                //重新获取数据
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Object o) {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed page stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
