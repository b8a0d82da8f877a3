/*
 * Plain holder of one public share code set at construction.
 */
package com.belnora.xsds.event;

/**
 * 分享：501-507，同 ShareFangAnEvent 的 301-307。
 */
public class ShareMTEvent {

    public int eventType;

    public ShareMTEvent(int eventType) {
        this.eventType = eventType;
    }
}
