/*
 * Holds buyCoin as an int, and buyTime and nickName as strings.
 */
package com.belnora.xsds.model.response;

public class SeePerson {

    public int buyCoin;
    public String buyTime;
    public String nickName;
}
