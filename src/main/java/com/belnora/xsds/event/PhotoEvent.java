/*
 * Plain holder of one public int code, set by the constructor.
 */
package com.belnora.xsds.event;

/**
 * 换头像：101 从相册选，102 拍照。
 */
public class PhotoEvent {

    public int eventType;

    public PhotoEvent(int eventType) {
        this.eventType = eventType;
    }
}
