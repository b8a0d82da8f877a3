/*
 * Adds only the user_news_id string to the inherited fields.
 */
package com.belnora.xsds.model.request;

public class ReadOrDeleteNewsReq extends BaseReq {
    public String user_news_id;
}
