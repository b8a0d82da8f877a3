/*
 * Extends BaseResponse with a list of BuyXSD entries in value; toString delegates each element to
 * BuyXSD's field printout.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class BuyXSDRes extends BaseResponse {

    public List<BuyXSD> value;

    @Override
    public String toString() {
        return "BuyXSDRes{" +
                "value=" + value +
                '}';
    }
}
