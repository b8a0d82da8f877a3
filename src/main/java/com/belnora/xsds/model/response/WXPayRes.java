/*
 * Wraps a WXPay list in value on top of BaseResponse.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class WXPayRes extends BaseResponse {

    public List<WXPay> value;
}
