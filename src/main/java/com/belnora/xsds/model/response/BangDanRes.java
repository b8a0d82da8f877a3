/*
 * Extends BaseResponse with a list of BangDan items; BangDan does not override toString, so its
 * elements print as class name and hash code.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class BangDanRes extends BaseResponse{
    public List<BangDan> list;

    @Override
    public String toString() {
        return "BangDanRes{" +
                "list=" + list +
                '}';
    }
}
