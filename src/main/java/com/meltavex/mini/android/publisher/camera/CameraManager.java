package com.meltavex.mini.android.publisher.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.invoker.GPUImageInvoker;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The photo camera of the publisher: opens the back or front camera into the preview surface,
 * focuses on a tapped area, takes a JPEG and saves it cropped to the chosen preview ratio, turned
 * upright, mirrored for the front camera when asked, and with the chosen filter.
 */
public class CameraManager {
    public static final int FOCUS_STARTING = 0;
    public static final int FOCUS_DONE = 1;
    public static final int FOCUS_FAIL = 2;

    public interface OnFocusListener {
        void onFocus(int mode);
    }

    public interface OnRestartPreviewListener {
        void onRestartPreview();
    }

    private final CameraActivity activity;
    private final CameraManager$CameraListener cameraListener;
    private Camera camera;
    private int facing;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private float previewRatio = 4.0f / 3.0f;
    private FilterType filterType = FilterType.NORMAL;
    private byte[] pictureData;
    private OnFocusListener focusListener;
    private OnRestartPreviewListener restartPreviewListener;

    public CameraManager(CameraActivity activity) {
        this.activity = activity;
        this.cameraListener = new CameraActivity$4(activity);
    }

    /**
     * A new file in the camera folder, named by the time.
     */
    public static String createPhotoPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.focusListener = listener;
    }

    public void setOnRestartPreviewListener(OnRestartPreviewListener listener) {
        this.restartPreviewListener = listener;
    }

    /**
     * Opens the camera of that facing (0 back, 1 front) into the surface and starts the preview.
     */
    public void openCamera(SurfaceHolder holder, int facing) {
        closeCamera();
        this.facing = facing;
        try {
            camera = Camera.open(CameraUtil.getCameraIndex(facing));
            camera.setDisplayOrientation(CameraUtil.getCameraRotation(activity, facing));
            applyParameters();
            camera.setPreviewDisplay(holder);
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            closeCamera();
        }
    }

    public void switchCamera(SurfaceHolder holder, int facing) {
        openCamera(holder, facing);
    }

    public void closeCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.startPreview();
            cameraListener.onPreviewStarted();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The preview size chosen when the camera was opened; null until then. */
    Camera.Size previewSize;

    private void applyParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size picture = closest(parameters.getSupportedPictureSizes());
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        Camera.Size preview = closest(parameters.getSupportedPreviewSizes());
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
            previewSize = preview;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        parameters.setRotation(CameraUtil.getCameraRotation(activity, facing));
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The largest size whose long-to-short ratio is 4:3, or the largest size.
     */
    private static Camera.Size closest(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
            float ratio = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            if (Math.abs(ratio - 4.0f / 3.0f) < 0.02f && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
        applyParameters();
    }

    /**
     * Height to width ratio of the saved photo: 1 for square, 4/3 for the full frame.
     */
    public void setPreviewRatio(float ratio) {
        this.previewRatio = ratio;
    }

    public void setFilter(FilterType filterType) {
        this.filterType = filterType == null ? FilterType.NORMAL : filterType;
    }

    /**
     * Focuses on a 100 x 100 area around the tap (camera coordinates run -1000..1000).
     */
    public void setFocusArea(MotionEvent event) {
        if (camera == null || activity.getWindow() == null) {
            return;
        }
        int width = activity.getWindow().getDecorView().getWidth();
        int height = activity.getWindow().getDecorView().getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int x = (int) (event.getX() / width * 2000 - 1000);
        int y = (int) (event.getY() / height * 2000 - 1000);
        Rect area = new Rect(clamp(x - 100), clamp(y - 100), clamp(x + 100), clamp(y + 100));
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (CameraUtil.supportsFocusAreas() && parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    public void autoFocus() {
        if (camera == null) {
            return;
        }
        if (focusListener != null) {
            focusListener.onFocus(FOCUS_STARTING);
        }
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (focusListener != null) {
                        focusListener.onFocus(success ? FOCUS_DONE : FOCUS_FAIL);
                    }
                }
            });
        } catch (RuntimeException e) {
            if (focusListener != null) {
                focusListener.onFocus(FOCUS_FAIL);
            }
        }
    }

    /**
     * Takes the picture; the JPEG is kept until takePicture with paths saves it.
     */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    pictureData = data;
                    cameraListener.onPictureTaken();
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (restartPreviewListener != null) {
                restartPreviewListener.onRestartPreview();
            }
        }
    }

    /**
     * Saves the last picture to photoPath (and a copy for the editor at imagePath) on a worker
     * thread: cropped to the preview ratio from previewOffset, upright, mirrored for the front
     * camera when reversal is on, and filtered.
     */
    public void takePicture(final String photoPath, final String imagePath, final int previewOffset,
                            final boolean isBackFace, final boolean isReversal) {
        final byte[] data = pictureData;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                ArrayList<PhotoInfoModel> photos = null;
                try {
                    if (data != null) {
                        Bitmap bitmap = process(data, previewOffset, isBackFace, isReversal);
                        success = save(bitmap, photoPath) && (imagePath == null || save(bitmap, imagePath));
                        if (success) {
                            photos = new ArrayList<PhotoInfoModel>();
                            PhotoInfoModel model = new PhotoInfoModel(String.valueOf(System.currentTimeMillis()), imagePath != null ? imagePath : photoPath);
                            model.originalPath = photoPath;
                            model.width = bitmap.getWidth();
                            model.height = bitmap.getHeight();
                            model.filterType = filterType.ordinal();
                            photos.add(model);
                        }
                    }
                } catch (OutOfMemoryError e) {
                    success = false;
                }
                final boolean result = success;
                final ArrayList<PhotoInfoModel> list = photos;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cameraListener.onSaveDone(result, list);
                    }
                });
            }
        }).start();
    }

    private Bitmap process(byte[] data, int previewOffset, boolean isBackFace, boolean isReversal) {
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(CameraUtil.getCameraRotation(activity, isBackFace ? 0 : 1));
        if (!isBackFace && isReversal) {
            matrix.postScale(-1, 1);
        }
        Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        int width = upright.getWidth();
        int height = Math.min(upright.getHeight(), Math.round(width * previewRatio));
        int top = Math.max(0, Math.min(upright.getHeight() - height, previewOffset * upright.getWidth() / Math.max(1, activity.getWindow().getDecorView().getWidth())));
        Bitmap cropped = Bitmap.createBitmap(upright, 0, top, width, height);
        if (filterType != FilterType.NORMAL) {
            Bitmap filtered = new GPUImageInvoker(activity).applyFilter(cropped, filterType);
            if (filtered != null) {
                cropped = filtered;
            }
        }
        return cropped;
    }

    private static boolean save(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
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
}
