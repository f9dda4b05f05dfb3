package com.meltavex.mini.android.live.preview;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The camera preview of the pre-live screen: opens the camera of the given facing on a surface,
 * picks the preview size closest to the screen's aspect ratio, switches and closes it, and saves
 * the last preview frame as the cover photo.
 */
public class LivePreCameraManager {

    /** Hears of the preview; each method has an empty default. */
    public interface CameraListener {
        default void onPreviewStarted() {
        }

        default void onPreviewStopped() {
        }

        default void onPhotoTaken() {
        }

        default void onOpenFailed() {
        }
    }

    private final Activity activity;
    /** Width over height of the screen the preview fills. */
    private final double ratio;
    private Camera camera;
    private int cameraId = -1;
    private CameraListener listener;
    private byte[] lastFrame;

    public LivePreCameraManager(Activity activity, double ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    public final void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    /** Opens the camera of the given facing (Camera.CameraInfo) and previews it on the holder. */
    public final synchronized void openCamera(SurfaceHolder holder, int facing) throws IOException {
        closeCamera();
        int id = findCamera(facing);
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
            if (listener != null) {
                listener.onOpenFailed();
            }
            return;
        }
        cameraId = id;
        Camera.Parameters params = camera.getParameters();
        Camera.Size size = bestPreviewSize(params.getSupportedPreviewSizes());
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(params);
        camera.setDisplayOrientation(displayOrientation(id));
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                lastFrame = data;
            }
        });
        camera.startPreview();
        if (listener != null) {
            listener.onPreviewStarted();
        }
    }

    public final synchronized void switchCamera(SurfaceHolder holder, int facing) throws IOException {
        openCamera(holder, facing);
    }

    public final synchronized void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            if (listener != null) {
                listener.onPreviewStopped();
            }
        }
    }

    public final synchronized void closeCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            cameraId = -1;
        }
    }

    /** A new file path for a cover photo under the app's pictures folder. */
    public static String createPhotoPath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return new File(dir, "live_cover_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    /** Saves the last preview frame as a JPEG at path; false when there is none or it fails. */
    public final synchronized boolean savePhoto(String path) {
        byte[] frame = lastFrame;
        if (camera == null || frame == null || path == null) {
            return false;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        android.graphics.YuvImage image = new android.graphics.YuvImage(frame,
                camera.getParameters().getPreviewFormat(), size.width, size.height, null);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return image.compressToJpeg(new android.graphics.Rect(0, 0, size.width, size.height), 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /** The preview size whose portrait aspect is closest to the screen's, the largest on ties. */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) size.height / size.width - ratio);
            if (best == null || diff < bestDiff - 0.001
                    || (Math.abs(diff - bestDiff) <= 0.001 && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int displayOrientation(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
