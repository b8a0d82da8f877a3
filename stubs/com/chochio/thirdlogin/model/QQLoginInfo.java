// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.model;

public class QQLoginInfo {

    private final String openId;
    private final String nickName;
    private final String headIcon;

    public QQLoginInfo(String openId, String nickName, String headIcon) {
        this.openId = openId;
        this.nickName = nickName;
        this.headIcon = headIcon;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }
}
