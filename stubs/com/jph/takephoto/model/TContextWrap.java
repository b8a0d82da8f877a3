// Stand-in for TakePhoto 4.0.x (not served on Maven Central; camera and gallery are devices): only the members this app calls, and no photo is ever taken.
package com.jph.takephoto.model;

import android.app.Activity;

public class TContextWrap {

    public static TContextWrap of(Activity activity) {
        return new TContextWrap();
    }
}
