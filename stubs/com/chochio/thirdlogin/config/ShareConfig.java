// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.config;

/**
 * The stand-in talks to no service, so the keys are not kept.
 */
public class ShareConfig {

    public static void setAppId(String appId) {
    }

    public static void setAppKeyAndSecret(String appKey, String appSecret) {
    }

    public static void setAppKey(String appKey) {
    }
}
