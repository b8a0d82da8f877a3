// Stand-in for TakePhoto 4.0.x (not served on Maven Central; camera and gallery are devices): only the members this app calls, and no photo is ever taken.
package com.jph.takephoto.compress;

/**
 * Nothing is compressed, so no setting is kept.
 */
public class CompressConfig {

    public static class Builder {
        public Builder setMaxPixel(int maxPixel) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
