/*
 * Runs a timed check for faces in the live stream. init builds the helper and a timer task, and
 * onStart schedules that task. On each tick the task opens frameReady so storeFrame copies the
 * next incoming frame, then waits 100 ms. It strips row padding through buildFrameInfo, counts
 * faces and adds the count to a 21-entry queue. When the queue is full and all its counts sum to
 * zero, it asks the server to shield the room and shows any returned message once. The frame
 * buffer and size fields are shared between the frame thread and the timer thread through the
 * synchronized methods.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 人脸识别任务
 */
public class DetectTask implements DoTask {

    static final String TAG = DetectTask.class.getSimpleName();

    /**
     * Private copy of the latest frame, in native byte order. storeFrame fills it and
     * buildFrameInfo reads it. It is null until a frame arrives while frameReady is set, and null
     * again after onStop.
     */
    private ByteBuffer frameBuffer;

    /**
     * Bytes per row of the stored frame, which is more than width*4 when rows are padded.
     */
    private int rowStride;

    private int mWidth;

    private int mHeight;

    private volatile int[] pixelData;

    /**
     * 获取帧间隔
     */
    private long timerPeriod = 0;

    /**
     * Updated on every forwarded frame and used as the target of the shield request, together with
     * roomId.
     */
    private volatile int actorId;

    private volatile int roomId;

    /**
     * 最大检测的帧数
     */
    int maxFrames = -1;

    /**
     * 第几帧
     */
    volatile int frameIndex = 0;

    /**
     * 执行获取帧的定时器
     */
    private Timer mTimer = null;

    /**
     * 获取帧的定时器任务
     */
    private TimerTask detectTimerTask = null;

    /**
     * 结果保存
     */
    FixedQueue<DetectResult> results = new FixedQueue<DetectResult>(21);

    /**
     * 是否运行 true 正在运行 false 运行结束
     */
    private volatile boolean isRunning = false;
    /**
     * Gate opened by each timer tick. storeFrame copies frames only while it is true, and it is
     * closed after a frame has been analysed.
     */
    public AtomicBoolean frameReady = new AtomicBoolean(false);
    /**
     * Limits the error dialog to one showing per task instance.
     */
    private boolean messageShown = false;

    /**
     * Sets a period of 30 000 ms and a maxFrames of -1, which the tick treats as no frame limit.
     */
    public DetectTask(long timePeriod, int maxFrames) {
        this.timerPeriod = 30000L;
        this.maxFrames = -1;
        this.frameIndex = 0;
    }

    /**
     * Copies h rows of destW ints from a source whose rows start srcW ints apart into a packed
     * destination, dropping each row's padding. srcW must be at least destW.
     */
    private static void copyRows(int[] dest, int[] src, int srcW, int destW,
                                 int h) {
        for (int i = 0; i < h; i++) {
            System.arraycopy(src, i * srcW, dest, i * destW, destW);
        }
    }

    private FaceDetectHelper faceDetectHelper;

    private FaceDetectHelper getFaceDetectHelper() {
        return faceDetectHelper;
    }

    /**
     * Returns null until a frame has been stored. The bytes are read as ints, one per RGBA pixel,
     * so rowStride>>2 is the row length in pixels. For example, width 720 with a stride of 2944
     * bytes gives 736 ints per row, and copyRows drops the 16 padding ints in each row. The buffer
     * must hold at least stride*height bytes.
     */
    final synchronized FrameInfo buildFrameInfo() {
        if (frameBuffer == null) {
            return null;
        }
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.pixels = new int[mWidth * mHeight];
        frameInfo.width = mWidth;
        frameInfo.height = mHeight;
        frameInfo.stride = rowStride >> 2;
        int[] pixels = new int[frameInfo.stride * frameInfo.height];
        frameBuffer.asIntBuffer().get(pixels);
        copyRows(frameInfo.pixels, pixels, frameInfo.stride, frameInfo.width,
                frameInfo.height);
        return frameInfo;
    }

    // 只要有一次大于零，就不屏蔽
    private int getTotalScore() {
        // 计算总分
        int totalScore = 0;
        for (DetectResult result : results) {
            totalScore += result.score;
        }
        return totalScore;
    }

