/*
 * Plain holder for one share-target code, filled by the constructor, publicly readable.
 */
package com.belnora.xsds.event;

/**
 * 大师主页分享：201-207，同 ShareFangAnEvent 的 301-307。
 */
public class ShareMasterEvent {

    public int eventType;

    public ShareMasterEvent(int eventType) {
        this.eventType = eventType;
    }
}
