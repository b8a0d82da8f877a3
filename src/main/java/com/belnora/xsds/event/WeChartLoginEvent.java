/*
 * Wraps one ThirdLoginReq in a public field, so receivers must null-check it before reading
 * anything from it.
 */
package com.belnora.xsds.event;

import com.belnora.xsds.model.request.ThirdLoginReq;

/**
 * 微信登录结果，带着填好的第三方登录请求；没有授权（取消、失败）时为 null。
 */
public class WeChartLoginEvent {

    public ThirdLoginReq thirdLoginReq;

    public WeChartLoginEvent(ThirdLoginReq thirdLoginReq) {
        this.thirdLoginReq = thirdLoginReq;
    }
}
