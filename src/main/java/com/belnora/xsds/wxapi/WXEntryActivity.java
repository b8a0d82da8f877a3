/*
 * Receives the WeChat SDK's login result. onCreate and onNewIntent pass the launching intent to
 * the API object, which calls back onResp. An authorised SendAuth response becomes a third-party
 * login request posted on the default EventBus, and any other SendAuth result posts an event with
 * no request. Every response closes the activity.
 */
package com.belnora.xsds.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnora.xsds.event.WeChartLoginEvent;
import com.belnora.xsds.model.request.ThirdLoginReq;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调（类名由微信 SDK 规定）：授权成功后把填好的第三方登录请求（thirdType 1 微信）用
 * WeChartLoginEvent 交给 LoginActivity（未授权时请求为 null），然后关掉自己。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the latest launch when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat sends to the app are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ThirdLoginReq req = new ThirdLoginReq();
            req.actType = "110";
            req.thirdType = "1";//微信
            req.thirdUserId = resp.openId;//第三方用户id
            req.channel = "0";
            EventBus.getDefault().post(new WeChartLoginEvent(req));
        } else if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WeChartLoginEvent(null));//登录页只收起进度框
        }
        // Runs for every response; those that are not SendAuth post nothing.
        finish();
    }
}
