/*
 * Shared string constants for share links, the logo image, the default share text and the MYMD5
 * value.
 */
package com.belnora.xsds.model;

/**
 * Interface fields are implicitly public static final, so callers read them as fixed constants.
 */
public interface MyConfig {
    /**
     * Prefixes ending in "/" or "=" expect an id or uid appended directly, while the NO_UID
     * variants are for when no uid exists.
     */
    String SHARE_XSD = "http://m.sample.example/schemeDetail/";// 方案url固定部分+id
    String MYMD5 = "YOUR_MD5_SALT";
    String ZHISHU = "http://m.sample.example/matchindex"; // 指数界面
    String LOGO_IMGURL = "http://m.sample.example/images/ic_launcher.png";

    String SHARE_WEB = "心水大师，您身边的中奖神器";// 默认的分享内容

    String SHARE_MASTER = "http://m.sample.example/xsdsDetail?userId=";//大师页面分享，后面跟id
    String SHARE_FRIEND_NO_UID="http://m.sample.example/invite";//邀请分享，没有uid的时候
    String SHARE_FRIEND_HAVE_UID="http://m.sample.example/invite?uid=";//邀请分享，uid在后面

    String SHARE_MT_NO_UID="http://m.sample.example/invite_dis";//没有uid的时候
    String SHARE_MT_HAVE_UID="http://m.sample.example/invite_dis?uid=";//uid在后面
}
