// Stand-in for the Tencent QQ SDK (com.tencent.tauth; sign-in/share service): only the members this app calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
