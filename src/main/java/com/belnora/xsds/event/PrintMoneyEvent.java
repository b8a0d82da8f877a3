/*
 * Plain holder of one public int, passed in at construction.
 */
package com.belnora.xsds.event;

/**
 * 充值金额，eventType 即心水币数。
 */
public class PrintMoneyEvent {

    public int eventType;

    public PrintMoneyEvent(int eventType) {
        this.eventType = eventType;
    }
}
