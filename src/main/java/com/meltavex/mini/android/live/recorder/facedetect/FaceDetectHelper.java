/*
 * Wraps a face recognizer. The constructor creates and initializes it, and detectFaces rotates
 * each frame so width and height swap before counting the faces found. configure sets both
 * directions, and destroy releases the recognizer.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

import android.content.Context;

import com.meltavex.filter.gpuimage.util.FaceRgUtil;

/**
 *
 * 人脸检测的工具
 */

public class FaceDetectHelper {

    private static final String TAG = FaceDetectHelper.class.getSimpleName();
    private FaceRgUtil faceUtil;
    private PhoneAndCameraInfo cameraInfo;

    public FaceDetectHelper(Context context) {
        faceUtil = new FaceRgUtil(context);
        // 人脸检测的配置 初始化
        faceUtil.init();
    }

    /**
     * 人脸检测（先将图像宽高互换后再检测）
     *
     * @return 检测到的人脸数量
     */
    public final int detectFaces(FrameInfo frameInfo) {
        /**
         * 当前录制状态。
         */
        faceUtil.setRecording(true);
        /**
         * 对人脸进行检测之前，应该先清理已记录的人脸信息。
         */
        faceUtil.faceInfos.clear();
        // Recording and detection are switched on, and stored face info is cleared, before every
        // detection. This keeps each count limited to the current frame.
        faceUtil.setDetectEnabled(true);
        // 对输入的流进行人脸检测
        int[] pixels = frameInfo.pixels;
        // 旋转后的
        int[] dstPixels = new int[pixels.length];
        int oldW = frameInfo.width;
        int oldH = frameInfo.height;
        // The result is oldH wide and oldW tall, so a 720x1280 frame becomes 1280x720.
        FrameInfo.rotate(pixels, oldW, oldH, dstPixels, oldH, oldW);
        FrameInfo frameInfo2 = new FrameInfo();
        frameInfo2.pixels = dstPixels;
        frameInfo2.width = oldH;
        frameInfo2.height = oldW;
        faceUtil.detectFaces(frameInfo2.pixels, frameInfo2.width,
                frameInfo2.height);
        // 获取人脸检测的数量
        int faceCount = faceUtil.getFaceCount();
        return faceCount;
    }

    /**
     * Both directions are set to 0 whatever cameraInfo holds.
     */
    public final void configure(PhoneAndCameraInfo cameraInfo) {
        // 手机旋转方向
        // 这里强制写为 0
        faceUtil.setPhoneDirection(0);
        // 摄像头方向
        faceUtil.setCameraDirection(0);
    }

    public final void destroy() {
        faceUtil.release();
    }
}
