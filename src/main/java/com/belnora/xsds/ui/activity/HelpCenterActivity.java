/*
 * Shows the help-centre web page under a toolbar whose back icon closes the screen.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.mvp.BasePresenter;

/**
 * Help centre (opened from the Mine page)
 */
public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        ButterKnife.bind(this);
        // The title is set in code, as this screen uses the shared activity_page layout.
        toolbar.setTitle("帮助中心");
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Like the platform protocol page, shows the service's html page
        webview.loadUrl("http://service.example/html/bzzx.html");
    }
}
