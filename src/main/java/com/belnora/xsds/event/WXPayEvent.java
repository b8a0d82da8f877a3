package com.belnora.xsds.event;

/**
 * 微信支付结果：1 成功，2 失败，3 取消。
 */
public class WXPayEvent {

    public int eventType;

    public WXPayEvent(int eventType) {
        this.eventType = eventType;
    }
}
