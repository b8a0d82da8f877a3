// Stand-in for TakePhoto 4.0.x (not served on Maven Central; camera and gallery are devices): only the members this app calls, and no photo is ever taken.
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;

/**
 * Its TakePhoto picks nothing: each pick or capture answers takeCancel.
 */
public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener, InvokeListener {

    public TakePhoto getTakePhoto() {
        return new TakePhoto() {
            @Override
            public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
            }

            @Override
            public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
                takeCancel();
            }

            @Override
            public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
                takeCancel();
            }
        };
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        return PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
