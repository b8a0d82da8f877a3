/*
 * Extends BaseResponse with a list of Reply entries in the field list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class ReplyRes extends BaseResponse{

    public List<Reply> list;

}
