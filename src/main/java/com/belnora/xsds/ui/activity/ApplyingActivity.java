/*
 * Shows the user's pending application: a header with avatar, name, level badge, deadline and
 * record, a progress bar of wins against the allowed count, and a list of schemes. onCreate binds
 * the views, initUI reads the stored user and wires the toolbar, swipe refresh and list, then
 * loadData sends one request. On success it passes the returned list and the first summary entry
 * to setData. Pull-to-refresh repeats loadData, and the list_dashifangan field keeps click
 * positions matched to the adapter's rows.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.GetApplyingReq;
import com.belnora.xsds.model.response.ApplyingBase;
import com.belnora.xsds.model.response.ApplyingFangan;
import com.belnora.xsds.model.response.ApplyingRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.ApplingAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ApplyingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_level)
    ImageView img_level;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_current_zj)
    TextView tv_current_zj;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_must)
    TextView tv_must;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_null)
    TextView tv_null;
    /**
     * Read by the item click handler; setData replaces it together with the adapter data, so a
     * tapped position indexes the same list the adapter shows.
     */
    List<ApplyingFangan> list_dashifangan = new ArrayList<>();
    ApplingAdapter applingAdapter;
    /**
     * String form of the stored user's id, set in initUI and read by applyingReq on every request.
     */
    private String userId;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests go straight through apiService and addSubscription inherited from
        // BaseActivity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applying);
        // Binding must follow setContentView, which supplies the views, and precede initUI, which
        // uses them; initUI must also run before loadData because it sets userId.
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    private void initUI() {
        // Takes the first stored user, so at least one user must be in the local database or
        // get(0) throws.
        UserInfo userInfo = DBManager.getInstance(this).queryUserList().get(0);
        userId = userInfo.getUserId() + "";
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        CommonUtil.setSwipeColor(swipe);
        swipe.setOnRefreshListener(this);

        // With vertical scrolling turned off, the list never scrolls on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setLayoutManager(manager);
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ApplyingActivity.this,XinShuiDanNoPayActivity.class);
                intent.putExtra("schemeId",list_dashifangan.get(position).schemeId+"");
                startActivity(intent);
            }
        });
        applingAdapter = new ApplingAdapter(R.layout.item_applying,list_dashifangan,getApplicationContext());
        recycler.setAdapter(applingAdapter);
    }
    private void loadData() {
        addSubscription(apiService.getApplying(applyingReq()),new SubscriberCallBack<>(new ApiCallback<ApplyingRes>() {
            @Override
            public void onSuccess(ApplyingRes model) {
                // Only error "0000" counts as success; any other code shows the server's msg.
                // Success also needs value to hold at least one entry, since the first is used.
                if ("0000".equals(model.error)){
                    setData(model.list,model.value.get(0));
                }else {
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                swipe.setRefreshing(false);
            }
        }));
    }

    private void setData(List<ApplyingFangan> list_dashifangan,ApplyingBase value) {
        // On an empty list the field and adapter keep their previous contents; only visibility
        // changes, showing the empty-state text instead.
        if(list_dashifangan.size()>0){
            recycler.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
            this.list_dashifangan = list_dashifangan;
            applingAdapter.setNewData(list_dashifangan);
        }else {
            recycler.setVisibility(View.GONE);
            tv_null.setVisibility(View.VISIBLE);
        }
        Picasso.with(getApplicationContext()).load(value.headImageUrl).resize(100,100).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(img_header);
        tv_name.setText(value.nickName);
        // validity_time needs at least ten characters; only the first ten follow the label.
        tv_apply_time.setText("考核截止日期:" + value.validity_time.substring(0,10));
        int level = value.xsdsGrade;
        img_level.setVisibility(View.VISIBLE);
        // Levels 0 to 4 each pick a badge image; any other value hides the badge, and the VISIBLE
        // call above shows it again on the next load.
        if (level==0){
            img_level.setImageResource(R.drawable.mine_shilian);
        }else if(level==1){
            img_level.setImageResource(R.drawable.mine_shaoxia);
        }else if(level==2){
            img_level.setImageResource(R.drawable.mine_daxia);
        }else if(level==3){
            img_level.setImageResource(R.drawable.mine_dashi);
        }else if(level==4){
            img_level.setImageResource(R.drawable.mine_zongshi);
        }else {
            img_level.setVisibility(View.GONE);
        }
        // Joins the two counts around a separator character, e.g. fd_count 8 and win_count 5 end
        // the text with "8中5".
        tv_current_zj.setText("当前战绩："+value.fd_count+"中"+value.win_count);
        tv_end.setText(value.ybAndDxqAndDq_count+"");
        tv_must.setText("注：考核期内最多发"+value.ybAndDxqAndDq_count+"单，中"+value.ybAndDxqAndDq_hit+"单即可成为心水大师");
        // The bar runs from 0 to the maximum count, so a maximum of 10 with 6 wins fills it to
        // 60%; ProgressBar clamps a win count above the maximum.
        progress.setMax(value.ybAndDxqAndDq_count);
        progress.setProgress(value.win_count);
    }

    /**
     * Builds a fresh request on each call from fixed actType and from values plus the current
     * userId.
     */
    public GetApplyingReq applyingReq(){
        GetApplyingReq req = new GetApplyingReq();
        req.actType = "157";
        req.from = "2";
        req.current_userId = userId;
        return req;
    }


    @Override
    public void onRefresh() {
        // A pull-down resends the same request, and onCompleted stops the spinner.
        loadData();
    }

    public void showMsg(String msg){
        ErrorUtil.makeToast(this,msg);
    }
}
