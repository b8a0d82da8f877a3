// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.weichat;

import android.app.Activity;

/**
 * WeChat sign-in: WeChat's answer would come back through the app's own WeChat entry screen;
 * there is no WeChat here, so nothing comes back.
 */
public class WeChatLoginManager {

    public WeChatLoginManager(Activity activity) {
    }

    public void login() {
    }
}
