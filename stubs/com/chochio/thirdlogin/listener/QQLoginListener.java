// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.listener;

import com.chochio.thirdlogin.model.QQLoginInfo;

public interface QQLoginListener {

    void onComplete(QQLoginInfo info);

    void onError();

    void onCancel();
}
