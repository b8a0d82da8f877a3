// Stand-in for TakePhoto 4.0.x (not served on Maven Central; camera and gallery are devices): only the members this app calls, and no photo is ever taken.
package com.jph.takephoto.model;

/**
 * Nothing is cropped, so no setting is kept.
 */
public class CropOptions {

    public static class Builder {
        public Builder setOutputX(int outputX) {
            return this;
        }

        public Builder setOutputY(int outputY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
