package com.meltavex.mini.android.video.editvideoplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.meltavex.library.gif.AnimatedGifEncoder;
import com.meltavex.mini.android.video.edit.coversticker.CoverStickerMixer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Writes the animated cover of a short video. start opens the GIF file, addFrame takes a frame
 * of the playback pass that is captured (the cover stickers are drawn onto a copy of it) and
 * finish writes the end of the file. Frames are encoded one after another on a worker thread,
 * so the playback thread is not held up; finish waits until all of them are written.
 */
public class ShortVideoGifHelper {
    private ExecutorService worker = Executors.newSingleThreadExecutor();
    private AnimatedGifEncoder encoder;
    private FileOutputStream output;
    private CoverStickerMixer coverMixer;
    private Future<?> lastTask;

    /**
     * interval is the time of one video frame in hundredths of a second. Every second frame is
     * added, so each GIF frame is shown for two of them.
     */
    public final synchronized boolean start(String gifPath, int interval, CoverStickerMixer coverMixer) {
        closeOutput();
        if (worker.isShutdown()) {
            worker = Executors.newSingleThreadExecutor();
        }
        this.coverMixer = coverMixer;
        try {
            File file = new File(gifPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            output = new FileOutputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
            output = null;
            return false;
        }
        encoder = new AnimatedGifEncoder();
        encoder.start(output);
        encoder.setRepeat(0);
        encoder.setDelay(interval * 2 * 10);
        return true;
    }

    public final synchronized void addFrame(Bitmap frame) {
        if (encoder == null || frame == null || frame.isRecycled()) {
            return;
        }
        final Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, true);
        if (copy == null) {
            return;
        }
        if (coverMixer != null) {
            coverMixer.drawToCanvas(new Canvas(copy));
        }
        final AnimatedGifEncoder target = encoder;
        lastTask = worker.submit(new Runnable() {
            @Override
            public void run() {
                target.addFrame(copy);
                copy.recycle();
            }
        });
    }

    public final synchronized void finish() {
        if (encoder == null) {
            return;
        }
        final AnimatedGifEncoder target = encoder;
        encoder = null;
        Future<?> done = worker.submit(new Runnable() {
            @Override
            public void run() {
                target.finish();
            }
        });
        try {
            done.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        worker.shutdown();
        lastTask = null;
        closeOutput();
    }

    private void closeOutput() {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            output = null;
        }
    }
}
