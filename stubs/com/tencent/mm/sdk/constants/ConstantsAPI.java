// Stand-in for the WeChat SDK (com.tencent.mm.sdk; sign-in and billing): only the members this app calls.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;
}
