package com.belnora.xsds.event;

/**
 * 心水单分享：301 QQ，302 QQ空间，303 微信，304 朋友圈，305 微博，306 复制链接，307 系统分享；308 购买后刷新。
 */
public class ShareFangAnEvent {

    public int eventType;

    public ShareFangAnEvent(int eventType) {
        this.eventType = eventType;
    }
}
