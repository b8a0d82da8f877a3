// Stand-in for the Tencent QQ SDK (com.tencent.tauth; sign-in/share service): only the members this app calls.
package com.tencent.tauth;

/**
 * Named by IUiListener.onError only; the stand-ins never fail.
 */
public class UiError {
}
