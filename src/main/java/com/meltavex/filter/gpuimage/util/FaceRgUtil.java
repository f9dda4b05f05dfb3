/*
 * Wraps a native face alignment model. It copies the model and config raw resources to private
 * storage, creates the native handle in init, and runs detection on ARGB frames or bitmaps.
 * Results land in reusable current* buffers and are cloned into faceRects, landmarks and
 * avgParams, which the getters expose and refreshFaceRect hands to the shared tuning parameter.
 * detectFaces runs the model only every detectInterval frames while detection is enabled. It keeps
 * the last result alive for a short countdown before clearing it. While recording, it appends a
 * FaceInfo per frame to faceInfos. Calls must follow the order constructor, init, detect calls,
 * release.
 */
package com.meltavex.filter.gpuimage.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.meltavex.filter.gpuimage.GPUImageNativeLibrary;
import com.meltavex.filter.gpuimage.GPUImageTuningParameter;
import com.meltavex.filter.gpuimage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class FaceRgUtil {

    /**
     * Sizes every result buffer: 4 ints per face for rectangles and 56 per face for landmarks, so
     * 12 and 168 here.
     */
    private static int maxFaceSlots = 3;
    private final static String TAG = "FaceRgUtil";
    private long nativeHandle = 0;
    private String configPath;
    private String facedetectPath;
    private String model;
    private Context mContext;
    private long frameIndex = 0;
    private int[] scratchShapeA;
    private int[] scratchShapeB;
    private int[] scratchShapeC;
    private int[] scratchShapeD;
    private int[] scratchShapeE;
    private int[] scratchShapeF;
    private int[] scratchShapeG;
    private int[] scratchShapeH;
    private int[] scratchShapeI;
    private int[] scratchShapeJ;
    private int[] scratchShapeK;
    private float[] avgParams;
    private float[] currentParams = new float[1];
    private int maxFaces;
    /**
     * One-element out parameter through which the native calls report how many faces they found.
     */
    private int[] detectedNum = new int[1];
    private int faceCount;
    private int[] faceRects;
    private int[] landmarks;
    /**
     * Output buffers filled by the native calls on every detection; they are reused, never handed
     * out directly.
     */
    private int[] currentRects;
    private int[] currentLandmarks;
    /**
     * Frames left before a faceless state clears the stored results; it is reset on each
     * successful detection.
     */
    private int frameCountdown;
    /**
     * Detection runs when frameIndex is a multiple of this; 1 means every frame.
     */
    private int detectInterval;
    public int cameraDirection;
    /**
     * volatile so a flag set from another thread is seen by the frame thread calling detectFaces.
     */
    private volatile boolean detectEnabled;
    public int phoneDirection;
    private boolean forceDetect;
    private volatile boolean recording;
    public int videoFrame;
    /**
     * Filled only while recording; cleared when recording starts or on clearFaceInfos.
     */
    public ArrayList<FaceInfo> faceInfos;

    public FaceRgUtil(Context context) {
        nativeHandle = 0;
        frameIndex = 0;
        maxFaces = maxFaceSlots;
        avgParams = new float[1];
        currentParams = new float[1];
        detectedNum = new int[1];
        faceCount = 0;
        faceRects = new int[maxFaces * 4];
        landmarks = new int[maxFaces * 56];
        currentRects = new int[maxFaces * 4];
        currentLandmarks = new int[maxFaces * 56];
        detectInterval = 1;
        cameraDirection = 0;
        detectEnabled = false;
        phoneDirection = 0;
        forceDetect = false;
        recording = false;
        videoFrame = 0;
        faceInfos = new ArrayList<FaceInfo>(100);

        mContext = context;
        // The native init needs real file paths, so the raw resources are copied to disk here,
        // before init can run.
        configPath = copyRawResource(R.raw.config);
        facedetectPath = copyRawResource(R.raw.model_facedetect);
        model = copyRawResource(R.raw.model_facealigment);
    }

    /**
     * Maps each known resource id to a fixed file name in the private "model" directory. An
     * existing file is reused as is, without recopying. Otherwise the resource is streamed across
     * in 4096-byte chunks.
     */
    private String copyRawResource(int resourceId) {
        InputStream iStream = mContext.getResources().openRawResource(
                resourceId);

        File file = null;
        File dir = mContext.getDir("model", Context.MODE_PRIVATE);
        if (resourceId == R.raw.haarcascade_frontalface_alt) {
            file = new File(dir, "haarcascade_frontalface_alt.xml");
        } else if (resourceId == R.raw.config) {
            file = new File(dir, "config.yml");
        } else if (resourceId == R.raw.model_3043n_20_8t_5s_28p_915d_float) {
            file = new File(dir, "model_3043n_20_8t_5s_28p_915d_float");
        } else if (resourceId == R.raw.model_facealigment) {
            file = new File(dir, "model_facealigment");
        } else if (resourceId == R.raw.model_facedetect) {
            file = new File(dir, "facedetect");
        }


        byte[] bytes;
        if (file.exists()) {
            try {
                iStream.close();
            } catch (Exception e) {
                e.getMessage();
            }
            return file.getAbsolutePath();
        }

        try {
            FileOutputStream fps = new FileOutputStream(file);
            bytes = new byte[4096];
            int readLength = 0;
            while ((readLength = iStream.read(bytes)) != -1) {
                fps.write(bytes, 0, readLength);
            }
            iStream.close();
            fps.close();
        } catch (Exception e) {
            e.getMessage();
            // A failed copy removes the partial file, yet its path is still returned, so init
            // would receive a path to a missing file.
            file.delete();
        }

        return file.getAbsolutePath();
    }

    private void setMaxFaces(int n) {
        maxFaces = n;
    }

    /**
     * Must run after the constructor and before any detect call; every native call below passes
     * this handle.
     */
    public final void init() {
        nativeHandle = GPUImageNativeLibrary.faInit(configPath, facedetectPath, model);
    }

    /**
     * Frees the native model; nativeHandle keeps its old value, so no detect call should follow.
     */
    public final void release() {
        GPUImageNativeLibrary.faRelease(nativeHandle);
    }

    private void setFrameIndex(int index) {
        frameIndex = index;
    }

    private void setDetectInterval(int interval) {
        detectInterval = interval;
    }

    public final void setDetectEnabled(boolean value) {
        detectEnabled = value;
    }

    public final long getFrameIndex() {
        return frameIndex;
    }

    public final int getFaceCount() {
        return faceCount;
    }

    public final int[] getFaceRects() {
        return faceRects;
    }

    public final int[] getLandmarks() {
        return landmarks;
    }

    private long getNativeHandle() {
        return nativeHandle;
    }

    private boolean isForceDetect() {
        return forceDetect;
    }

    private void setForceDetect(boolean f) {
        forceDetect = f;
    }

    /**
     * Turning recording on empties faceInfos so a recording starts with no earlier frames; turning
     * it off keeps them for reading.
     */
    public final void setRecording(boolean sync) {
        if (sync != recording) {
            if (sync == true) {
                faceInfos.clear();
            }

            recording = sync;
        }
    }

    public final boolean isRecording() {
        return recording;
    }

    public final void setPhoneDirection(int direction) {
        String str;
        str = "phoneDirection ======> " + (direction);
        phoneDirection = direction;
    }

    public final void setCameraDirection(int direction) {
        String str;
        str = "cameraDirection ======> " + (direction);
        cameraDirection = direction;
    }

    /**
     * Runs the model on a bitmap every time, ignoring detectEnabled, detectInterval and the
     * countdown. When no face is found, faceCount becomes the reported count and the current
     * buffers are zeroed. The previously cloned faceRects, landmarks and avgParams are left
     * untouched.
     */
    public final void detectFacesInBitmap(Bitmap bitmap) {
        GPUImageNativeLibrary.faGetShape2(nativeHandle, bitmap, currentRects, currentLandmarks,
                detectedNum, currentParams);

        if (detectedNum[0] > 0) {
            faceCount = detectedNum[0];
            // Clones so that getter results are unaffected when the next native call overwrites
            // the current buffers.
            faceRects = currentRects.clone();
            landmarks = currentLandmarks.clone();
            avgParams = currentParams.clone();
        } else {
            faceCount = detectedNum[0];
            Arrays.fill(currentRects, 0);
            Arrays.fill(currentLandmarks, 0);
        }
    }

    /**
     * Hands the latest detection to the shared tuning parameter, whose face box the sticker
     * filters follow.
     */
    public final void refreshFaceRect() {
        GPUImageTuningParameter.getInstance().setFaceDetectResult(this);
    }

    public final void clearFaceInfos() {
        faceInfos.clear();
    }

    /**
     * Expects w*h ARGB ints. With detectInterval 1 the model runs on every frame while
     * detectEnabled is true; with 5 it runs only on frames 0, 5, 10 and so on. Frames in between
     * reuse the last results.
     */
    public final void detectFaces(int[] argbInts, int w, int h) {
        if (frameIndex % detectInterval == 0 && detectEnabled) {
            GPUImageNativeLibrary.processMultiFaces3(nativeHandle, argbInts, w, h,
                    cameraDirection, currentRects,
                    currentLandmarks, detectedNum, phoneDirection, currentParams);

            String info;
            info = "regressorModel ===> " + nativeHandle;
            info = "w ===> " + w;
            info = "h ===> " + h;
            info = "cameraDirection ===> " + cameraDirection;
            info = "currentDetectedNum[0]: ===> " + detectedNum[0];
            info = "phoneDirection ===> " + phoneDirection;
            info = "currentFaceParam[0]: ===> " + currentParams[0];
            info = "currentDetectedNum[0]: " + detectedNum[0] + " avg" + avgParams[0];

            if (detectedNum[0] > 0) {
                faceCount = detectedNum[0];
                faceRects = currentRects.clone();
                landmarks = currentLandmarks.clone();
                avgParams = currentParams.clone();
                // The countdown is the larger of 3 and detectInterval. With interval 1, a face
                // sets it to 3 and the decrement below makes it 2. Three faceless frames then take
                // it to 1, 0 and -1, and the third one clears the results.
                frameCountdown = (3 < detectInterval) ? (detectInterval) : 3;
            } else {
                faceCount = 0;
            }
        }

        // Runs on every call, detected or not, so skipped frames also count down and advance
        // frameIndex.
        frameCountdown--;
        frameIndex++;

        // clear the results once no face has been found for a few frames
        if ((faceCount == 0) && (frameCountdown < 0)) {
            faceRects = null;
            landmarks = null;
            Arrays.fill(currentRects, 0);
            Arrays.fill(currentLandmarks, 0);
            Arrays.fill(avgParams, 0);
        }

        // Snapshots the frame after frameIndex has advanced, so stickerFrame is one past the index
        // this call started with. FaceInfo copies at most one face, and after a clear it receives
        // null arrays with a zero count.
        if (isRecording() == true) {
            faceInfos.add(new FaceInfo(videoFrame, (int) frameIndex, faceCount, landmarks,
                    faceRects, avgParams[0], phoneDirection));
        }
    }

    public final float[] getAvgParams() {
        return avgParams;
    }
}
