/*
 * Extends BaseResponse with a list of CheckUpdate entries in value; toString prints the list
 * through each entry's own toString.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class CheckUpdateRes extends BaseResponse {

    public List<CheckUpdate> value;

    @Override
    public String toString() {
        return "CheckUpdateRes{" +
                "value=" + value +
                '}';
    }
}
