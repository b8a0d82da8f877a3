// Stand-in for the WeChat SDK (com.tencent.mm.sdk; sign-in and billing): only the members this app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String openId;

    public abstract int getType();

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
    }
}
