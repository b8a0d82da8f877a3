// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.share;

import android.app.Activity;

import com.chochio.thirdlogin.model.ShareInfo;
import com.tencent.tauth.IUiListener;

/**
 * QQ share: every share answers cancelled.
 */
public class QQShareManager {

    private IUiListener listener;

    public QQShareManager(Activity activity) {
    }

    public void setListener(IUiListener listener) {
        this.listener = listener;
    }

    public void share(ShareInfo shareInfo, int shareType) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
