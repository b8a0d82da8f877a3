/*
 * Extends BaseResponse with a list of SeePerson entries in the field list.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class SeePersonRes extends BaseResponse{

    public List<SeePerson> list;
}
