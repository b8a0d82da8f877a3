/*
 * Screen that lets the user share an invitation link through QQ, WeChat, Weibo, the clipboard or
 * the system share sheet. onCreate binds the views, registers with EventBus, loads the locally
 * stored user list and sets up the QQ and Weibo share managers. The share button only opens a
 * ShareDialog; the channel itself is picked in onEvent when a ShareFriendsEvent arrives. Each
 * channel builds its own ShareInfo and appends the first stored user's id to the link when one
 * exists. QQ results come back through this class's IUiListener methods, and Weibo results through
 * an anonymous DoneListener and, via onNewIntent, the Weibo manager's intent handling.
 */
package com.belnora.xsds.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.event.ShareFriendsEvent;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.view.dialog.ShareDialog;
import com.chochio.thirdlogin.config.ThirdLoginConfig;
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

/**
 * Acts as its own click listener for the share button and as the QQ SDK's IUiListener, so QQ share
 * outcomes land in onComplete, onError and onCancel below.
 */
public class ShareFriendsActivity extends BaseActivity implements View.OnClickListener, IUiListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bt_share)
    Button bt_share;
    private ShareDialog shareDialog;
    /**
     * Only the first entry is ever read; an empty list makes every channel fall back to the link
     * without a uid parameter.
     */
    private List<UserInfo> userInfos;

    /**
     * No presenter is used; this screen calls the share managers directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private QQShareManager qqShareManager;
    /**
     * Stays null until a WeChat event (403 or 404) creates it, because initThird builds only the
     * QQ and Weibo managers; wxShare must not run before that assignment.
     */
    private WeChatShareManager weiChatShareManager;
    private SinaShareManager sinaShareManager;

    /**
     * ButterKnife.bind must run before initUI, which touches toolbar and bt_share. Registering
     * with EventBus here pairs with the unregister in onDestroy, so events reach this screen for
     * its whole lifetime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initUI();
        initThird();
    }

    private void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_share.setOnClickListener(this);
        // Loaded once per onCreate and not reloaded, so the uid used in every share link is the
        // one stored when the screen opened.
        userInfos = DBManager.getInstance(getApplicationContext()).queryUserList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_share:
                // A fresh dialog is created on every click and given this activity's simple class
                // name, then pinned to the bottom of the screen with the bottom animation before
                // it is shown.
                shareDialog = new ShareDialog(this,getClass().getSimpleName());
                Window window = shareDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.animBottom);
                shareDialog.show();
                break;
        }
    }

    /**
     * Sets the share library's global configuration before the QQ and Weibo managers are
     * constructed; the WeChat manager is created per event in onEvent instead.
     */
    private void initThird() {
        // third-party SDK configuration
        ThirdLoginConfig.init("");
        ThirdLoginConfig.setAppKeys("", "");
        ThirdLoginConfig.setAppId("");
        qqShareManager = new QQShareManager(this);
        sinaShareManager = new SinaShareManager(this);
        // Passing this routes QQ results to the IUiListener callbacks at the bottom of the class.
        qqShareManager.setListener(this);
        sinaShareManager.setListener(new DoneListener() {
            @Override
            public void onComplete() {
                Toast.makeText(ShareFriendsActivity.this, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                Toast.makeText(ShareFriendsActivity.this, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(ShareFriendsActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // share 系列代码
    private void qShare(int type) {
        // Builds a QQ share with title, summary, target link and image, then hands it to the QQ
        // manager with the type chosen in onEvent: 401 passes 2 and 402 passes 1.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle("想中奖，上心水大师APP。");
        shareInfo.setSummary("竞彩赛事风云再起 ；五大联赛、世界足坛，看心水大师众多专家大咖精准预测。");
        // Example: if the first stored user has id 42, the target link ends with a uid=42 query
        // parameter; with no stored user the parameter is left off.
        if (userInfos.size() > 0) {
            shareInfo.setTargetUrl("http://m.share-app.example/invite?uid=" + userInfos.get(0).getUserId());
        } else {
            shareInfo.setTargetUrl("http://m.share-app.example/invite");
        }
        shareInfo.setImageUrl("http://m.share-app.example/images/ic_launcher.png");

        // Besides the single image URL, the QQ share also gets a two-entry image list whose
        // entries are both the launcher image.
        ArrayList<String> list = new ArrayList<>();
        list.add("http://m.share-app.example/images/ic_launcher.png");
        list.add("http://m.share-app.example/images/ic_launcher.png");
        shareInfo.setImageUrls(list);

        qqShareManager.share(shareInfo, type);
    }

    /**
     * Uses the same title, summary and link rules as qShare, but also supplies the launcher icon
     * as a decoded bitmap. The WeChat manager gets the event's type (403 passes 0, 404 passes 1)
     * plus a fixed 3. It relies on onEvent having just assigned weiChatShareManager.
     */
    private void wxShare(int type) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle("想中奖，上心水大师APP。");
        shareInfo.setSummary("竞彩赛事风云再起 ；五大联赛、世界足坛，看心水大师众多专家大咖精准预测。");
        if (userInfos.size() > 0) {
            shareInfo.setTargetUrl("http://m.share-app.example/invite?uid=" + userInfos.get(0).getUserId());
        } else {
            shareInfo.setTargetUrl("http://m.share-app.example/invite");
        }
        shareInfo.setImageUrl("http://m.share-app-cn.example/images/ic_launcher.png");

        shareInfo.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        weiChatShareManager.share(shareInfo, type, 3);
    }

    /**
     * Swaps the texts compared with qShare: the summary carries the slogan plus the full
     * invitation link, and the title carries the longer description. The link, image URL and
     * bitmap follow the same rules as wxShare.
     */
    public void sinaShare() {
        ShareInfo shareInfo = new ShareInfo();
        if (userInfos.size() > 0) {
            shareInfo.setSummary("想中奖，上心水大师APP。http://m.share-app.example/invite?uid=" + userInfos.get(0).getUserId());
        } else {
            shareInfo.setSummary("想中奖，上心水大师APP。http://m.share-app.example/invite");
        }

        shareInfo.setTitle("竞彩赛事风云再起 ；五大联赛、世界足坛，看心水大师众多专家大咖精准预测。");
        if (userInfos.size() > 0) {
            shareInfo.setTargetUrl("http://m.share-app.example/invite?uid=" + userInfos.get(0).getUserId());
        } else {
            shareInfo.setTargetUrl("http://m.share-app.example/invite");
        }
        shareInfo.setImageUrl("http://m.share-app.example/images/ic_launcher.png");
        shareInfo.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        sinaShareManager.share(shareInfo, 3);
    }

    /**
     * Passes each new intent to the Weibo manager so it can read a share result delivered back to
     * this activity; the toast only signals that the callback ran.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Toast.makeText(this, "onNewIntent", Toast.LENGTH_SHORT).show();
        sinaShareManager.handleIntent(intent);
    }

    /**
     * Dispatches on event.eventType: codes 401 to 407 pick the channel, and any other value is
     * ignored. With no threadMode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(ShareFriendsEvent event) {
        switch (event.eventType) {
            case 401://QQ
                qShare(2);
                break;
            case 402://QQ
                qShare(1);
                break;
            case 403://微信
                // A fresh WeChat manager is created for each WeChat share and assigned before
                // wxShare reads it.
                weiChatShareManager = new WeChatShareManager(this);
                wxShare(0);
                break;
            case 404://微信
                weiChatShareManager = new WeChatShareManager(this);
                wxShare(1);
                break;
            case 405://新浪微博
                sinaShare();
                break;
            case 406://复制链接
                // Copies the slogan plus invitation link as plain text, using the same first-user
                // uid rule, and confirms with a long toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (userInfos.size() > 0) {
                    cmb.setText("想中奖，上心水大师APP。http://m.share-app.example/invite?uid=" + userInfos.get(0).getUserId());
                } else {
                    cmb.setText("想中奖，上心水大师APP。http://m.share-app.example/invite");
                }
                Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
                break;
            case 407://系统分享
                // Sends the same text as the clipboard branch through a chooser, so the user can
                // pick any app that accepts text/plain.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, userInfos.size() > 0 ? "想中奖，上心水大师APP。http://m.share-app.example/invite?uid=" + userInfos.get(0).getUserId() : "想中奖，上心水大师APP。http://m.share-app.example/invite");
                startActivity(Intent.createChooser(sendIntent, ""));
                break;
        }
    }

    /**
     * QQ share outcome callbacks; each one only shows a short toast.
     */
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

    /**
     * Balances the register in onCreate so the bus stops delivering events to, and holding, the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
