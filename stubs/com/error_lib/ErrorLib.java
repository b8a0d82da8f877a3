// Stand-in for the private ErrorLib crash/error library (not public): only the member this app calls.
package com.error_lib;

import android.content.Context;

/**
 * Collects nothing: errors go their normal way.
 */
public class ErrorLib {

    public static void init(Context context) {
    }
}
