package com.meltavex.mini.android.videochat.recorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meltavex.library.gif.AnimatedGifEncoder;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.RRCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Keeps a few small frames of the flash chat being recorded and turns them into the GIF preview
 * of the message. Frames come either as RGBA from the GL filter (onFrame) or as NV21 camera
 * bytes (addFrame); while recording one frame is kept every FRAME_INTERVAL_MS, at most
 * MAX_FRAMES, scaled to FRAME_WIDTH pixels wide.
 */
public class GifPreview implements KSYRGBAFilter$OnKSYRGBAFrameListener {
    private static final long FRAME_INTERVAL_MS = 300L;
    private static final int MAX_FRAMES = 10;
    private static final int FRAME_WIDTH = 160;
    private static final int GIF_DELAY_MS = 200;

    private final ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
    private final HandlerThread thread;
    private final Handler workHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean recording;
    private volatile long lastFrameTime;
    private String streamUrl;

    public GifPreview() {
        thread = new HandlerThread("fc_gif_preview");
        thread.start();
        workHandler = new Handler(thread.getLooper());
    }

    public final void setStreamUrl(String url) {
        this.streamUrl = url;
    }

    /**
     * Starting a recording drops the frames of the one before.
     */
    public final void setRecording(boolean recording) {
        if (recording && !this.recording) {
            synchronized (frames) {
                frames.clear();
            }
            lastFrameTime = 0;
        }
        this.recording = recording;
    }

    private boolean wantsFrame() {
        if (!recording) {
            return false;
        }
        long now = System.currentTimeMillis();
        synchronized (frames) {
            if (frames.size() >= MAX_FRAMES || now - lastFrameTime < FRAME_INTERVAL_MS) {
                return false;
            }
        }
        lastFrameTime = now;
        return true;
    }

    @Override
    public void onFrame(ByteBuffer buffer, int screenWidth, int texWidth, int texHeight) {
        if (buffer == null || texWidth <= 0 || texHeight <= 0 || !wantsFrame()) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
        keep(bitmap, 0, false);
    }

    /**
     * An NV21 camera frame of width x height, turned by rotation degrees and mirrored when flip.
     */
    public final void addFrame(byte[] nv21, int width, int height, int rotation, boolean flip) {
        if (nv21 == null || width <= 0 || height <= 0 || !wantsFrame()) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap != null) {
            keep(bitmap, rotation, flip);
        }
    }

    private void keep(Bitmap source, int rotation, boolean flip) {
        float scale = (float) FRAME_WIDTH / Math.max(1, rotation % 180 == 0 ? source.getWidth() : source.getHeight());
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(flip ? -scale : scale, scale);
        Bitmap small = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (small != source) {
            source.recycle();
        }
        synchronized (frames) {
            frames.add(small);
        }
    }

    /**
     * Writes the kept frames as a GIF into the cache folder and hands its path to callback on the
     * main thread; null when there is no frame or the file cannot be written.
     */
    public final void capture(final RRCallback<String> callback) {
        final ArrayList<Bitmap> copy;
        synchronized (frames) {
            copy = new ArrayList<Bitmap>(frames);
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                final String path = encode(copy);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(path);
                        }
                    }
                });
            }
        });
    }

    private String encode(ArrayList<Bitmap> bitmaps) {
        if (bitmaps.isEmpty()) {
            return null;
        }
        String name = "fc_preview_" + (streamUrl == null ? 0 : Math.abs(streamUrl.hashCode())) + ".gif";
        File file = new File(RenrenApplication.getContext().getCacheDir(), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            encoder.start(out);
            encoder.setRepeat(0);
            encoder.setDelay(GIF_DELAY_MS);
            for (Bitmap bitmap : bitmaps) {
                if (!bitmap.isRecycled()) {
                    encoder.addFrame(bitmap);
                }
            }
            encoder.finish();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Frees the frames once any capture in progress has written its file.
     */
    public final void release() {
        recording = false;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (frames) {
                    for (Bitmap bitmap : frames) {
                        bitmap.recycle();
                    }
                    frames.clear();
                }
            }
        });
        thread.quitSafely();
    }
}
