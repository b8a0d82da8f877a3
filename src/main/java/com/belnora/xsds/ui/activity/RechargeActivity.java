/*
 * Recharge screen where the user picks Alipay or WeChat Pay and one of six fixed amounts, or a
 * custom amount from PayDialog, then asks the server for payment data and hands it to the chosen
 * payment SDK. Two fields hold the current choice: onClick and setSelectorAndpay change payStyle
 * and coins, and pay() or event(PrintMoneyEvent) read them to start alipay() or wxpay(). The
 * Alipay result comes back through an Rx callback into payResult(String). The WeChat result
 * arrives later as a WXPayEvent on EventBus, so the activity must stay registered from onCreate
 * until onDestroy. Both paths show the shared progress dialog first and dismiss it when a result
 * or error arrives.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.event.PrintMoneyEvent;
import com.belnora.xsds.event.WXPayEvent;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.MyPayReq;
import com.belnora.xsds.model.response.AliPayRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.WXPay;
import com.belnora.xsds.model.response.WXPayRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.PayResult;
import com.belnora.xsds.view.dialog.PayDialog;
import com.belnora.xsds.view.dialog.PayResultDialog;
import com.belnora.xsds.view.error.ErrorUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RechargeActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Current user, taken in initUI from the first stored user row; its id is sent as userId in
     * every payment request.
     */
    private UserInfo userInfo;

    @BindView(R.id.rl_ali)
    RelativeLayout rl_ali;
    @BindView(R.id.img_ali_select)
    ImageView img_ali_select;

    @BindView(R.id.rl_wx)
    RelativeLayout rl_wx;
    @BindView(R.id.img_wx_select)
    ImageView img_wx_select;

    @BindView(R.id.rl_10)
    RelativeLayout rl_10;
    @BindView(R.id.img_10)
    ImageView img_10;
    @BindView(R.id.tv_10)
    TextView tv_10;

    @BindView(R.id.rl_50)
    RelativeLayout rl_50;
    @BindView(R.id.img_50)
    ImageView img_50;
    @BindView(R.id.tv_50)
    TextView tv_50;

    @BindView(R.id.rl_100)
    RelativeLayout rl_100;
    @BindView(R.id.img_100)
    ImageView img_100;
    @BindView(R.id.tv_100)
    TextView tv_100;

    @BindView(R.id.rl_300)
    RelativeLayout rl_300;
    @BindView(R.id.img_300)
    ImageView img_300;
    @BindView(R.id.tv_300)
    TextView tv_300;

    @BindView(R.id.rl_500)
    RelativeLayout rl_500;
    @BindView(R.id.img_500)
    ImageView img_500;
    @BindView(R.id.tv_500)
    TextView tv_500;

    @BindView(R.id.rl_1000)
    RelativeLayout rl_1000;
    @BindView(R.id.img_1000)
    ImageView img_1000;
    @BindView(R.id.tv_1000)
    TextView tv_1000;

    @BindView(R.id.bt_pay)
    Button bt_pay;
    @BindView(R.id.bt_other_money)
    Button bt_other_money;

    /**
     * Amount sent as MyPayReq.coin. initUI sets it to 100, setSelectorAndpay sets it to a tile
     * value, and a PrintMoneyEvent can set it to any value.
     */
    private int coins=0;

    /**
     * Selected payment method. 1 routes payment to alipay(); any other value, such as the 2 set by
     * the WeChat row, takes the WeChat path. It starts at 1 to match the Alipay icon preselected
     * in initUI.
     */
    private int payStyle=1;

    /**
     * No presenter is used; this screen calls apiService directly for both payment requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must come before initUI, which reads every bound view.
        ButterKnife.bind(this);
        // Between this call and the unregister in onDestroy, both @Subscribe methods receive
        // PrintMoneyEvent and WXPayEvent.
        EventBus.getDefault().register(this);
        initUI();
    }

    private void initUI() {
        // Assumes the local database holds at least one user; get(0) on an empty list would throw
        // and abort onCreate.
        userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each method row and its check icon share one handler, so tapping either part of the row
        // selects that method.
        rl_ali.setOnClickListener(this);
        img_ali_select.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        img_wx_select.setOnClickListener(this);

        // Each amount tile goes through onClick to setSelectorAndpay with its own value.
        rl_10.setOnClickListener(this);
        rl_50.setOnClickListener(this);
        rl_100.setOnClickListener(this);
        rl_300.setOnClickListener(this);
        rl_500.setOnClickListener(this);
        rl_1000.setOnClickListener(this);

        bt_pay.setOnClickListener(this);
        // The other-amount button opens PayDialog, which hands the amount to event(PrintMoneyEvent).
        bt_other_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayDialog(RechargeActivity.this).show();
            }
        });

        // Starting state is Alipay selected and the 100 tile highlighted, with the button label
        // and coins both at 100. This matches payStyle's default of 1.
        img_ali_select.setSelected(true);

        img_100.setSelected(true);
        tv_100.setSelected(true);
        bt_pay.setText("充值  100元");
        coins=100;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_ali:
            case R.id.img_ali_select:
                // Switches only when this method is not already selected, so a repeat tap changes
                // nothing; the two icons always end in opposite states.
                if(!img_ali_select.isSelected()){
                    img_ali_select.setSelected(true);
                    img_wx_select.setSelected(false);
                    payStyle=1;
                }
                break;
            case R.id.rl_wx:
            case R.id.img_wx_select:
                if(!img_wx_select.isSelected()){
                    img_ali_select.setSelected(false);
                    img_wx_select.setSelected(true);
                    payStyle=2;
                }
                break;


            // The pay button charges whatever coins and payStyle hold at this moment.
            case R.id.bt_pay:
                pay();
                break;
            case R.id.rl_10:
                setSelectorAndpay(10);
                break;
            case R.id.rl_50:
                setSelectorAndpay(50);
                break;
            case R.id.rl_100:
                setSelectorAndpay(100);
                break;
            case R.id.rl_300:
                setSelectorAndpay(300);
                break;
            case R.id.rl_500:
                setSelectorAndpay(500);
                break;
            case R.id.rl_1000:
                setSelectorAndpay(1000);
                break;
            default:
                break;
        }
    }

    /**
     * Only selects and starts no payment. It sets coins, marks the icon and text of one tile
     * selected, clears the other five tiles, and rewrites the button label. For example, 300 gives
     * coins=300 and a label containing 300. Values other than the six tile amounts fall to default
     * and change nothing.
     */
    public void setSelectorAndpay(int coins){
        switch (coins){
            case 10:
                this.coins=10;

                img_10.setSelected(true);
                tv_10.setSelected(true);

                img_50.setSelected(false);
                tv_50.setSelected(false);

                img_100.setSelected(false);
                tv_100.setSelected(false);

                img_300.setSelected(false);
                tv_300.setSelected(false);

                img_500.setSelected(false);
                tv_500.setSelected(false);

                img_1000.setSelected(false);
                tv_1000.setSelected(false);
                // Here coins is the parameter, which equals the case value, so the label always
                // matches this.coins.
                bt_pay.setText("充值  "+coins+"元");
                break;
            case 50:
                this.coins=50;

                img_10.setSelected(false);
                tv_10.setSelected(false);

                img_50.setSelected(true);
                tv_50.setSelected(true);

                img_100.setSelected(false);
                tv_100.setSelected(false);

                img_300.setSelected(false);
                tv_300.setSelected(false);

                img_500.setSelected(false);
                tv_500.setSelected(false);

                img_1000.setSelected(false);
                tv_1000.setSelected(false);
                bt_pay.setText("充值  "+coins+"元");
                break;
            case 100:
                this.coins=100;

                img_10.setSelected(false);
                tv_10.setSelected(false);

                img_50.setSelected(false);
                tv_50.setSelected(false);

                img_100.setSelected(true);
                tv_100.setSelected(true);

                img_300.setSelected(false);
                tv_300.setSelected(false);

                img_500.setSelected(false);
                tv_500.setSelected(false);

                img_1000.setSelected(false);
                tv_1000.setSelected(false);
                bt_pay.setText("充值  "+coins+"元");
               break;
            case 300:
                this.coins=300;

                img_10.setSelected(false);
                tv_10.setSelected(false);

                img_50.setSelected(false);
                tv_50.setSelected(false);

                img_100.setSelected(false);
                tv_100.setSelected(false);

                img_300.setSelected(true);
                tv_300.setSelected(true);

                img_500.setSelected(false);
                tv_500.setSelected(false);

                img_1000.setSelected(false);
                tv_1000.setSelected(false);
                bt_pay.setText("充值  "+coins+"元");
                break;
            case 500:
                this.coins=500;

                img_10.setSelected(false);
                tv_10.setSelected(false);

                img_50.setSelected(false);
                tv_50.setSelected(false);

                img_100.setSelected(false);
                tv_100.setSelected(false);

                img_300.setSelected(false);
                tv_300.setSelected(false);

                img_500.setSelected(true);
                tv_500.setSelected(true);

                img_1000.setSelected(false);
                tv_1000.setSelected(false);
                bt_pay.setText("充值  "+coins+"元");
                break;
            case 1000:
                this.coins=1000;

                img_10.setSelected(false);
                tv_10.setSelected(false);

                img_50.setSelected(false);
                tv_50.setSelected(false);

                img_100.setSelected(false);
                tv_100.setSelected(false);

                img_300.setSelected(false);
                tv_300.setSelected(false);

                img_500.setSelected(false);
                tv_500.setSelected(false);

                img_1000.setSelected(true);
                tv_1000.setSelected(true);
                bt_pay.setText("充值  "+coins+"元");
                break;
            default:
                break;
        }

    }

    /**
     * Routes by payStyle: 1 goes straight to alipay(). Otherwise a WeChat API handle is created
     * and registered with the app id; wxpay() runs only if the WeChat app is installed, else a
     * toast is shown and no request is sent.
     */
    public void pay(){
        if(payStyle==1){
            alipay();
        }else{
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
            wxapi.registerApp("YOUR_WX_APP_ID");

            if(!wxapi.isWXAppInstalled()){
                ErrorUtil.makeToast(getApplicationContext(),"请先安装微信");
            }else{
                wxpay(wxapi);
            }
        }
    }

    /**
     * Result codes used by payResult(int) and compared against WXPayEvent.eventType. A WeChat
     * event whose eventType is not 1, 2 or 3 falls to default and leaves the progress dialog
     * showing.
     */
    private final int PAY_SUCCESS=1;
    private final int PAY_ERROR=2;
    private final int PAY_CANCEL=3;

    /**
     * Receives the custom amount chosen in PayDialog. Its eventType becomes coins, and payment
     * starts at once with the current payStyle, the same way pay() does, without touching the tile
     * highlights or the button label.
     */
    @Subscribe
    public void event(PrintMoneyEvent printMoneyEvent){
        this.coins=printMoneyEvent.eventType;

        if(payStyle==1){
            alipay();
        }else{
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
            wxapi.registerApp("YOUR_WX_APP_ID");

            if(!wxapi.isWXAppInstalled()){
                ErrorUtil.makeToast(getApplicationContext(),"请先安装微信");
            }else{
                wxpay(wxapi);
            }
        }
    }

    /**
     * Requests WeChat order parameters for the current coins and user. After sendReq the progress
     * dialog is left showing, because the outcome only arrives later through event(WXPayEvent),
     * which dismisses it.
     */
    private void wxpay(final IWXAPI wxapi){
        progress.setMessage("微信支付");
        progress.show();
        MyPayReq payReq = new MyPayReq();
        payReq.actType="144";
        payReq.coin = coins;
        payReq.userId=""+userInfo.getUserId();
        addSubscription(apiService.getWXPaySetting(payReq),new SubscriberCallBack<>(new ApiCallback<WXPayRes>() {
            @Override
            public void onSuccess(WXPayRes data) {
                // Only error "0000" leads to payment; any other code dismisses the dialog and
                // shows the server's msg.
                if("0000".equals(data.error)){
                    // Only the first WXPay entry is used, and its fields are copied one to one
                    // into the SDK's PayReq.
                    WXPay wxPay = data.value.get(0);
                    PayReq req = new PayReq();
                    req.appId = wxPay.appid;
                    req.partnerId = wxPay.partnerid;
                    req.prepayId = wxPay.prepayId;
                    req.packageValue = wxPay.packageValue;
                    req.nonceStr = wxPay.noncestr;
                    req.timeStamp = wxPay.timestamp;
                    req.sign = wxPay.sign;

                    wxapi.sendReq(req);
                }else{
                    progress.dismiss();
                    ErrorUtil.makeToast(getApplicationContext(),data.msg);
                }
            }

            // A network or call failure ends the attempt here: the dialog is dismissed and the
            // failure message is toasted.
            @Override
            public void onFailure(int i, String message) {
                progress.dismiss();
                ErrorUtil.makeToast(getApplicationContext(),message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Requests an Alipay order string for the current coins and user. On "0000" it passes value to
     * PayTask.pay, and the returned result string reaches payResult(String), which dismisses the
     * progress dialog. Other codes and failures dismiss the dialog and toast the message.
     */
    private void alipay(){
        progress.setMessage("支付宝支付");
        progress.show();
        MyPayReq payReq = new MyPayReq();
        payReq.actType="145";
        payReq.coin=coins;
        payReq.userId=""+userInfo.getUserId();
        addSubscription(apiService.getAliPay(payReq),new SubscriberCallBack<>(new ApiCallback<AliPayRes>() {
            @Override
            public void onSuccess(final AliPayRes aliPayRes) {
                if("0000".equals(aliPayRes.error)){
                    // PayTask.pay blocks until the Alipay flow returns, so it runs inside an
                    // Observable subscribed on the io scheduler rather than on the main thread.
                    Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            String result = alipay.pay(aliPayRes.value,true);

                            subscriber.onNext(result);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            payResult(s);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
                }else{
                    progress.dismiss();
                    ErrorUtil.makeToast(getApplicationContext(),aliPayRes.msg);
                }
            }

            @Override
            public void onFailure(int i, String message) {
                progress.dismiss();
                ErrorUtil.makeToast(getApplicationContext(),message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Parses the raw Alipay result with PayResult and maps its status. "9000" goes to PAY_SUCCESS
     * and "8000" to PAY_CANCEL. Anything else, including a null status, since TextUtils.equals
     * then returns false, goes to PAY_ERROR.
     */
    private void payResult(String pay){
        PayResult payResult = new PayResult(pay);
        payResult.getResult();

        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            payResult(PAY_SUCCESS);
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                payResult(PAY_CANCEL);
            } else {
                payResult(PAY_ERROR);
            }
        }
    }

    /**
     * Common end of the Alipay path. Each known code dismisses the progress dialog; success then
     * shows the result dialog with 0, while error and cancel both show it with 1.
     */
    void payResult(int result){
        switch (result){
            case PAY_SUCCESS:
                progress.dismiss();
                PayResultDialog.getPayDialog(RechargeActivity.this,0).show();
                break;
            case PAY_ERROR:
                progress.dismiss();
                PayResultDialog.getPayDialog(RechargeActivity.this,1).show();
                break;
            case PAY_CANCEL:
                progress.dismiss();
                PayResultDialog.getPayDialog(RechargeActivity.this,1).show();
                break;
            default:
                break;
        }
    }

    /**
     * 接收微信回调
     */
    @Subscribe
    public void event(WXPayEvent wxPayEvent){
        switch (wxPayEvent.eventType){
            case PAY_SUCCESS:
                progress.dismiss();
                PayResultDialog.getPayDialog(RechargeActivity.this,0).show();
                break;
            case PAY_ERROR:
                progress.dismiss();
                PayResultDialog.getPayDialog(RechargeActivity.this,1).show();
                break;
            case PAY_CANCEL:
                progress.dismiss();
                PayResultDialog.getPayDialog(RechargeActivity.this,1).show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep a reference to this
        // destroyed activity and still deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
