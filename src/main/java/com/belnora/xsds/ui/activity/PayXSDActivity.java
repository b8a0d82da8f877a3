/*
 * Lets the user buy one XinShuiDan scheme with coin balance, a free coupon, Alipay or WeChat Pay.
 * onCreate binds the views and registers on EventBus. initUI reads the scheme from the launching
 * Intent and the first stored user, and loadData then asks the server for coupons and picks a
 * default payType. Tapping a row changes payType, and the pay button routes by it to
 * payXinShuiDan, alipay or wxpay, each of which signs its request with an MD5 key. Coin and coupon
 * purchases finish in their own callback, Alipay returns through payResult, and WeChat returns
 * through a WXPayEvent. Every success posts ShareFangAnEvent(308) and closes the screen after 700
 * ms.
 */
package com.belnora.xsds.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.event.ShareFangAnEvent;
import com.belnora.xsds.event.WXPayEvent;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.GetCouponReq;
import com.belnora.xsds.model.request.OnlinePayReq;
import com.belnora.xsds.model.request.XinShuiDanPayReq;
import com.belnora.xsds.model.response.AliPayRes;
import com.belnora.xsds.model.response.BuyXSDRes;
import com.belnora.xsds.model.response.Coupon;
import com.belnora.xsds.model.response.CouponRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.WXPay;
import com.belnora.xsds.model.response.WXPayRes;
import com.belnora.xsds.model.response.XinShuiDan;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.MD5;
import com.belnora.xsds.utils.PayResult;
import com.belnora.xsds.view.CustomProgress;
import com.belnora.xsds.view.dialog.PayResultDialog;
import com.belnora.xsds.view.error.ErrorUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PayXSDActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.tv_free)
    TextView tv_free;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.rl_fact)
    RelativeLayout rl_fact;
    @BindView(R.id.tv_fact)
    TextView tv_fact;
    @BindView(R.id.ll_payType)
    LinearLayout ll_payType;
    @BindView(R.id.rl_xsb)
    RelativeLayout rl_xsb;
    @BindView(R.id.tv_balance_mark)
    TextView tv_balance_mark;
    @BindView(R.id.img_xsb_select)
    ImageView img_xsb_select;
    @BindView(R.id.rl_ali)
    RelativeLayout rl_ali;
    @BindView(R.id.img_ali_select)
    ImageView img_ali_select;
    @BindView(R.id.rl_wx)
    RelativeLayout rl_wx;
    @BindView(R.id.img_wx_select)
    ImageView img_wx_select;


    @BindView(R.id.bt_pay)
    Button bt_pay;

    /**
     * Scheme being bought, read from the Intent in initUI. Its disCoin is the price and its
     * schemeId identifies it in every request.
     */
    private XinShuiDan xinShuiDan;
    /**
     * First stored user, cached in initUI. alipay and wxpay take the user id and initUI takes the
     * balance from here, while loadData and payXinShuiDan query the database again.
     */
    private UserInfo userInfo;
    /**
     * Coupon to spend. "0" means none; any other value is the first coupon returned by loadData,
     * and it decides whether payXinShuiDan charges coins.
     */
    private String couponDetailId = "0";
    /**
     * Coupons from the last loadData reply. Only the first entry is ever used.
     */
    private ArrayList<Coupon> list = new ArrayList<>();
    // 0 = coin balance, 1 = Alipay, 2 = WeChat Pay, 3 = free coupon
    private int payType = -1;

    /**
     * No presenter is created; this screen calls apiService directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_xsd);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so event() receives WeChat results only
        // while the screen exists.
        EventBus.getDefault().register(this);

        // initUI must run first, because loadData reads xinShuiDan at once and reads userInfo in
        // its callback.
        initUI();
        loadData();

    }

    private void initUI() {
        // The scheme must be supplied by the launcher, since initUI and loadData dereference it
        // without a null check.
        xinShuiDan = getIntent().getParcelableExtra("");
        List<UserInfo> userInfos = DBManager.getInstance(getApplicationContext()).queryUserList();
        // Takes the first row of the local user table; an empty table throws
        // IndexOutOfBoundsException here.
        userInfo = userInfos.get(0);

        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One listener serves the three payment rows and the button; onClick dispatches on the
        // view id.
        rl_xsb.setOnClickListener(this);
        rl_ali.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        bt_pay.setOnClickListener(this);

        // Shows the price and the current balance, each as a number followed by the coin unit
        // label.
        tv_coin.setText(xinShuiDan.disCoin + "心水币");
        tv_balance.setText(userInfo.getTotalCoin() + "心水币");

    }

    /**
     * Fetches unused coupons (status "0") for this user and scheme with actType "117". It then
     * sets the default payment: the coupon if there is one, otherwise coins if the balance covers
     * the price, otherwise Alipay.
     */
    private void loadData() {
        GetCouponReq req = new GetCouponReq();
        req.actType = "117";
        req.status = "0";
        List<UserInfo> userInfos = DBManager.getInstance(getApplicationContext()).queryUserList();
        req.userId = userInfos.get(0).getUserId() + "";
        req.schemeId = xinShuiDan.schemeId + "";

        addSubscription(apiService.getCoupon(req),
                new SubscriberCallBack<>(new ApiCallback<CouponRes>() {
                    @Override
                    public void onSuccess(CouponRes res) {
                        // "0000" marks success in every reply handled in this class; any other
                        // code shows the server's message.
                        if ("0000".equals(res.error)) {
                            // With a coupon, the first one is applied, the actual cost shows as 0
                            // coins and the method rows are hidden, so the user cannot move away
                            // from payType 3.
                            if (res.list.size() > 0) {
                                list = res.list;
                                tv_free.setText(list.get(0).couponName);
                                couponDetailId = list.get(0).couponDetailId + "";
                                rl_fact.setVisibility(View.VISIBLE);
                                tv_fact.setText("0心水币");
                                ll_payType.setVisibility(View.GONE);
                                payType = 3;
                            } else {
                                rl_fact.setVisibility(View.GONE);
                                tv_free.setText("无可用免费券");
                                couponDetailId = "0";
                                // The check is inclusive. A balance of 50 against a price of 50
                                // selects coins, while 49 falls through to Alipay.
                                if (userInfo.getTotalCoin() >= xinShuiDan.disCoin) {
                                    ll_payType.setVisibility(View.VISIBLE);
                                    img_xsb_select.setSelected(true);
                                    img_ali_select.setSelected(false);
                                    img_wx_select.setSelected(false);
                                    payType = 0;
                                } else {
                                    // When coins are short, the coin row is greyed out with a
                                    // notice, its tick is hidden and Alipay becomes the default.
                                    tv_balance_mark.setText("余额不足，无法支付");
                                    tv_balance_mark.setTextColor(Color.GRAY);
                                    img_xsb_select.setVisibility(View.GONE);
                                    img_ali_select.setSelected(true);
                                    payType = 1;
                                }
                            }
                        } else {
                            showMsg(res.msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Selecting a row ticks only its own image and records payType 0, 1 or 2. The pay button acts
     * on whatever payType holds at the moment it is tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_xsb:
                img_xsb_select.setSelected(true);
                img_ali_select.setSelected(false);
                img_wx_select.setSelected(false);
                payType = 0;
                break;
            case R.id.rl_ali:
                img_xsb_select.setSelected(false);
                img_ali_select.setSelected(true);
                img_wx_select.setSelected(false);
                payType = 1;
                break;
            case R.id.rl_wx:
                img_xsb_select.setSelected(false);
                img_ali_select.setSelected(false);
                img_wx_select.setSelected(true);
                payType = 2;
                break;
            case R.id.bt_pay:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * 0 and 3 both go to payXinShuiDan, which chooses between coins and coupon from
     * couponDetailId. -1, which is the value before the coupon reply arrives, does nothing.
     */
    public void pay() {
        switch (payType) {
            case 0:
            case 3:
                payXinShuiDan();
                break;
            case 1:
                alipay();
                break;
            case 2:
                // The WeChat API is created and registered on each tap, before the install check.
                // If WeChat is not installed, a toast is shown and no order is requested.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                iwxapi.registerApp("YOUR_WX_APP_ID");
                if (iwxapi.isWXAppInstalled()) {
                    wxpay(iwxapi);
                } else {
                    ErrorUtil.makeToast(getApplicationContext(), "请先安装微信");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Buys with coins or a coupon through actType "138". It shows its own progress dialog, which
     * onCompleted dismisses.
     */
    private void payXinShuiDan() {
        final CustomProgress customProgress = CustomProgress.getProgress(this, "正在购买中...", false, null);
        customProgress.show();
        XinShuiDanPayReq req = new XinShuiDanPayReq();
        req.actType = "138";
        req.current_userId = DBManager.getInstance(getApplicationContext())
                .queryUserList().get(0).getUserId() + "";
        req.schemeId = xinShuiDan.schemeId + "";
        // Both branches send couponDetailId; only coin differs. For example, a price of 30 with no
        // coupon sends coin "30", while the same price with a coupon sends "0".
        if ("0".equals(couponDetailId)) {
            req.couponDetailId = couponDetailId;
            req.coin = xinShuiDan.disCoin + "";
        } else {
            req.couponDetailId = couponDetailId;
            req.coin = "0";
        }
        // The key is an MD5 over coin, couponDetailId, user id and schemeId in that order,
        // followed by a fixed suffix. Changing any field or the order changes the signature.
        req.key = MD5.md5(req.coin + req.couponDetailId + req.current_userId + req.schemeId + "YOUR_SIGN_SALT");

        addSubscription(apiService.buyXinShuiDan(req), new SubscriberCallBack<>(new
                ApiCallback<BuyXSDRes>() {
                    @Override
                    public void onSuccess(BuyXSDRes res) {
                        if ("0000".equals(res.error)) {
                            showMsg("购买成功");
                            // The server's new totalCoin replaces the stored balance. parseInt
                            // throws NumberFormatException if the value is not an integer string.
                            UserInfo userInfo = DBManager.getInstance(getApplicationContext())
                                    .queryUserList().get(0);
                            userInfo.setTotalCoin(Integer.parseInt(res.value.get(0).totalCoin));
                            DBManager.getInstance(getApplicationContext()).updateUser(userInfo);
                            EventBus.getDefault().post(new ShareFangAnEvent(308));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 700);
                        } else {
                            showMsg(res.msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    public void onCompleted() {
                        customProgress.dismiss();
                    }
                }));
    }

    /**
     * Asks the server, with actType "160", for a WeChat prepay order and passes its fields to the
     * WeChat SDK. The shared progress dialog stays open after sendReq and is closed by event().
     */
    private void wxpay(final IWXAPI iwxapi) {
        progress.setMessage("微信支付");
        progress.show();
        OnlinePayReq req = new OnlinePayReq();
        req.actType = "160";
        req.coin = xinShuiDan.disCoin;
        req.current_userId = userInfo.getUserId();
        req.schemeId = xinShuiDan.schemeId + "";
        // Unlike payXinShuiDan, this key begins with actType, then adds coin, couponDetailId, user
        // id and schemeId and the same suffix. couponDetailId here is the request's own field, not
        // this activity's.
        req.key = MD5.md5(req.actType + req.coin + req.couponDetailId + req.current_userId + req
                .schemeId + "YOUR_SIGN_SALT");
        addSubscription(apiService.getOnLineWXPay(req), new SubscriberCallBack<>(new ApiCallback<WXPayRes>() {
            @Override
            public void onSuccess(WXPayRes res) {
                if ("0000".equals(res.error)) {
                    // Only the first returned WXPay entry is used, and its fields are copied one
                    // for one into the SDK's PayReq.
                    WXPay wxPay = res.value.get(0);
                    PayReq payReq = new PayReq();
                    payReq.appId = wxPay.appid;
                    payReq.partnerId = wxPay.partnerid;
                    payReq.prepayId = wxPay.prepayId;
                    payReq.packageValue = wxPay.packageValue;
                    payReq.nonceStr = wxPay.noncestr;
                    payReq.timeStamp = wxPay.timestamp;
                    payReq.sign = wxPay.sign;
                    // The outcome is not reported here. The screen waits for a WXPayEvent, which
                    // event() handles.
                    iwxapi.sendReq(payReq);
                } else {
                    progress.dismiss();
                    ErrorUtil.makeToast(getApplicationContext(), res.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                progress.dismiss();
                ErrorUtil.makeToast(getApplicationContext(), msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Gets a signed order string from the server with actType "159". It then runs the Alipay
     * PayTask on an io thread, because pay blocks until the user finishes, and hands the result
     * string to payResult on the main thread.
     */
    private void alipay() {
        progress.setMessage("支付宝支付");
        progress.show();
        OnlinePayReq req = new OnlinePayReq();
        req.actType = "159";
        req.coin = xinShuiDan.disCoin;
        req.current_userId = userInfo.getUserId();
        req.schemeId = xinShuiDan.schemeId + "";
        req.key = MD5.md5(req.actType + req.coin + req.couponDetailId + req.current_userId + req.schemeId + "YOUR_SIGN_SALT");
        addSubscription(apiService.getOnLineAliPay(req),
                new SubscriberCallBack<>(new ApiCallback<AliPayRes>() {
                    @Override
                    public void onSuccess(final AliPayRes aliPayRes) {
                        if ("0000".equals(aliPayRes.error)) {
                            Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    PayTask alipay = new PayTask(PayXSDActivity.this);
                                    // The second argument asks the SDK to show its own loading
                                    // indicator while it works.
                                    String result = alipay.pay(aliPayRes.value, true);
                                    subscriber.onNext(result);
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<String>() {
                                        @Override
                                        public void call(String result) {
                                            payResult(result);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {

                                        }
                                    });
                        } else {
                            progress.dismiss();
                            ErrorUtil.makeToast(getApplicationContext(), aliPayRes.msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        progress.dismiss();
                        ErrorUtil.makeToast(getApplicationContext(), msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Parses the Alipay result and maps resultStatus "9000" to type 1 and "8000" to 3. Anything
     * else, including a null status (TextUtils.equals handles null), becomes 2.
     */
    private void payResult(String result) {
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();

        if (TextUtils.equals(resultStatus, "9000")) {
            payResult(1);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            payResult(3);
        } else {
            payResult(2);
        }
    }

    /**
     * @param type 回调状态
     *             1--成功
     *             2--网页---失败界面
     *             3--充值中
     */
    void payResult(int type) {
        // Types 2 and 3 show the same dialog and leave the screen open. Only type 1 posts the
        // event and closes the activity.
        switch (type) {
            case 1:
                progress.dismiss();
                showMsg("购买成功");
                EventBus.getDefault().post(new ShareFangAnEvent(308));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 700);
                break;
            case 2:
                progress.dismiss();
                PayResultDialog.getPayDialog(PayXSDActivity.this, 1).show();
                break;
            case 3:
                progress.dismiss();
                PayResultDialog.getPayDialog(PayXSDActivity.this, 1).show();
                break;
            default:
                break;
        }
    }


    /**
     * Handles WeChat outcomes with the same 1/2/3 codes and actions as payResult(int). No
     * threadMode is given, so it runs on whatever thread posts the event.
     */
    @Subscribe
    public void event(WXPayEvent wxPayEvent) {
        switch (wxPayEvent.eventType) {
            case 1:
                progress.dismiss();
                showMsg("购买成功");
                EventBus.getDefault().post(new ShareFangAnEvent(308));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 700);
                break;
            case 2:
                progress.dismiss();
                PayResultDialog.getPayDialog(PayXSDActivity.this, 1).show();
                break;
            case 3:
                progress.dismiss();
                PayResultDialog.getPayDialog(PayXSDActivity.this, 1).show();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the application context, so the toast is not tied to this activity's window.
     */
    public void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }

    /**
     * Pairs with the register call in onCreate; after this, a WXPayEvent no longer reaches this
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
