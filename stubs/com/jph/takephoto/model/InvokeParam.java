// Stand-in for TakePhoto 4.0.x (not served on Maven Central; camera and gallery are devices): only the members this app calls, and no photo is ever taken.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * A TakePhoto call held back while a permission is asked for.
 */
public class InvokeParam {

    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
