/*
 * Extends BaseResponse with a list of MsgCenter entries in the field list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

/**
 * 消息列表模型
 */
public class MsgRes extends BaseResponse {

    public List<MsgCenter> list;
}
