// Stand-in for the WeChat SDK (com.tencent.mm.sdk; billing): only the members this app calls; no payment is ever made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * WeChat is not installed here, unless a test sets installed; even then a pay request is not
 * sent on (sendReq answers false), so nothing gets paid. WeChat's answer reaches the app's entry screens
 * only as an intent a test makes: handleIntent reads the command type, error code and openId from its
 * extras "_wxapi_command_type", "_wxapi_baseresp_errcode" and "_wxapi_baseresp_openId".
 */
public class WXAPIFactory {

    // set only by tests, to let the app go on to its order request
    public static boolean installed;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra("_wxapi_command_type", 0);
                BaseResp resp = type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp()
                        : type == ConstantsAPI.COMMAND_PAY_BY_WX ? new PayResp() : null;
                if (resp == null) {
                    return false;
                }
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.openId = intent.getStringExtra("_wxapi_baseresp_openId");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
