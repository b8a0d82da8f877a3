/*
 * Extends BaseResponse with a list of News entries in the field list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class NewsRes extends BaseResponse {

    public List<News> list;
}
