// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.weibo;

import android.app.Activity;
import android.content.Intent;

import com.chochio.thirdlogin.listener.WeiboLoginListener;

/**
 * Weibo sign-in: answers cancelled, unless a test has set identity.
 */
public class WeiboLoginManager {

    // set only by tests: the Weibo user a sign-in hands back
    public static WeiboUserInfo identity;

    public WeiboLoginManager(Activity activity) {
    }

    public void login(WeiboLoginListener listener) {
        if (identity != null) {
            listener.onComplete(identity);
        } else {
            listener.onCancel();
        }
    }

    /**
     * login has already answered; no Weibo screen returns here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
