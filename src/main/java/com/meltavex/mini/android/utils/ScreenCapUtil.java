package com.meltavex.mini.android.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.ui.view.LogMonitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Captures one screen frame to a JPEG through MediaProjection. Order: requestCapturePermission,
 * pass the result Intent to initMediaProjection, then captureScreen. Only one capture runs at a
 * time.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCapUtil {

    private static final String TAG = "ScreenCapUtil";
    Context mContext;
    private MediaProjectionManager projectionManager;
    int screenDensity;
    int screenWidth;
    int screenHeight;
    VirtualDisplay virtualDisplay;
    MediaProjection mediaProjection;
    ImageReader mImageReader;
    ScreenCapUtil$ScreenCapCallback callback;

    private Handler mHandler = new Handler();
    AtomicBoolean capturing = new AtomicBoolean(false);

    String mSavePath;

    private boolean firstCapture = true;

    /**
     * Screen size and density are read once here, so frames keep the constructor's dimensions even
     * after a rotation.
     */
    public ScreenCapUtil(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        screenDensity = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        projectionManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // maxImages is 1, so at most one frame is held; acquireLatestImage in startCapture takes
        // the newest and drops older ones.
        mImageReader = ImageReader.newInstance(screenWidth, screenHeight, 0x1, 1);
    }


    /**
     * Releasing the previous display first keeps repeated captures from stacking virtual displays
     * on the same reader surface.
     */
    void recreateVirtualDisplay() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        virtualDisplay = mediaProjection.createVirtualDisplay("rr-screen-cap",
                screenWidth,
                screenHeight,
                screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader.getSurface(),
                null, null);

    }

    /**
     * Both runnables use the same handler, so the display is always recreated before the capture
     * runs: 100 ms apart on the first capture (1500/1600), 30 ms apart afterwards (20/50).
     */
    final void scheduleCapture() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recreateVirtualDisplay();
            }
        }, firstCapture ? 1500 : 20);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCapture();
            }
        }, firstCapture ? 1600 : 50);
        // Only the first call on this instance gets the long delays, including retries made from
        // startCapture.
        firstCapture = false;
    }

    void startCapture() {
        Image image = mImageReader.acquireLatestImage();
        // No frame yet. Rescheduling also recreates the display; this repeats until a frame
        // arrives, with capturing left true.
        if (image == null) {
            scheduleCapture();
            return;
        }
        new ScreenCapUtil$SaveTask(this).execute(image);
    }


    /**
     * data must be the result Intent from requestCapturePermission; the result code is always
     * passed as RESULT_OK.
     */
    public final void initMediaProjection(Intent data) {
        mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, data);
    }

    public final void setCallback(ScreenCapUtil$ScreenCapCallback callback) {
        this.callback = callback;
    }

    public final boolean hasMediaProjection() {
        return this.mediaProjection != null;
    }

    public final void requestCapturePermission(Activity activity, int requestCode) {
        Intent intent = projectionManager.createScreenCaptureIntent();
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * mImageReader is only created in the constructor, so it is not reopened after this call.
     */
    public final void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
        }
        if (callback != null) callback = null;
    }

    /**
     * Without a projection it only shows a toast: capturing stays false and no callback fires. An
     * empty path throws.
     */
    public final void captureScreen(String saveTo) {
        if (mediaProjection == null) {
            Methods.showToast("没有获取到相应权限", true);
            return;
        }
        if (TextUtils.isEmpty(saveTo)) {
            throw new RuntimeException("Screen capture image save path can not be null");
        }
        // While a capture is in flight, further requests report onAlreadyCapturing and are dropped.
        if (capturing.get()) {
            if (callback != null) {
                callback.onAlreadyCapturing();
            }
            return;
        }
        LogMonitor.INSTANCE.log("scrrenshot save to " + saveTo);

        capturing.set(true);
        mSavePath = saveTo;
        scheduleCapture();
    }
}
