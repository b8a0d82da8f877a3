/*
 * Plain holder for one share-target code, set by the constructor and left public.
 */
package com.belnora.xsds.event;

/**
 * 邀请好友分享：401-407，同 ShareFangAnEvent 的 301-307。
 */
public class ShareFriendsEvent {

    public int eventType;

    public ShareFriendsEvent(int eventType) {
        this.eventType = eventType;
    }
}
