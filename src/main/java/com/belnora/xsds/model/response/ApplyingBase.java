/*
 * Plain data holder with nine public fields and no methods; userId is a String here, while BangDan
 * and OneDashi declare it as int.
 */
package com.belnora.xsds.model.response;

/**
 * 哨大师申请中 大师信息 一对多
 */
public class ApplyingBase {

    public int ybAndDxqAndDq_hit;
    public int xsdsGrade;
    public int fd_count;
    public int win_count;
    public String userId;
    public String validity_time;
    public int ybAndDxqAndDq_count;
    public String nickName;
    public String headImageUrl;
}
