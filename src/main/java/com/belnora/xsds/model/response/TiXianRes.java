/*
 * Extends BaseResponse with a list of TiXian; toString prints each entry through TiXian's
 * field-by-field output.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

/**
 * 提现实体
 */
public class TiXianRes extends BaseResponse {

    public List<TiXian> list;

    @Override
    public String toString() {
        return "TiXianRes{" +
                "list=" + list +
                '}';
    }
}
