/*
 * Extends BaseResponse with one list of ApplyingFangan items in the field list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

/**
 * 哨大师申请中 方案
 */
public class ApplyingFanganRes extends BaseResponse {

    public List<ApplyingFangan> list;
}
