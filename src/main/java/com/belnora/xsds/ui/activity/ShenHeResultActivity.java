/*
 * Shows the result of an application review, based on an ApplyProgress object passed in the
 * launching intent. onCreate inflates the layout, binds the views with ButterKnife and calls
 * initUI. initUI stores the object in applyProgress and sets the views from its status. onClick
 * later reads the same field to decide whether the button opens PlatformProtocolActivity, so
 * initUI must run before any click.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.model.response.ApplyProgress;
import com.belnora.xsds.mvp.BasePresenter;

public class ShenHeResultActivity extends BaseActivity implements  View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.bt_type)
    Button bt_type;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    private ApplyProgress applyProgress;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so null is returned to the base class.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenhe_result);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // The launching intent must carry a Parcelable ApplyProgress under "applyProgress". The
        // status checks below dereference it without a null check.
        applyProgress=getIntent().getExtras().getParcelable("applyProgress");
        toolbar.setNavigationIcon(R.drawable.ic_left);
        bt_type.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Status 1 hides ll_layout and shows ll_loading. Statuses 3 and 5 show the grey logo,
        // their own header text, the reason and a retry label. Any other status leaves every view
        // as the layout defines it.
        if(applyProgress.status==1){
            ll_layout.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
        }else if(applyProgress.status==3){
            img_logo.setImageResource(R.drawable.xinshuidashi_hui);
            tv_result.setText("资料审核失败");
            // tv_reason is overwritten only when content has text. For null or "" it keeps the
            // layout's text.
            if(!TextUtils.isEmpty(applyProgress.content)){
                tv_reason.setText(applyProgress.content );
            }
            tv_result.setTextColor(Color.parseColor("#333333"));
            bt_type.setText("重新申请");
        }else if(applyProgress.status==5){
            img_logo.setImageResource(R.drawable.xinshuidashi_hui);
            tv_result.setText("试炼审核失败");
            if(!TextUtils.isEmpty(applyProgress.content)){
                tv_reason.setText(applyProgress.content );
            }
            tv_result.setTextColor(Color.parseColor("#333333"));
            bt_type.setText("重新申请");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_type:
                // Only statuses 3 and 5 open PlatformProtocolActivity, and both open it the same
                // way. For any other status, such as 1, the click does nothing. This activity is
                // not finished, so Back returns to it.
                if(applyProgress.status==3){
                    startActivity(new Intent(this,PlatformProtocolActivity.class));
                }else if(applyProgress.status==5){
                    startActivity(new Intent(this,PlatformProtocolActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
