// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.share;

import android.app.Activity;

import com.chochio.thirdlogin.listener.QQLoginListener;
import com.chochio.thirdlogin.model.QQLoginInfo;

/**
 * QQ sign-in: answers cancelled, unless a test has set identity.
 */
public class QqLoginManager {

    // set only by tests: the QQ user a sign-in hands back
    public static QQLoginInfo identity;

    public QqLoginManager(Activity activity) {
    }

    public void login(QQLoginListener listener) {
        if (identity != null) {
            listener.onComplete(identity);
        } else {
            listener.onCancel();
        }
    }
}
