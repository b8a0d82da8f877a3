/*
 * Extends BaseResponse with a list of Recomend; Recomend has no toString, so elements print as
 * class name and hash.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class RecomendRes extends BaseResponse {

    public List<Recomend> list;

    @Override
    public String toString() {
        return "RecomendRes{" +
                "list=" + list +
                '}';
    }
}
