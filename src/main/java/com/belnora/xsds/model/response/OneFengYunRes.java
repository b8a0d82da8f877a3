/*
 * Extends BaseResponse with a list of OneFengYun; toString prints the list, each element in
 * Object's default class-and-hash form.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class OneFengYunRes extends BaseResponse {
    public List<OneFengYun> list;

    @Override
    public String toString() {
        return "OneFengYunRes{" +
                "list=" + list +
                '}';
    }
}
