/*
 * Holds schemeId as a string, unlike the int schemeId in other holders; toString quotes it.
 */
package com.belnora.xsds.model.response;

public class FaDan {

    public String schemeId;

    @Override
    public String toString() {
        return "FaDan{" +
                "schemeId='" + schemeId + '\'' +
                '}';
    }
}
