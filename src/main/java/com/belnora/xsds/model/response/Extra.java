/*
 * Holds a single public int, type, which stays 0 until it is set.
 */
package com.belnora.xsds.model.response;

/**
 * 透传字段extra
 */
public class Extra {
    public int type;
}
