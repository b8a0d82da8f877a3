// Stand-in for the WeChat SDK (com.tencent.mm.sdk; billing): only the members this app calls; no payment is ever made.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
