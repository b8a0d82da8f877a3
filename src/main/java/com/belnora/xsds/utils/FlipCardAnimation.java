/*
 * A Y-axis rotation about a fixed centre point for view flips. Each frame maps the interpolated
 * time to an angle, and from the halfway point it shifts the angle back by the full sweep so the
 * second half ends at zero. The content-change listener fires once at that point.
 */
package com.belnora.xsds.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴翻转的卡片动画（登录页验证码 / 密码切换）。翻过一半时回调 OnContentChangeListener 换内容，
 * 后半程从背面转回正面，换上的内容不会左右镜像。每个动画对象只换一次内容，setCanContentChange 后可再换。
 */
public class FlipCardAnimation extends Animation {

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private Camera mCamera;
    private boolean canContentChange = true;
    private OnContentChangeListener listener;

    public FlipCardAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    public void setCanContentChange() {
        canContentChange = true;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera is built here, and the animation framework calls initialize before
        // applyTransformation, which depends on it.
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For 0 to 180 degrees: at 0.25 the angle is 45, at 0.5 it becomes 90 - 180 = -90, at 0.75
        // it is 135 - 180 = -45, and at 1.0 it is 0.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            degrees -= mToDegrees - mFromDegrees;
            if (canContentChange && listener != null) {
                // The flag is cleared before the callback, so later frames past the halfway point
                // don't fire it again until setCanContentChange re-arms it.
                canContentChange = false;
                listener.contentChange();
            }
        }
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from piling onto the Camera's state from
        // earlier frames.
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Shifting to the origin before the rotation and back after it makes the flip turn about
        // (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }

    public interface OnContentChangeListener {
        void contentChange();
    }
}
