/*
 * Extends BaseResponse with a list of RangLi in value; toString prints the list through RangLi's
 * own field printout.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

/**
 * 让利RES
 */
public class RangLiRes extends BaseResponse {

    public List<RangLi> value;

    @Override
    public String toString() {
        return "RangLiRes{" +
                "value=" + value +
                '}';
    }
}
