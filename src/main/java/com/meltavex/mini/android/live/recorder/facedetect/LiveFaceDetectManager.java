/*
 * Single entry point for face detection on the stream. start creates, initializes and starts a
 * DetectTask, but only for a whitelisted user on a device that passes the support check. onFrame
 * forwards each frame and the room and actor ids to the running task. destroy stops and releases
 * that task.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;

import java.nio.ByteBuffer;

/**
 *
 * 人脸识别 控制类（ 会判断开关是否关闭 ）
 */
public class LiveFaceDetectManager {
    private static final String TAG = "LiveFaceDetectManager";
    /**
     * 人脸检测的任务
     */
    private DetectTask detectTask = null;
    private PhoneAndCameraInfo cameraInfo;

    private LiveFaceDetectManager() {
    }

    LiveFaceDetectManager(byte b) {
        this();
    }

    public static LiveFaceDetectManager getInstance() {
        return LiveFaceDetectManager$InstanceGen.instance;
    }

    private static void clearState() {
    }

    /**
     * The flag is stored per user id and defaults to false, so detection stays off unless it has
     * been saved as true. Devices that fail the support check are excluded whatever the flag says.
     */
    private static boolean isDetectionEnabled() {
        boolean isInWhiteList = SharedPrefHelper.getBoolean("isInWhiteList" + Variables.user_id, false);

        if (!LiveVideoUtils.isSupportedOnKitKat()) {
            return false;
        }

        return isInWhiteList;
    }

    private void applyCameraInfo(PhoneAndCameraInfo cameraInfo) {
    }

    private void updatePixels(int[] pixels, int w, int h) {
        if (detectTask == null || detectTask.isStopped()) {
            return;
        }
        detectTask.setPixels(pixels, w, h);
    }

    /**
     * 需要有的参数
     * <p/>
     * pixels 屏幕帧的像素
     */
    public final void onFrame(ByteBuffer pixels, int stride, int w, int h,
                              int roomId, int actorId) {
        // Frames that arrive before start or after the task has stopped are dropped.
        if (detectTask == null || detectTask.isStopped()) {
            return;
        }
        detectTask.storeFrame(pixels, stride, w, h);
        detectTask.setTarget(actorId, roomId);
    }

    /**
     * 开始人脸识别
     */
    public final void start() {
        if (!isDetectionEnabled()) {
            return;
        }

        // A running task is kept, so repeated start calls create only one task. A stopped task is
        // replaced.
        if (detectTask == null || detectTask.isStopped()) {
            detectTask = new DetectTask(30 * 1000, -1);
            detectTask.init();
            detectTask.onStart();
        }
    }

    /**
     * 停止并销毁操作（ 资源销毁 ）
     */
    public final void destroy() {
        if (detectTask == null && !isDetectionEnabled()) {
            return;
        }
        // The stopped task stays referenced. A later start replaces it because isStopped then
        // returns true.
        if (detectTask != null) {
            detectTask.onStop();
            detectTask.onDestroy();
        }
    }
}
