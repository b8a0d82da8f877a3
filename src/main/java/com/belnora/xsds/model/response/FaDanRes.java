/*
 * Extends BaseResponse with a list of FaDan entries in value; toString prints each entry as
 * FaDan{schemeId='...'}.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class FaDanRes extends BaseResponse {

    public List<FaDan> value;

    @Override
    public String toString() {
        return "FaDanRes{" +
                "value=" + value +
                '}';
    }
}
