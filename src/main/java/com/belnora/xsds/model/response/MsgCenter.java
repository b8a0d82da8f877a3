/*
 * Holds six public fields: is_read and content_type are ints, and the ids and text are strings.
 */
package com.belnora.xsds.model.response;

public class MsgCenter {

    public int content_type;
    public String add_time;
    public String news_content;
    public String user_news_id;
    public String news_theme;
    public int is_read;
}
