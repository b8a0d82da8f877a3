/*
 * Holds totalCoin and userId, both as strings, and prints them quoted in toString.
 */
package com.belnora.xsds.model.response;

public class BuyXSD {

    public String totalCoin;
    public String userId;

    @Override
    public String toString() {
        return "BuyXSD{" +
                "totalCoin='" + totalCoin + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
