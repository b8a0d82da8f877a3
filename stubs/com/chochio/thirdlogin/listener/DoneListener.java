// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.listener;

public interface DoneListener {

    void onComplete();

    void onError();

    void onCancel();
}
