// Stand-in for the Tencent QQ SDK (com.tencent.tauth; sign-in/share service): only the members this app calls.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    /**
     * No QQ screen is ever opened, so no result is QQ's: false, and the listener hears nothing.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
