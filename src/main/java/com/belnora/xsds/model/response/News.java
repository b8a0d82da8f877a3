/*
 * Holds four public fields, three strings and an int isTop, with no methods.
 */
package com.belnora.xsds.model.response;

/**
 * 新闻model
 */
public class News {

    public String consultTitle;
    public String date;
    public int isTop;
    public String linkUrl;
}
