/*
 * Third-party login fields; channel has no default here, unlike the "0" in SetInfoThirdReq.
 */
package com.belnora.xsds.model.request;

public class ThirdLoginReq  extends BaseReq{
    public String channel;
    public String thirdType;
    public String headImageUrl;
    public String thirdUserId;// 第三方userID
    public String nickName;
}
