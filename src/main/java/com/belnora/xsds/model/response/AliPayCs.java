/*
 * Plain holder for a single public string field, alipay_cs, with no behaviour of its own.
 */
package com.belnora.xsds.model.response;

/**
 * 支付空接口返回
 */
public class AliPayCs {

    public String alipay_cs;
}
