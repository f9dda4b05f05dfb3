package com.meltavex.mini.android.publisher.camera;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;

import java.util.ArrayList;

/**
 * What the camera screen hears from CameraManager: the preview runs, a picture was taken, and the
 * picture was saved (with the photo list to publish).
 */
public interface CameraManager$CameraListener {
    void onPreviewStarted();

    void onPictureTaken();

    void onSaveDone(boolean success, ArrayList<PhotoInfoModel> photos);
}
