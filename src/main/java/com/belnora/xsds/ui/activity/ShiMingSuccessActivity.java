/*
 * Shows the name and ID number stored for the first local user after verification succeeds. initUI
 * reads the "fromWhere" extra to decide whether bt_next is shown. It fills the two text views from
 * the database. Clicking bt_next opens ChooseTypeActivity without finishing this screen.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.BasePresenter;

public class ShiMingSuccessActivity extends BaseActivity implements  View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.bt_next)
    Button bt_next;

    private String fromWhere;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiming_success);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        fromWhere= (String) getIntent().getCharSequenceExtra("fromWhere");
        // Only the exact value "xieyi" makes bt_next visible. For null or any other value, the
        // layout's own visibility is kept.
        if("xieyi".equals(fromWhere)){
            bt_next.setVisibility(View.VISIBLE);
        }
        // This needs at least one stored user. ShiMingActivity saves the verified values into that
        // first row before opening this screen.
        UserInfo userInfo=DBManager.getInstance(getApplicationContext()).queryUserList().get(0);

        toolbar.setNavigationIcon(R.drawable.ic_left);
        bt_next.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Empty or null values leave the layout's placeholder text in place.
        if(!TextUtils.isEmpty(userInfo.getRealName())){
            tv_name.setText(userInfo.getRealName());
        }

        if(!TextUtils.isEmpty(userInfo.getIdNumber())){
            tv_idcard.setText(userInfo.getIdNumber());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                startActivity(new Intent(this,ChooseTypeActivity.class));
                break;
            default:
                break;
        }
    }
}
