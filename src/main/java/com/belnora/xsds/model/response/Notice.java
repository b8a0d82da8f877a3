/*
 * Holds three strings, linkUrl, consultId and consultTitle; consultId is text, not a number.
 * toString prints all three in quotes.
 */
package com.belnora.xsds.model.response;

/**
 * 顶部滚动model
 */
public class Notice {

    public String linkUrl;
    public String consultId;
    public String consultTitle;

    @Override
    public String toString() {
        return "Notice{" +
                "linkUrl='" + linkUrl + '\'' +
                ", consultId='" + consultId + '\'' +
                ", consultTitle='" + consultTitle + '\'' +
                '}';
    }
}
