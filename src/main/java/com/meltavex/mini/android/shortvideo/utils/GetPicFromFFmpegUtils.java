/*
 * Loads a video into the native frame graph on a background thread and exposes its first frame and
 * its thumbnails as ARGB_8888 bitmaps. initVideo calls initVideoToGraph and copies the returned
 * duration and sizes into this object and into PicFromVideoUtils. It then fetches frame 0 into
 * frameBuffer, saves it as PNG to cacheFilePath, and posts message 0 to the handler, or message 1
 * on failure. getThumbnail and the release task lock on the static instance and check mInited, so
 * native frame calls run only while the graph is initialised. Objects must come from getInstance,
 * because every lock uses that static field.
 */
package com.meltavex.mini.android.shortvideo.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import com.meltavex.mini.android.shortvideo.pics.PicFromVideoUtils;
import com.meltavex.mini.android.shortvideo.util.LogUtils;
import com.meltavex.mini.android.shortvideo.util.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GetPicFromFFmpegUtils {
    public int videoHeight;
    public int duration;
    public int videoWidth;
    /**
     * Created lazily by getInstance without locking; it is also the monitor for every synchronized
     * block in this class.
     */
    public static GetPicFromFFmpegUtils instance;
    public int frameWidth, frameHeight;
    public int thumbWidth, thumbHeight;
    public int[] frameBuffer;
    /**
     * True between a successful initVideoToGraph and the release task; it is read and written only
     * under the instance lock.
     */
    boolean mInited = false;

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static GetPicFromFFmpegUtils getInstance() {
        if (instance == null) {
            instance = new GetPicFromFFmpegUtils();
        }
        return instance;
    }

    /**
     * Evaluated when the object is constructed. The first frame is written here as PNG data,
     * although the name has no extension.
     */
    String cacheFilePath = Environment.
            getExternalStorageDirectory().getAbsolutePath() + File.separator + "example_video"
            + File.separator + "cache_frame0";

    private String getCachePath() {
        return cacheFilePath;
    }

    /**
     * Runs uninitVideoToGraph in a ThreadUtils task with zero delay and clears mInited under the
     * same lock. A concurrent getThumbnail therefore either finishes first or sees the flag
     * already down.
     */
    private void releaseFFmpeg() {
        ThreadUtils.runWithDelay(new Runnable() {
            @Override
            public void run() {
                int result = 0;
                synchronized (instance) {
                    result = SVFFMpegManager.getInstance().uninitVideoToGraph();
                    mInited = false;
                }
                if (result == 0) {
                    LogUtils.d("releaseFFmpeg", "result==" + result);
                }
            }
        }, 0L, null);
    }

    public final void initVideo(final String videoPath, final Handler handler) {
        PicFromVideoUtils.getInstance().setVideoPath(videoPath);
        ThreadUtils.runWithDelay(new Runnable() {
            @Override
            public void run() {
                int[] result = null;
                synchronized (instance) {
                    result =
                            SVFFMpegManager.getInstance().initVideoToGraph(videoPath);
                    // An empty result returns without any handler message and leaves mInited
                    // false.
                    if (result.length == 0) {
                        return;
                    }
                    mInited = true;
                }

                // Success layout is [0] status 0, [1] duration, [2..3] video width and height,
                // [4..5] thumbnail size, [6..7] full-frame size. Any other shape counts as
                // failure.
                if (result[0] == 0 && result.length == 8) {
                    duration = result[1];
                    // Integer division by 100 runs before the floating division, which truncates
                    // the value to one decimal place: 12345 becomes 123, then 12.3.
                    PicFromVideoUtils.getInstance().durationSeconds = duration / 100 / 10.0;
                    videoWidth = result[2];
                    PicFromVideoUtils.getInstance().videoWidth = videoWidth;
                    videoHeight = result[3];
                    PicFromVideoUtils.getInstance().videoHeight = videoHeight;
                    thumbWidth = result[4];
                    thumbHeight = result[5];
                    frameWidth = result[6];
                    frameHeight = result[7];
                    // Checks mInited again, because the release task may run between the two
                    // locked sections.
                    synchronized (instance) {
                        if (mInited) {
                            frameBuffer = SVFFMpegManager.getInstance().getFrameThumbnail(0, 0);
                        }
                    }
                    // Write errors are only printed, and the handler still receives message 0.
                    try {
                        FileOutputStream fos = new FileOutputStream(cacheFilePath);
                        try {
                            fos.write(bitmapToPngBytes(getFrameBitmap()));
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(0);
                } else {
                    for (int i = 0; i < result.length; i++) {
                        LogUtils.d("initFFmpeg",
                                "initFFmpeg failed result" + i + "==" + result[i]);
                    }
                    handler.sendEmptyMessage(1);
                    LogUtils.d("initFFmpeg",
                            "initFFmpeg failed result==" + result.length);
                }

            }
        }, 0L, null);

    }

    public final Bitmap getFrameBitmap() {
        if (frameBuffer == null) {
            return null;
        }
        return Bitmap
                .createBitmap(frameBuffer, frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns null when the graph is not initialised or the native call returns null. The bitmap
     * uses the thumbnail size stored by initVideo.
     */
    public final Bitmap getThumbnail(int index, int num) {
        int[] thumbnail = null;
        synchronized (instance) {
            if (mInited) {
                thumbnail =
                        SVFFMpegManager.getInstance().getFrameThumbnail(index, 1);
            }
        }
        if (thumbnail == null) {
            return null;
        }
        return Bitmap
                .createBitmap(thumbnail, thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
    }
}
