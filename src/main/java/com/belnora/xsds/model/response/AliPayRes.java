/*
 * Extends BaseResponse and adds one public string field, value, with no logic.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

/**
 * 支付接口回应
 */
public class AliPayRes extends BaseResponse {

    public String value;
}
