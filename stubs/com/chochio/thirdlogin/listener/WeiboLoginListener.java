// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.listener;

import com.chochio.thirdlogin.weibo.WeiboUserInfo;

public interface WeiboLoginListener {

    void onComplete(WeiboUserInfo userInfo);

    void onError();

    void onCancel();
}
