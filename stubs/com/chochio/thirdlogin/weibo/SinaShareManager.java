// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.weibo;

import android.app.Activity;
import android.content.Intent;

import com.chochio.thirdlogin.listener.DoneListener;
import com.chochio.thirdlogin.model.ShareInfo;

/**
 * Weibo share: every share answers cancelled.
 */
public class SinaShareManager {

    private DoneListener listener;

    public SinaShareManager(Activity activity) {
    }

    public void setListener(DoneListener listener) {
        this.listener = listener;
    }

    public void share(ShareInfo shareInfo, int shareType) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * share has already answered; no Weibo screen returns here.
     */
    public void handleIntent(Intent intent) {
    }
}
