// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.weichat;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;

/**
 * WeChat sign-in: WeChat answers through the app's own entry screen (wxapi.WXEntryActivity); there is
 * no WeChat here, so that screen gets a sign-in answer without an error code, i.e. cancelled.
 */
public class WeChatLoginManager {

    private final Activity activity;

    public WeChatLoginManager(Activity activity) {
        this.activity = activity;
    }

    public void login() {
        activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH));
    }
}
