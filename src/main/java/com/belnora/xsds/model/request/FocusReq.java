/*
 * Match id, user id and followed-user id, with operateType and followType, all as strings.
 */
package com.belnora.xsds.model.request;

public class FocusReq extends BaseReq{
    public String matchId;// 赛事ID
    public String userId;
    public String operateType;
    public String followUserId;// 被关注的用户id
    public String followType;
}
