// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.config;

/**
 * The stand-in talks to no service, so the keys are not kept.
 */
public class ThirdConfig {

    public static void setQQAppId(String appId) {
    }

    public static void setWeChatApp(String appId, String appSecret) {
    }

    public static void setSinaAppKey(String appKey) {
    }
}
