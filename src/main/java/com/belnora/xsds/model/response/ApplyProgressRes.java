/*
 * Extends BaseResponse with a list of ApplyProgress entries held in the field value.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

/**
 * 申请哨大师进度
 */
public class ApplyProgressRes extends BaseResponse {
    public List<ApplyProgress> value;
}
