/*
 * Extends BaseResponse with a list of Banner items; toString prints the list, and each element
 * uses Banner's field-by-field toString.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class BannerRes extends BaseResponse {

    public List<Banner> list;

    @Override
    public String toString() {
        return "BannerRes{" +
                "list=" + list +
                '}';
    }
}
