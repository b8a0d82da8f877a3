/*
 * Third-party profile setup fields plus mobile, code and password; channel defaults to "0", while
 * the other fields start null.
 */
package com.belnora.xsds.model.request;

public class SetInfoThirdReq extends BaseReq{
    public String mobile;
    public String thirdUserId;// 第三方userID
    public String thirdType;
    public String headImageUrl;//	头像URL
    public String channel = "0";
    public String nickName;// 昵称
    public String code;// 验证码
    public String password;// 密码

}
