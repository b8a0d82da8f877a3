package com.belnora.xsds.model.request;

/**
 * Fields every subclass inherits: from defaults to "2", and actType stays null until set.
 */
public class BaseReq {
    public String from = "2";// 来源
    public String actType;
}
