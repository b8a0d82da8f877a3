/*
 * Extends BaseResponse with a list of Bank entries in the field list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class BankRes extends BaseResponse {
    public List<Bank> list;
}
