/*
 * Shows the platform agreement page in a WebView with two buttons. The back arrow and the decline
 * button both close the screen. Agreeing sends a user who has both a real name and an ID number to
 * ChooseTypeActivity, and any other user to ShiMingActivity with fromWhere set to "xieyi".
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.BasePresenter;

/**
 * 平台协议
 */
public class PlatformProtocolActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.bt_zaixiangxiang) Button bt_zaixiangxiang;
    @BindView(R.id.bt_agree) Button bt_agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingtaixieyi);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The page is loaded once, in onCreate.
        webview.loadUrl("http://service.example/html/yhxy.html");
        bt_zaixiangxiang.setOnClickListener(this);
        bt_agree.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_zaixiangxiang:
                finish();
                break;
            case R.id.bt_agree:
                // Reads the first stored user; expects at least one row.
                UserInfo userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
                if (!TextUtils.isEmpty(userInfo.getRealName())&&!TextUtils.isEmpty(userInfo.getIdNumber())){
                    Intent intent = new Intent(this,ChooseTypeActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(this,ShiMingActivity.class);
                    intent.putExtra("fromWhere","xieyi");
                    startActivity(intent);
                }

                break;
        }
    }
}
