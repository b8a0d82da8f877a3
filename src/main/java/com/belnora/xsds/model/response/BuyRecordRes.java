/*
 * Extends BaseResponse with a list of BuyRecord items; BuyRecord has no toString override, so
 * elements print as class name and hash code.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class BuyRecordRes extends BaseResponse {
    public List<BuyRecord> list;

    @Override
    public String toString() {
        return "BuyRecordRes{" +
                "list=" + list +
                '}';
    }
}