    /**
     * A null reply is ignored. A non-empty message field in the reply is shown through
     * showErrorDialog.
     */
    private void sendShieldRequest() {
        DetectService.shieldLiveRooms(actorId, 1, "" + roomId,
                new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request,
                                              JsonObject jsonObject) {
                        if (jsonObject == null) {
                            return;
                        }
                        String message = jsonObject.getString("message");
                        jsonObject.getJsonValue("result");

                        if (!TextUtils.isEmpty(message)) {
                            showErrorDialog(message);
                        }
                    }
                });
    }

    /**
     * 放入视频帧
     */
    public final synchronized void storeFrame(ByteBuffer buffer, int rowStride,
                                              int w, int h) {

        // Frames that arrive while no tick is waiting are dropped without being read.
        if (!frameReady.get()) {
            return;
        }
        mWidth = w;
        mHeight = h;
        this.rowStride = rowStride;
        // The buffer is reallocated only when the incoming capacity changes, so frames of the same
        // size reuse one buffer.
        if (frameBuffer == null || frameBuffer.capacity() != buffer.capacity()) {
            frameBuffer = ByteBuffer.allocate(buffer.capacity()).order(
                    ByteOrder.nativeOrder());
        }
        if (frameBuffer != null) {
            frameBuffer.clear();
            frameBuffer.put(buffer);
            frameBuffer.rewind();
        }
        // 将buffer重置为调用此方法之前的状态
        buffer.rewind();
    }

    @Override
    public final boolean isStopped() {
        return !isRunning;
    }

    /**
     * A total of zero or less means no face was counted in any pass held in the queue, and only
     * then is the shield request sent.
     */
    public final void shieldIfNoScore() {
        // 计算总分
        int totalScore = 0;
        for (DetectResult result : results) {
            totalScore += result.score;
        }
        if (totalScore <= 0) {
            sendShieldRequest();
        }
    }

    public final void setTarget(int actorId, int roomId) {
        this.actorId = actorId;
        this.roomId = roomId;
    }

    public final synchronized void setPixels(int[] pixels, int mWidth, int mHeight) {
        this.pixelData = pixels;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    /**
     * 显示错误信息
     */
    public final void showErrorDialog(final String message) {
        if (messageShown) {
            return;
        }
        messageShown = true;
        // The dialog is built on the application handler. It is skipped if no activity is on top.
        RenrenApplication.getApplicationHandler().post(new Runnable() {

            @Override
            public void run() {
                if (Variables.getTopActivity() == null) {
                    return;
                }
                new RenrenConceptDialog$Builder(Variables.getTopActivity())
                        .setMessage(message)
                        .setPositiveButton("确定",
                                new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setButtonNumber(1)
                        .setCanceledOnTouchOutside(false).create().show();
            }
        });
    }

    @Override
    public final void init() {
        // Creates a new helper and clears old results. init must run before onStart, because it
        // creates mTimer and detectTimerTask.
        faceDetectHelper = new FaceDetectHelper(RenrenApplication.getContext());
        results.clear();
        // 设置摄像头方向、手机方向
        PhoneAndCameraInfo cameraInfo = new PhoneAndCameraInfo();
        // All camera values are zero and the flag is false. configure sets the helper's phone and
        // camera directions to 0 in any case.
        cameraInfo.setRotation(0);
        cameraInfo.setOrientation(0);
        cameraInfo.setEnabled(false);
        faceDetectHelper.configure(cameraInfo);
        mTimer = new Timer();
        detectTimerTask = new TimerTask() {
            @Override
            public void run() {
                // With maxFrames at -1 this never stops the task. A positive limit stops it once
                // that many frames have been analysed.
                if (maxFrames <= frameIndex && maxFrames != -1) {
                    onStop();
                    return;
                }

                // Opens the gate, then waits 100 ms so the frame producer can copy a frame through
                // storeFrame.
                frameReady.set(true);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                FrameInfo fInfo = buildFrameInfo();
                // If no frame arrived, nothing is recorded and frameReady stays true. storeFrame
                // then keeps copying frames until a later tick consumes one.
                if (fInfo != null) {
                    int count = faceDetectHelper.detectFaces(fInfo);
                    results.add(new DetectResult(frameIndex, count));
                    frameIndex++;
                    frameReady.set(false);
                }
                // The queue never holds more than 21 results, so from the 21st result on, every
                // tick checks the latest 21. When every tick gets a frame, the first check comes
                // at the tick 600 s after start, since the first tick runs at once.
                if (results.size() == 21) {
                    shieldIfNoScore();
                }
            }
        };
    }

    @Override
    public final void onDestroy() {
        // faceDetectHelper is created in init, so init must have run before this call.
        faceDetectHelper.destroy();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
        isRunning = true;
        // Runs the first tick at once, then repeats every timerPeriod ms on the timer's own
        // thread.
        mTimer.schedule(detectTimerTask, 0, timerPeriod);
    }

    @Override
    public final synchronized void onStop() {
        // Cancelling stops further ticks. A tick already in progress can still finish, and
        // buildFrameInfo then returns null once frameBuffer has been cleared here. mTimer is null
        // afterwards, so this instance cannot be started again.
        isRunning = false;
        if (detectTimerTask != null) {
            detectTimerTask.cancel();
            detectTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (frameBuffer != null) {
            frameBuffer.clear();
            frameBuffer = null;
        }

    }
}
