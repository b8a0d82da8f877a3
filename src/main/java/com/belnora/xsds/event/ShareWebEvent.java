/*
 * Plain holder of one public share code set at construction.
 */
package com.belnora.xsds.event;

/**
 * 网页分享：901-907，同 ShareFangAnEvent 的 301-307。
 */
public class ShareWebEvent {

    public int eventType;

    public ShareWebEvent(int eventType) {
        this.eventType = eventType;
    }
}
