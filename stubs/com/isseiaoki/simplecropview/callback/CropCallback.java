// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.callback.CropCallback (not served): what
// an asynchronous crop hands its result, or its failure, to.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
