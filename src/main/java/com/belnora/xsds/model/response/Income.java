/*
 * Holds three strings, description, addTime and incomeOrCost, with no methods.
 */
package com.belnora.xsds.model.response;

public class Income{

    public String description;
    public String addTime;
    public String incomeOrCost;
}
