/*
 * Runs the login screen, which offers two panels flipped by a card animation (phone plus SMS code,
 * or phone plus password) and sign-in through QQ, Weibo and WeChat. Clicks and the Enter key are
 * checked here and turned into request objects. Each request's key field is an MD5 over some of
 * its other fields. The requests go to LoginPresenter, which reports back through the LoginView
 * methods further down: messages, hiding the progress dialog, starting the resend countdown, and
 * closing or returning. The state field decides which panel login() reads. WeChat results arrive
 * later through EventBus rather than through a callback.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.event.WeChartLoginEvent;
import com.belnora.xsds.model.request.CodeLoginReq;
import com.belnora.xsds.model.request.PswLoginReq;
import com.belnora.xsds.model.request.SendCodeReq;
import com.belnora.xsds.model.request.ThirdLoginReq;
import com.belnora.xsds.mvp.activitymvp.login.LoginPresenter;
import com.belnora.xsds.mvp.activitymvp.login.LoginView;
import com.belnora.xsds.utils.FlipCardAnimation;
import com.belnora.xsds.utils.MD5;
import com.belnora.xsds.utils.RegexUtils;
import com.belnora.xsds.view.ClearEditText;
import com.belnora.xsds.view.error.ErrorUtil;
import com.chochio.thirdlogin.config.ThirdLoginConfig;
import com.chochio.thirdlogin.listener.QQLoginListener;
import com.chochio.thirdlogin.listener.WeiboLoginListener;
import com.chochio.thirdlogin.model.QQLoginInfo;
import com.chochio.thirdlogin.share.QqLoginManager;
import com.chochio.thirdlogin.weibo.WeiboLoginManager;
import com.chochio.thirdlogin.weibo.WeiboUserInfo;
import com.chochio.thirdlogin.weichat.WeChatLoginManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, View.OnKeyListener, LoginView {

    /**
     * These fields must stay non-private because LoginActivity_ViewBinding assigns them directly
     * from the same package when ButterKnife.bind runs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_code)
    RadioButton rb_code;
    @BindView(R.id.rb_psw)
    RadioButton rb_psw;
    @BindView(R.id.rl_controller)
    RelativeLayout rl_controller;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.bt_send_code)
    Button bt_send_code;
    @BindView(R.id.rl_account)
    RelativeLayout rl_account;
    @BindView(R.id.et_account)
    ClearEditText et_account;
    @BindView(R.id.et_psw)
    ClearEditText et_psw;
    @BindView(R.id.img_eye)
    ImageView img_eye;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.tv_forgetpsw)
    TextView tv_forgetpsw;
    @BindView(R.id.img_qq)
    ImageView img_qq;
    @BindView(R.id.img_wx)
    ImageView img_wx;
    @BindView(R.id.img_wb)
    ImageView img_wb;
    /**
     * Resend countdown for the SMS button; it is created in setClickListener and cancelled in
     * onDestroy, so it is null until onCreate has reached that point.
     */
    private TimeCount time;
    FlipCardAnimation animation;

    /**
     * 0 means the code panel (rl_code) is in use and 1 the password panel (rl_account); login()
     * and the radio-button handlers branch on it.
     */
    private int state = 0;//判断当前在哪一页
    /**
     * 0 while the password is masked and 1 while it is shown as plain text; img_eye toggles it.
     */
    private int eye = 0;//判断眼睛
    private QqLoginManager mQqLoginManager;
    private WeiboLoginManager mWeiboLoginManager;
    private WeChatLoginManager mWeiChatLoginManager;
    /**
     * Read from the launching Intent with a default of 0; setBuyBack compares it to 101 to decide
     * whether to return a result.
     */
    private int fromWhere;//从哪来的

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window pans rather than resizes when the keyboard opens, and on Lollipop and later
        // the content is laid out behind the status bar; both window settings are applied before
        // the layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//设置全屏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Must follow setContentView so the bound views exist; every later step in onCreate
        // touches those fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the WeChat login result reaches event()
        // only while this registration is active.
        EventBus.getDefault().register(this);
        //状态栏颜色
        changeStatusBarColor();
        //判断是不是在新书单点击的
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        //初始化第三方登录配置
        initThirdLogin();
        //点击事件
        setClickListener();
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect when the window draws system bar backgrounds, so
            // the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * 初始化第三方登录配置
     */
    private void initThirdLogin() {
        // Configuration is set before either the QQ or the Weibo manager is constructed; the
        // WeChat manager is not built here but created anew on each WeChat click.
        ThirdLoginConfig.setWeChatAppId("");
        ThirdLoginConfig.setWeiboConfig("", "");
        ThirdLoginConfig.setQqAppId("");
        //创建QQ登录器
        mQqLoginManager = new QqLoginManager(this);
        //创建微博登录器
        mWeiboLoginManager = new WeiboLoginManager(this);
    }

    private void setClickListener() {
        //默认app向左的箭头
        toolbar.setNavigationIcon(R.drawable.ic_left);
        //右边的注册,字体
        toolbar.inflateMenu(R.menu.login_menu);
        rb_code.setOnClickListener(this);
        rb_psw.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        bt_send_code.setOnClickListener(this);
        img_eye.setOnClickListener(this);
        img_qq.setOnClickListener(this);
        img_wx.setOnClickListener(this);
        img_wb.setOnClickListener(this);
        tv_forgetpsw.setOnClickListener(this);
        //倒计时
        time = new TimeCount(60000, 1000);
        // Pressing Enter in either the code field or the password field submits through onKey.
        et_code.setOnKeyListener(this);
        et_psw.setOnKeyListener(this);
        //关闭页面
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //注册点击事件
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only action_settings opens registration, but every item click is reported as
                // handled by returning true.
                switch (item.getItemId()) {
                    case R.id.action_settings:
                        startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send_code:
                // Emptiness is checked before format, so an empty field gets its own message
                // before RegexUtils is consulted.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ErrorUtil.makeToast(getApplicationContext(), "手机号不能为空");
                } else if (!RegexUtils.isMobileNO(et_phone.getText().toString())) {
                    ErrorUtil.makeToast(getApplicationContext(), "请输入正确的手机号码");
                } else {
                    progress.setMessage("");
                    progress.show();
                    SendCodeReq sendCodeReq = new SendCodeReq();
                    sendCodeReq.actType = "105";
                    sendCodeReq.mobile = et_phone.getText().toString();
                    sendCodeReq.sendType = "1";
                    // The key is the MD5 of from, mobile and sendType joined as strings in that
                    // order; reordering or changing any piece changes the key. The progress dialog
                    // stays up until the presenter calls hideProgress.
                    sendCodeReq.key = MD5.md5(sendCodeReq.from + sendCodeReq.mobile + sendCodeReq.sendType + "");
                    mvpPresenter.sendCode(sendCodeReq);
                }
                break;
            case R.id.img_wx:
                //微信登录
                progress.show();
                // The dialog shown here is not dismissed in this branch; it waits for event() to
                // receive the WeChartLoginEvent.
                mWeiChatLoginManager = new WeChatLoginManager(this);
                mWeiChatLoginManager.login();
                break;
            case R.id.rb_code:
                // A flip happens only on an actual panel change, so clicking the already selected
                // button does nothing. The code panel flips with +180 degrees and the password
                // panel with -180, so the card turns in opposite directions.
                if (state != 0) {
                    state = 0;
                    startAnimation(animation, rl_controller, rl_code, rl_account, state, 180);
                }
                break;
            case R.id.rb_psw:
                if (state != 1) {
                    state = 1;
                    startAnimation(animation, rl_controller, rl_code, rl_account, state, -180);
                }
                break;
            case R.id.img_eye:
                if (eye == 0) {
                    img_eye.setImageResource(R.drawable.eye_red);
                    // Switching the input type between visible-password and password shows or
                    // masks the text, and eye records the current mode for the next click.
                    et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eye = 1;
                } else {
                    img_eye.setImageResource(R.drawable.eye_nor);
                    et_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eye = 0;
                }
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_forgetpsw:
                //忘记密码
                startActivity(new Intent(getApplicationContext(), FindPswActivity.class));
                break;
            case R.id.img_qq:
                progress.show();
                // On success the dialog stays visible until the presenter responds; only the error
                // and cancel callbacks dismiss it here.
                mQqLoginManager.login(new QQLoginListener() {
                    @Override
                    public void onComplete(QQLoginInfo info) {
                        Log.d("mQqLoginManager", "userInfo:" + info);
                        // Builds the third-party request from the QQ open id, nickname and avatar;
                        // thirdType marks the provider, and the Weibo branch below uses a
                        // different value.
                        ThirdLoginReq req = new ThirdLoginReq();
                        req.actType = "110";
                        req.thirdType = "2";//qq
                        req.thirdUserId = info.getOpenId();//第三方用户id
                        req.channel = "0";
                        req.nickName = info.getNickName();//第三方用户名称
                        req.headImageUrl = info.getHeadIcon();//第三方头像
                        mvpPresenter.thirdLogin(req);
                    }

                    @Override
                    public void onError() {
                        Log.d("mQqLoginManager", "onError:");
                        progress.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        Log.d("mQqLoginManager", "onCancel:");
                        progress.dismiss();
                    }
                });
                break;
            case R.id.img_wb:
                progress.show();
                mWeiboLoginManager.login(new WeiboLoginListener() {
                    @Override
                    public void onComplete(WeiboUserInfo userInfo) {
                        Log.d("MainActivity", "user:" + userInfo);
                        // Same request as the QQ branch, filled from the Weibo uid, screen name
                        // and avatar URL.
                        ThirdLoginReq req = new ThirdLoginReq();
                        req.actType = "110";
                        req.thirdType = "3";//微博
                        req.thirdUserId = userInfo.uid;//第三方用户id
                        req.channel = "0";
                        req.nickName = userInfo.screenName;//第三方用户名称
                        req.headImageUrl = userInfo.avatarUrl;//第三方头像
                        mvpPresenter.thirdLogin(req);
                    }

                    @Override
                    public void onError() {
                        progress.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        progress.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread; a null thirdLoginReq
     * only dismisses the dialog and sends nothing.
     */
    @Subscribe
    public void event(WeChartLoginEvent weChartLoginEvent) {
        //微信返回的结果
        progress.dismiss();
        //微信登录
        if (weChartLoginEvent.thirdLoginReq != null) {
            mvpPresenter.thirdLogin(weChartLoginEvent.thirdLoginReq);
        }
    }

    /**
     * 登录
     */
    private void login() {
        // State 0 validates the code panel; any other value validates the password panel.
        if (state == 0) {
            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                ErrorUtil.makeToast(getApplicationContext(), "手机号不能为空");
            } else if (TextUtils.isEmpty(et_code.getText().toString())) {
                ErrorUtil.makeToast(getApplicationContext(), "验证码不能为空");
            } else {
                String phone = et_phone.getText().toString().trim();
                String code = et_code.getText().toString();
                // The trimmed phone is what the regex checks and what the request carries. The
                // code must be exactly 6 characters, so for example 12345 is rejected before any
                // request is built.
                if (!RegexUtils.isMobileNO(phone)) {
                    ErrorUtil.makeToast(getApplicationContext(), "请输入正确的手机号码");
                } else if (code.length() != 6) {
                    ErrorUtil.makeToast(getApplicationContext(), "");
                } else {
                    progress.setMessage("");
                    progress.show();
                    CodeLoginReq req = new CodeLoginReq();
                    req.actType = "106";
                    req.mobile = phone;
                    req.channel = "0";
                    req.code = code;
                    // This key hashes channel, code, from and mobile concatenated in that order,
                    // unlike the send-code key, which uses from, mobile and sendType.
                    req.key = MD5.md5(req.channel + req.code + req.from + req.mobile + "");
                    //调用登录接口
                    mvpPresenter.codeLogin(req);
                }
            }
        } else {
            // Password mode applies the phone checks to et_account and needs at least 6 password
            // characters; for example abc12 is refused.
            if (TextUtils.isEmpty(et_account.getText().toString())) {
                ErrorUtil.makeToast(getApplicationContext(), "手机号不能为空");
            } else if (et_psw.getText().toString().length() < 6) {
                ErrorUtil.makeToast(getApplicationContext(), "密码最少为6位数");
            } else if (TextUtils.isEmpty(et_psw.getText().toString())) {
                ErrorUtil.makeToast(getApplicationContext(), "密码不能为空");
            } else {
                String phone = et_account.getText().toString().trim();
                String psw = et_psw.getText().toString();
                if (!RegexUtils.isMobileNO(phone)) {
                    ErrorUtil.makeToast(getApplicationContext(), "请输入正确的手机号码");
                } else {
                    progress.setMessage("");
                    progress.show();
                    PswLoginReq req = new PswLoginReq();
                    req.actType = "107";
                    req.mobile = phone;
                    req.password = psw;
                    // This key covers from, mobile and password in that order.
                    req.key = MD5.md5(req.from + req.mobile + req.password + "");
                    //调用登录接口
                    mvpPresenter.pswLogin(req);
                }
            }
        }
    }


    /**
     * 动画
     */
    private void startAnimation(FlipCardAnimation animation, RelativeLayout rl_controller, RelativeLayout rl_code,
                                RelativeLayout rl_account, final int position, int toDegrees) {
        // An animation that is passed in is reused after setCanContentChange; otherwise a new one
        // is built and started.
        if (animation != null) {
            animation.setCanContentChange();
            rl_controller.startAnimation(animation);
        } else {
            // The pivot is the centre of rl_controller, so a 720x400 layout flips around (360,
            // 200). The layout must already be measured, because before that getWidth and
            // getHeight return 0.
            int midX = rl_controller.getWidth() / 2;
            int midY = rl_controller.getHeight() / 2;
            animation = new FlipCardAnimation(0, toDegrees, midX, midY);
            // Anticipate-overshoot swings the card slightly back before the flip and past the end
            // before it settles. With fillAfter false, the view returns to its unrotated state
            // when the 500 ms run ends.
            animation.setInterpolator(new AnticipateOvershootInterpolator());
            animation.setDuration(500);
            animation.setFillAfter(false);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    ((FlipCardAnimation) animation).setCanContentChange();
                }
            });
            // The panels swap at the content-change point of the flip, not at its end. The
            // listener uses the activity's own fields because parameters with the same names
            // shadow them, and position is final so the listener can capture it.
            animation.setOnContentChangeListener(new FlipCardAnimation.OnContentChangeListener() {
                @Override
                public void contentChange() {
                    if (position == 0) {
                        LoginActivity.this.rl_code.setVisibility(View.VISIBLE);
                        LoginActivity.this.rl_account.setVisibility(View.GONE);
                    } else if (position == 1) {
                        LoginActivity.this.rl_code.setVisibility(View.GONE);
                        LoginActivity.this.rl_account.setVisibility(View.VISIBLE);
                    }
                }
            });
            rl_controller.startAnimation(animation);
        }
    }

    /**
     * The LoginView callbacks from here down are how the presenter reports results back to this
     * screen.
     */
    @Override
    public void showMessage(String msg) {
        ErrorUtil.makeToast(this, msg);
    }

    @Override
    public void hideProgress() {
        // Each progress.show() in onClick and login() depends on this method or on a provider's
        // failure callback to be dismissed.
        progress.dismiss();
    }

    @Override
    public void clodePage() {
        finish();
    }

    @Override
    public void setThirdInfo(String imgUrl, String name, String type, String id) {
        // The four provider details travel as the extras headImg, nickName, thirdType and thirdId,
        // and this screen stays open underneath.
        Intent intent = new Intent(getApplicationContext(), MakeThirdLoginInfoActivity.class);
        intent.putExtra("headImg", imgUrl);
        intent.putExtra("nickName", name);
        intent.putExtra("thirdType", type);
        intent.putExtra("thirdId", id);
        startActivity(intent);
    }

    /**
     * Both branches finish the activity; they differ only in whether result code 101 goes back to
     * the caller, which happens when the Intent carried fromWhere 101.
     */
    @Override
    public void setBuyBack() {
        //是不是从新手单过来的
        if (fromWhere == 101) {
            //回退
            setResult(101, new Intent(this, XinShuiDanNoPayActivity.class));
            finish();
        } else {
            clodePage();
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Built with 60000 ms and 1000 ms, so it ticks about once a second for one minute.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the minute is up, the button becomes clickable again with its normal
            // background.
            bt_send_code.setText("");
            bt_send_code.setClickable(true);
            bt_send_code.setBackgroundResource(R.drawable.send_code_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled and greyed on every tick, and its label shows whole seconds
            // left by integer division; for example, 59400 ms shows 59.
            bt_send_code.setClickable(false);
            bt_send_code.setBackgroundResource(R.drawable.gray_bg);
            bt_send_code.setText(millisUntilFinished / 1000 + "");
        }
    }

    @Override
    public void startTime() {
        // Nothing in this class calls this method, so the countdown starts only when it is invoked
        // through LoginView.
        time.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the Weibo manager and to the Tencent SDK; the listener given to
        // Tencent here only logs.
        mWeiboLoginManager.onActivityResult(requestCode, resultCode, data);
        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.d("", "onComplete:");
            }

            @Override
            public void onError(UiError uiError) {
                Log.d("", "onError:");
            }

            @Override
            public void onCancel() {
                Log.d("", "onCancel:");
            }
        });
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of Enter is consumed and can trigger login; the key-up and every other
        // key return false and pass through to the field.
        if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            //输入法处于活动状态时登录
            InputMethodManager manager = (InputMethodManager) view.getContext()
                    .getSystemService(INPUT_METHOD_SERVICE);
            // isActive is called without a view, so login runs whenever any view has the input
            // method active.
            if (manager.isActive()) {
                login();
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets EventBus drop its reference to this activity, and cancelling the
        // timer stops onTick from updating the button of a destroyed screen.
        EventBus.getDefault().unregister(this);
        time.cancel();
    }
}
