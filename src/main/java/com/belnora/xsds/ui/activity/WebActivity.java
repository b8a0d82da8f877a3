/*
 * Loads a page whose address and title come from the "url" and "title" extras, and lets the user
 * share it. onCreate registers with EventBus and reads the extras. initUI then sets up the toolbar
 * menu, the bottom share dialog, two share managers and a JavaScript-enabled WebView, and onCreate
 * loads url. A choice in the share dialog arrives as a ShareWebEvent. onEvent builds a ShareInfo
 * from the current title and url and passes it to the matching share manager, the clipboard or the
 * system chooser. The bus registration is undone in onDestroy.
 */
package com.belnora.xsds.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.event.ShareWebEvent;
import com.belnora.xsds.model.MyConfig;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.view.dialog.ShareDialog;
import com.chochio.thirdlogin.model.ShareInfo;
import com.chochio.thirdlogin.share.QQShareManager;
import com.chochio.thirdlogin.weibo.SinaShareManager;
import com.chochio.thirdlogin.weichat.WeChatShareManager;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Web page: extras "url" and "title" (banners, index, news); the top right shares the page
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.loading_view)
    SpinKitView mLoadingView;

    private String url;
    private ShareDialog shareDialog;
    private QQShareManager qqShareManager;
    private SinaShareManager sinaShareManager;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Registering here, before any share can be chosen, lets onEvent receive the dialog's
        // events. The matching unregister in onDestroy removes the bus's reference to this
        // activity.
        EventBus.getDefault().register(this);
        // Kept in a field because loadUrl, shareInfo and the copy and system-share cases all reuse
        // it.
        url = getIntent().getStringExtra("url");
        title.setText(getIntent().getStringExtra("title"));
        initUI();
        web.loadUrl(url);
    }

    private void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.inflateMenu(R.menu.detail_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // ShareDialog posts ShareWebEvent for the class name "WebActivity"
        shareDialog = new ShareDialog(this, getClass().getSimpleName());
        // The dialog's window is set to the bottom edge with the animBottom animations before it
        // is ever shown.
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animBottom);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.share) {
                    shareDialog.show();
                }
                // Returning true marks every menu click as handled, not only the share item.
                return true;
            }
        });
        // Both managers live in fields, and onNewIntent hands incoming intents to
        // sinaShareManager. The manager used in the two 903/904 cases of onEvent is instead
        // created on each share.
        qqShareManager = new QQShareManager(this);
        sinaShareManager = new SinaShareManager(this);

        web.getSettings().setJavaScriptEnabled(true);
        // links in the page open here too
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows newProgress from 0 to 100. At exactly 100 both the bar and the
                // spinner are hidden, and nothing in this class shows them again for later pages.
                mProgressbar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Built on each share from the title view's current text and url, with fixed summary and image
     * values from MyConfig and the launcher icon decoded as the bitmap.
     */
    private ShareInfo shareInfo() {
        ShareInfo info = new ShareInfo();
        info.setTitle(title.getText().toString());
        info.setSummary(MyConfig.SHARE_WEB);
        info.setTargetUrl(url);
        info.setImageUrl(MyConfig.LOGO_IMGURL);
        info.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        return info;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every intent delivered to this running instance is passed to sinaShareManager.
        sinaShareManager.handleIntent(intent);
    }

    @Subscribe
    public void onEvent(ShareWebEvent event) {
        // Each event code selects one share target, and codes outside 901 to 907 are ignored.
        switch (event.eventType) {
            case 901://QQ
                qqShareManager.share(shareInfo(), 2);
                break;
            case 902:// QQ zone
                qqShareManager.share(shareInfo(), 1);
                break;
            case 903:// WeChat
                new WeChatShareManager(this).share(shareInfo(), 0, 3);
                break;
            case 904:// WeChat moments
                new WeChatShareManager(this).share(shareInfo(), 1, 3);
                break;
            case 905:// Sina Weibo
                sinaShareManager.share(shareInfo(), 3);
                break;
            case 906:// copy link
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
                break;
            case 907:// system share
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the fixed summary followed directly by url, with no separator
                // between them.
                sendIntent.putExtra(Intent.EXTRA_TEXT, MyConfig.SHARE_WEB + url);
                startActivity(Intent.createChooser(sendIntent, null));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
