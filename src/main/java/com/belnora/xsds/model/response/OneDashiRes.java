/*
 * Extends BaseResponse with a list of OneDashi; toString prints the list, and its elements fall
 * back to Object's class-and-hash form.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class OneDashiRes extends BaseResponse {

    public List<OneDashi> list;

    @Override
    public String toString() {
        return "OneDashiRes{" +
                "list=" + list +
                '}';
    }
}
