/*
 * Extends BaseResponse with two lists: ApplyingFangan items in list and ApplyingBase items in
 * value.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

/**
 * 哨大师申请中返回类
 */
public class ApplyingRes extends BaseResponse {
	public List<ApplyingFangan> list;
	public List<ApplyingBase> value;
}
