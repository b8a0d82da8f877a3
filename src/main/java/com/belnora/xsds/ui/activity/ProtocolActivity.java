/*
 * Shows a fixed web page in a WebView, using the shared web layout and a toolbar whose back arrow
 * finishes the activity. A WebChromeClient feeds load progress into a progress bar. When progress
 * reaches 100, it hides both the bar and a loading spinner.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.mvp.BasePresenter;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * User agreement (opened from the register page), the same web page as the platform protocol
 */
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.loading_view)
    SpinKitView mLoadingView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain all five bound ids (web, toolbar, title, progressbar,
        // loading_view), or binding throws on the next line.
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // the progress bar and spinner show until the page has loaded
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress ranges from 0 to 100, and each report moves the bar to that value.
                mProgressbar.setProgress(newProgress);
                // Only a report of exactly 100 hides the bar and the spinner; lower values leave
                // both visible.
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
        // The chrome client is set before loadUrl, so progress for this load is reported from its
        // start.
        web.loadUrl("http://service.example/html/yhxy.html");
    }
}
