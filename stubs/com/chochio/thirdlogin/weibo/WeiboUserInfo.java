// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.weibo;

public class WeiboUserInfo {

    public String uid;
    public String screenName;
    public String avatarUrl;
}
