/*
 * int status with userId, brief and personalResume strings.
 */
package com.belnora.xsds.model.request;

public class UpdateDesReq extends BaseReq{
    public int status;
    public String userId;
    public String brief;//	简介
    public String personalResume;
}
