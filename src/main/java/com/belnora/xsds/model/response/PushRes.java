/*
 * Wraps one Extra object and does not extend BaseResponse; extra stays null until it is set.
 */
package com.belnora.xsds.model.response;

public class PushRes{

    public Extra extra;
}
