/*
 * Holds two lists: XinShuiDan records in value and OtherXsd records in list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class XinShuiDanRes extends BaseResponse {

    public List<XinShuiDan> value;
    public List<OtherXsd> list;

}
