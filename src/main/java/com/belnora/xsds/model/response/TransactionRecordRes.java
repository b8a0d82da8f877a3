/*
 * Wraps a list of TransactionRecord entries alongside the error and msg fields of BaseResponse;
 * toString prints only the list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class TransactionRecordRes extends BaseResponse {

    public List<TransactionRecord> list;

    @Override
    public String toString() {
        return "TransactionRecordRes{" +
                "list=" + list +
                '}';
    }
}
