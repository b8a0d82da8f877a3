/*
 * Extends BaseResponse with a list of Notice entries; toString prints them through Notice's own
 * toString.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class NoticeRes extends BaseResponse {

    public List<Notice> list;

    @Override
    public String toString() {
        return "NoticeRes{" +
                "list=" + list +
                '}';
    }
}
