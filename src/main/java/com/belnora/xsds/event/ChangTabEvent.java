package com.belnora.xsds.event;

/**
 * 榜单切到第 eventType 个 tab：0 竞彩，1 亚盘，2 大小球。
 */
public class ChangTabEvent {

    public int eventType;

    public ChangTabEvent(int eventType) {
        this.eventType = eventType;
    }
}
