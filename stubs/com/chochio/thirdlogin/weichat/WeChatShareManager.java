// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.weichat;

import android.app.Activity;

import com.chochio.thirdlogin.model.ShareInfo;

/**
 * WeChat share: takes no listener; there is no WeChat here, so nothing is shared.
 */
public class WeChatShareManager {

    public WeChatShareManager(Activity activity) {
    }

    public void share(ShareInfo shareInfo, int shareType, int contentType) {
    }
}
