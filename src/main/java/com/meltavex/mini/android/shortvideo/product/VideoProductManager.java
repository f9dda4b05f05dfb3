package com.meltavex.mini.android.shortvideo.product;

import com.meltavex.mini.android.shortvideo.util.LogUtils;
import com.meltavex.mini.android.video.VideoProductListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the short videos that the preview screen has handed over for production, keyed by their
 * task id (the time the task was made). doProductTask writes the task's video to its output path
 * on a worker thread and reports progress (onStatusChanged) and the finished path (onTitleChanged)
 * to the listener; delProductTask drops a task and its output.
 */
public class VideoProductManager {
    private static final String TAG = "VideoProductManager";
    private static VideoProductManager instance;

    private final Map<Long, ProductTask> tasks = new LinkedHashMap<Long, ProductTask>();
    private VideoProductListener productListener;
    private ProductTask runningTask;

    static class ProductTask {
        final long id;
        final String sourcePath;
        final String outputPath;
        volatile boolean stopped;
        boolean done;

        ProductTask(long id, String sourcePath, String outputPath) {
            this.id = id;
            this.sourcePath = sourcePath;
            this.outputPath = outputPath;
        }
    }

    public static synchronized VideoProductManager getInstance() {
        if (instance == null) {
            instance = new VideoProductManager();
        }
        return instance;
    }

    public final synchronized void setProductListener(VideoProductListener listener) {
        this.productListener = listener;
    }

    /**
     * Registers the video at sourcePath as task sexyId; it is written to outputPath when the task
     * is started.
     */
    public final void addProductTask(long sexyId, String sourcePath, String outputPath) {
        VideoProductListener listener;
        synchronized (this) {
            tasks.put(sexyId, new ProductTask(sexyId, sourcePath, outputPath));
            listener = productListener;
        }
        if (listener != null) {
            listener.onVideoAdded(sexyId);
        }
    }

    public final void delProductTask(long sexyId) {
        ProductTask task;
        VideoProductListener listener;
        synchronized (this) {
            task = tasks.remove(sexyId);
            listener = productListener;
        }
        if (task == null) {
            return;
        }
        task.stopped = true;
        // A finished output stays: it has been handed on (to the gallery or the upload queue).
        if (!task.done && task.outputPath != null) {
            new File(task.outputPath).delete();
        }
        if (listener != null) {
            listener.onVideoRemoved(sexyId);
        }
    }

    /**
     * Stops the task if it is the one being written. Returns whether it was running.
     */
    public final synchronized boolean stopProductTask(long sexyId) {
        if (runningTask != null && runningTask.id == sexyId) {
            runningTask.stopped = true;
            return true;
        }
        return false;
    }

    public final synchronized boolean isProductTaskDone() {
        return runningTask == null;
    }

    public final void doProductTask(long sexyId) {
        final ProductTask task;
        synchronized (this) {
            task = tasks.get(sexyId);
            if (task == null || task.done || task == runningTask) {
                return;
            }
            task.stopped = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                produce(task);
            }
        }, "video_product_" + sexyId).start();
    }

    private void produce(ProductTask task) {
        synchronized (this) {
            // One task is written at a time.
            while (runningTask != null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (task.done) {
                return;
            }
            runningTask = task;
        }
        boolean ok = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            File src = new File(task.sourcePath);
            long total = Math.max(1L, src.length());
            long written = 0L;
            int lastProgress = -1;
            in = new FileInputStream(src);
            out = new FileOutputStream(task.outputPath, false);
            byte[] buffer = new byte[64 * 1024];
            int n;
            while (!task.stopped && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                written += n;
                int progress = (int) (written * 100 / total);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    VideoProductListener listener = productListener;
                    if (listener != null) {
                        listener.onStatusChanged(task.id, progress);
                    }
                }
            }
            ok = !task.stopped;
        } catch (IOException e) {
            LogUtils.e(TAG, "product task failed", e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        VideoProductListener listener;
        synchronized (this) {
            task.done = ok;
            runningTask = null;
            listener = productListener;
            notifyAll();
        }
        if (!ok) {
            new File(task.outputPath).delete();
        } else if (listener != null) {
            listener.onTitleChanged(task.id, task.outputPath);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
