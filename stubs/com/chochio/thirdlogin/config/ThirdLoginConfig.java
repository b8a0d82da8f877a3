// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.config;

/**
 * The stand-in talks to no service, so the keys are not kept.
 */
public class ThirdLoginConfig {

    public static void init(String appId) {
    }

    public static void setAppKeys(String appKey, String appSecret) {
    }

    public static void setAppId(String appId) {
    }

    public static void setWeChatAppId(String appId) {
    }

    public static void setWeiboConfig(String appKey, String redirectUrl) {
    }

    public static void setQqAppId(String appId) {
    }
}
