// Stand-in for Fresco's Fresco class (the real 1.5.0 fails to initialize on Android 35 / Robolectric): only the member this app calls.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * The app loads its images with Picasso and shows no Fresco view, so there is nothing to set up.
 */
public class Fresco {

    public static void initialize(Context context) {
    }
}
