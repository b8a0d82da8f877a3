/*
 * Plain holder of two public strings, bankName and bankPic, with no methods.
 */
package com.belnora.xsds.model.response;

/**
 * 银行卡实体
 */
public class Bank {

    public String bankName;
    public String bankPic;
}
