/*
 * Extends BaseResponse with a list of OneDashi in value; OneDashi lacks toString, so elements
 * print as class name and hash.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class DaShiInfoRes extends BaseResponse {

    public List<OneDashi> value;

    @Override
    public String toString() {
        return "DaShiInfoRes{" +
                "value=" + value +
                '}';
    }
}
