/*
 * Mobile, content text and current_userId strings, plus the inherited fields.
 */
package com.belnora.xsds.model.request;

public class FeedReq  extends BaseReq {
    public String mobile;
    public String content;
    public String current_userId;
}
