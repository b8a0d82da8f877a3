/*
 * Adds only a schemeId string to the inherited BaseReq fields.
 */
package com.belnora.xsds.model.request;

public class GetSeePersonReq extends BaseReq {
    public String schemeId;
}
