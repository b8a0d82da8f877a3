/*
 * Receives the WeChat SDK's payment result. The launching intent, first or reused, is passed to
 * the API object. Its onResp call maps a pay response's error code to a WXPayEvent on the default
 * EventBus, while other response types post nothing. The activity finishes either way.
 */
package com.belnora.xsds.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnora.xsds.event.WXPayEvent;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调（类名由微信 SDK 规定）：把结果转成 WXPayEvent（1 成功，2 失败，3 取消）发给
 * 正在等结果的 PayXSDActivity / RechargeActivity，然后关掉自己。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Keeps getIntent() current when a new result reaches the same instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WXPayEvent(1));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new WXPayEvent(3));
            } else {
                // Every code other than OK and user cancel is reported as failure.
                EventBus.getDefault().post(new WXPayEvent(2));
            }
        }
        finish();
    }
}
