/*
 * Resolves image requests to bitmaps from a subclass memory cache, assets, resources, local files
 * or an on-disk img cache, downloading misses over HTTP. loadIntoView and get check memory first,
 * then run loadRequest on a three-thread pool. Tasks tied to a view are tracked per view, so a
 * newer load cancels the older one, and while paused they are parked until setPaused(false).
 * Downloads go through a static queue shared by all instances: requests for a URL already
 * downloading wait on that download, and dispatchFileResult answers every waiter once the temp
 * file is moved into the cache and decoded.
 */
package com.meltavex.mini.android.img;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.deque.LinkedBlockingDeque;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ImageLoader {
    private static final ImageDownloader mDownloader = null;
    /**
     * Three fixed worker threads; the factory lowers their priority and the rejection handler
     * discards the oldest queued task to make room.
     */
    private static ExecutorService mExecutor = new ThreadPoolExecutor(3, 3,
                                                            0L, TimeUnit.MILLISECONDS,
                                                            new LinkedBlockingDeque(),
                                                            new MyThreadFactory(),
                                                            new MyRejectedExecutionHandler());
    /**
     * Screen pixel-count thresholds used only by getCacheSizeLevel, compared against
     * Variables.screenPixelCount.
     */
    private static int SMALL_MEMORY_PIXELS = 76800;
    private static int MEDIUM_MEMORY_PIXELS = 153600;
    private static int LARGE_MEMORY_PIXELS = 384000;
    private static int XLARGE_MEMORY_PIXELS = 614400;
    private static int MAX_PENDING_COUNT = 100;
    /**
     * Age limit for sharing: a queued download for the same URL younger than 30 seconds is joined,
     * and an older one no longer blocks a fresh download.
     */
    private static long DOWNLOAD_EXPIRY_MILLIS = 30 * 1000;
    private static int unusedCounter;
    private static String TAG = "IMAGE_LOADER";
    private static int LEVEL_ONE;
    private static int LEVEL_TWO;
    /** True while the lists are idle; the scroll listeners clear it during scrolls and flings. */
    public static boolean cacheEnabled = true;
    public static boolean scrollIdle = true;
    /**
     * Static, so waiters from every loader instance share one queue, always accessed under its own
     * monitor. enqueueDownload adds one entry per caller and dispatchFileResult removes every
     * entry for a finished URL.
     */
    static final List<ImageLoader$DownloadRequest> mDownloadQueue = new LinkedList<ImageLoader$DownloadRequest>();
    protected boolean DEBUG = false;
    /**
     * When true, scheduleTask parks view-bound tasks instead of submitting them.
     */
    private AtomicBoolean mPaused = new AtomicBoolean(false);
    /**
     * At most one parked task per view, with a newer one replacing the older. Insertion order is
     * kept so resumed tasks are submitted in the order they were parked; guarded by its own
     * monitor.
     */
    private Map<View, Runnable> mPendingTasks = new LinkedHashMap<>();
    /**
     * Weak keys let a collected view drop its entry. Holds the latest future submitted for each
     * view so cancelTaskFor can interrupt it; guarded by its own monitor.
     */
    private Map<View, Future> mViewFutures = new WeakHashMap<>();
    protected AtomicInteger mCount = new AtomicInteger(1);

    private static class MyThreadFactory implements ThreadFactory {
        private MyThreadFactory() {
        }

        @Override
        public final Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setPriority(4);
            return thread;
        }
    }

    private static class MyRejectedExecutionHandler extends ThreadPoolExecutor.DiscardOldestPolicy {
        private MyRejectedExecutionHandler() {
        }

        @Override
        public final void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            // The DiscardOldestPolicy superclass drops the head of the queue and retries the
            // rejected task, so under overload the newest loads win.
            super.rejectedExecution(r, e);
            new StringBuilder("ImageLoader.executor rejectedExecution(), e:").append(e);
        }
    }

    /**
     * Only tasks with a view get a recorded future, so viewless loads from get cannot be cancelled
     * through cancelTaskFor. A second submit for the same view overwrites the earlier future
     * without cancelling it, which is why scheduleTask cancels first.
     */
    private void submitTask(View view, Runnable task) {
        Future f = mExecutor.submit(task);
        if (view != null && f != null) {
            synchronized (this.mViewFutures) {
                this.mViewFutures.put(view, f);
            }
        }
    }

    /**
     * Drops a parked task and cancels the queued or running future for the view; cancel(true)
     * interrupts a task already running. The two locks are taken one after the other, never
     * nested.
     */
    private void cancelTaskFor(View view) {
        if (view != null) {
            synchronized (this.mPendingTasks) {
                this.mPendingTasks.remove(view);
            }
            synchronized (this.mViewFutures) {
                Future f = this.mViewFutures.remove(view);
                if (f != null) {
                    f.cancel(true);
                }
            }
        }
    }

    /**
     * Cancels every parked and submitted view task of this loader; viewless tasks have no recorded
     * future and keep running.
     */
    private void cancelAll() {
        synchronized (this.mPendingTasks) {
            this.mPendingTasks.clear();
        }
        synchronized (this.mViewFutures) {
            for (Future f : this.mViewFutures.values()) {
                f.cancel(true);
            }
            this.mViewFutures.clear();
        }
    }

    /**
     * Pausing only affects later schedules, and tasks already submitted keep running. On resume
     * every parked task is submitted in insertion order. submitTask takes the mViewFutures lock
     * while mPendingTasks is held, so any code needing both must take them in that order to avoid
     * deadlock.
     */
    public final void setPaused(boolean isPaused) {
        this.mPaused.set(isPaused);
        if (!this.mPaused.get()) {
            synchronized (this.mPendingTasks) {
                for (Map.Entry<View, Runnable> entry : this.mPendingTasks.entrySet()) {
                    submitTask(entry.getKey(), entry.getValue());
                }
                this.mPendingTasks.clear();
            }
        }
    }

    // While paused, tasks bound to a view are held back until loading resumes
    private void scheduleTask(View view, Runnable task) {
        // Cancelling before parking or submitting keeps at most one live task per view, so only
        // the latest request for a view delivers.
        cancelTaskFor(view);
        // Tasks without a view are never parked, so get keeps loading during a pause.
        if (view != null && this.mPaused.get()) {
            synchronized (this.mPendingTasks) {
                this.mPendingTasks.put(view, task);
            }
            return;
        }
        submitTask(view, task);
    }

    /**
     * Returns true only when the memory cache held an entry that passes isCacheAcceptable. An
     * entry that fails the check is still delivered at once and a background load follows, so the
     * response can receive more than one callback. For example, a cached entry with sampleSize 4,
     * when the request now computes 2, is shown first and later replaced by the new decode. A null
     * request or response returns false without any callback.
     */
    public boolean loadIntoView(View view, final ImageLoader$Request request, final ImageLoader$Response response) {
        if (request == null) {
            return false;
        }
        if (response == null) {
            return false;
        }

        ImageLoaderUtils.BitmapCache cache = getCachedEntry(request);
        if (cache != null) {
            response.success(cache, 0);
            if (isCacheAcceptable(request, cache)) {
                return true;
            }
        }

        cancelTaskFor(view);
        // The task goes through loadRequest, which checks memory again because the cache may be
        // filled by the time a worker runs it.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                loadRequest(request, response);
            }
        };
        scheduleTask(view, task);
        return false;
    }

    /**
     * Runs on the calling thread and does disk and decode work, so loadIntoView calls it from the
     * pool. Returns true when a bitmap came from memory, assets, resources or a local file. The
     * HTTP path returns false even on a disk-cache hit, and a download's answer arrives later
     * through the queue.
     */
    public boolean loadRequest(ImageLoader$Request request, ImageLoader$Response response) {
        if (request == null) {
            return false;
        }
        if (response == null) {
            return false;
        }

        ImageLoaderUtils.BitmapCache entry = getCachedEntry(request);
        if (entry != null) {
            response.success(entry, 0);
            if (isCacheAcceptable(request, entry)) {
                return true;
            }
        }

        // Type codes decide the source: 1 assets, 2 application resources, 3 and 4 a local file
        // path, 5 and 6 the disk cache and then the network.
        switch (request.type()) {
            case 1:
                return loadFromAssets(request, response);
            case 2:
                return loadFromResources(RenrenApplication.getContext().getResources(), request, response);
            case 3:
            case 4:
                return loadLocalFile(request, response);

            case 5:
            case 6:
                ImageLoaderUtils.BitmapCache bc;
                try {
                    bc = findCachedBitmap(request);
                } catch (Throwable e) {
                    Log.e(TAG, "getHttp, load local cache", e);
                    response.failed();
                    return false;
                }
                // A missing entry, or one whose bitmap is absent or recycled, counts as a miss;
                // without download permission the response fails at once.
                if (bc == null || bc.bitmap == null || bc.bitmap.isRecycled()) {
                    if (request.isDownloadAllowed()) {
                        enqueueDownload(request, response);
                    } else {
                        response.failed();
                    }
                } else {
                    response.success(bc, 1);
                }
                return false;

            default:
                new StringBuilder("get: unknown request type(").append(request.type()).append(')');
                response.failed();
                return false;
        }
    }

    public boolean get(ImageLoader$Request request, ImageLoader$Response response) {
        return loadIntoView(null, request, response);
    }

    /**
     * The cache file is named by Md5.toMd5 of the lowercased, trimmed URL, so URLs differing only
     * in case or surrounding spaces share one file. The external cache's img directory is checked
     * first, then the internal one, and neither is created here. Type 6 decodes through
     * decodeFileScaled, and any other type decodes with the request's size tag and crop type.
     * Returns null when no file exists.
     */
    private static ImageLoaderUtils.BitmapCache findCachedBitmap(ImageLoader$Request request) {
        if (request == null) {
            return null;
        }
        ImageLoaderUtils.BitmapCache entry = null;
        boolean isFile;
        File shellCacheDir = null;
        isFile = request.type() == 6;

        File externalCacheDir = RenrenApplication.getContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            File imgCacheDir = new File(externalCacheDir, "img");
            if (imgCacheDir.exists()) {
                shellCacheDir = new File(imgCacheDir, Md5.toMd5(request.getUrl().toLowerCase().trim()));
            }
        }
        // Falls back to the internal cache when the external directory is unavailable, has no img
        // folder, or lacks this URL's file.
        if (shellCacheDir == null || !shellCacheDir.exists()) {
            File cacheDir = RenrenApplication.getContext().getCacheDir();
            File imgCacheDir;
            if (cacheDir != null) {
                imgCacheDir = new File(cacheDir, "img");
                if (imgCacheDir.exists()) {
                    shellCacheDir = new File(imgCacheDir, Md5.toMd5(request.getUrl().toLowerCase().trim()));
                }
            }
        }
        if (shellCacheDir == null || !shellCacheDir.exists()) {
            return null;
        }
        if (isFile) {
            entry = ImageLoaderUtils.decodeFileScaled(shellCacheDir.getAbsolutePath());
        } else {
            entry = ImageLoaderUtils.decodeFromFile(shellCacheDir.getAbsolutePath(),
                    request.getSizeTag(),
                    request.getCropType());
        }
        return entry;
    }

    /**
     * Same disk-then-network steps as the HTTP case of loadRequest, without a return value.
     */
    private void loadHttpOrCache(ImageLoader$Request request, ImageLoader$Response response) {
        ImageLoaderUtils.BitmapCache tmp;
        try {
            tmp = findCachedBitmap(request);
        } catch (Throwable e) {
            Log.e(TAG, "getHttp, load local cache", e);
            response.failed();
            return;
        }
        if (tmp != null && tmp.bitmap != null && !tmp.bitmap.isRecycled()) {
            response.success(tmp, 1);
            return;
        }
        if (!request.isDownloadAllowed()) {
            response.failed();
            return;
        }
        enqueueDownload(request, response);
    }

    /**
     * Deletes the files under both img cache directories, internal first, including temp files of
     * downloads still running.
     */
    public static void clearCache() {
        File cacheDir = RenrenApplication.getContext().getCacheDir();
        if (cacheDir != null) {
            deleteRecursively(new File(cacheDir, "img"));
        }
        cacheDir = RenrenApplication.getContext().getExternalCacheDir();
        if (cacheDir != null) {
            deleteRecursively(new File(cacheDir, "img"));
        }
    }

    /**
     * A cached entry is reused only under these rules. A null entry never passes, and with sample
     * checks off any entry passes. A cropped entry must match the request's crop type, though
     * CROP_NOTHING matches all. The sample size computed from the entry's real dimensions and the
     * request's size tag must be at least the entry's own. Example: entry sampleSize 2 with
     * computed 4 passes, and entry 4 with computed 2 fails.
     */
    private static boolean isCacheAcceptable(ImageLoader$Request request, ImageLoaderUtils.BitmapCache bc) {
        if (bc == null) {
            return false;
        }
        if (!request.isSampleCheckEnabled()) {
            return true;
        }
        if (bc.cropType != ImageLoaderUtils.CropType.CROP_NOTHING
                && bc.cropType != request.getCropType()) {
            return false;
        }
        int sampleSize = ImageLoaderUtils.computeSampleSize(bc.realWidth, bc.realHeight,
                request.getSizeTag());
        if (sampleSize < bc.sampleSize) {
            return false;
        }
        return true;
    }

    /**
     * Log text for a request; the resId slot always prints 0.
     */
    protected static String describe(ImageLoader$Request request) {
        if (request == null) {
            return "<null>";
        }
        String format = String.format(
                "{index =%d, type=%d, resId=%d, allowDownload=%b, path='%s'}",
                new Object[]{Integer.valueOf(request.requestIndex),
                             Integer.valueOf(request.type()),
                             Integer.valueOf(0),
                             Boolean.valueOf(request.isDownloadAllowed()),
                             request.getUrl()});
        return format;
    }

    // Requests for a url whose download is still running share that download
    protected void enqueueDownload(final ImageLoader$Request request, ImageLoader$Response response) {
        boolean isRequestPending = false;
        // Looking up and adding under one lock means two threads asking for the same URL cannot
        // both start a download. Example: A at t=0 queues with expiry 30000 and downloads, and B
        // at t=10000 sees 30000 > 10000 and only queues. C at t=40000 finds only expired entries
        // and starts another download. The first download to finish answers A, B and C together.
        synchronized (mDownloadQueue) {
            long now = System.currentTimeMillis();
            String requestUrl = request.getUrl();
            Iterator<ImageLoader$DownloadRequest> it = mDownloadQueue.iterator();
            while (it.hasNext()) {
                ImageLoader$DownloadRequest dr = it.next();
                String url = dr.url;
                if (requestUrl.equals(url)) {
                    if (dr.expireTime > now) {
                        isRequestPending = true;
                        break;
                    }
                    new StringBuilder("超过下载期限, 重新下载. request:").append(describe(request));
                }
            }
            // Every caller is queued, including the one that starts the download, so
            // dispatchFileResult answers it along with the waiters.
            ImageLoader$DownloadRequest downloadRequest = new ImageLoader$DownloadRequest();
            downloadRequest.request = request;
            downloadRequest.url = request.getUrl();
            downloadRequest.responseHandler = response;
            downloadRequest.expireTime = now + DOWNLOAD_EXPIRY_MILLIS;
            mDownloadQueue.add(downloadRequest);
        }

        if (!isRequestPending) {
            // The temp name adds a temp_ prefix and the request index to the cache key, so it
            // stays apart from the finished cache file until moveToCacheFile renames it.
            String tmpFilePath = ImageLoader.getTempFilePath(request);
            // Failure, cancel and success each end in dispatchFileResult, so every queued response
            // gets an answer.
            // Inside the handler, request names the handler's own HTTP request, so the image
            // request is reached through this alias.
            final ImageLoader$Request imageRequest = request;
            HttpManager.createDownloadRequest(request.getUrl(), tmpFilePath, new FileHttpResponseHandler() {
                private void onFileFailed(Throwable e, File file) {
                    super.onFailure(e, file);
                    if (DEBUG) {
                    }

                    dispatchFileResult(null, imageRequest);
                }

                private void onFileReceived(File file) {
                    if (DEBUG) {
                    }

                    File finalFile = null;
                    if (file != null) {
                        finalFile = ImageLoader.moveToCacheFile(file, imageRequest.getUrl());
                    }
                    dispatchFileResult(finalFile, imageRequest);
                }

                @Override
                public final void onFailure(Throwable error, Object content) {
                    super.onFailure(error, (File) content);
                    if (DEBUG) {
                    }
                    dispatchFileResult(null, imageRequest);
                }

                @Override
                public final void onCancel() {
                    super.onCancel();

                    if (DEBUG) {
                    }

                    dispatchFileResult(null, imageRequest);
                }

                @Override
                public final void onFinish() {
                    super.onFinish();

                    if (DEBUG) {
                    }
                }

                @Override
                public final void onProgress(int current, int count) {
                    super.onProgress(current, count);
                }

                @Override
                public final void onStart() {
                    super.onStart();

                    if (DEBUG) {
                    }
                }

                @Override
                public final void onSuccess(Object content) {
                    File file = (File) content;
                    if (DEBUG) {
                    }
                    if (file != null) {
                        // The temp file is renamed into the cache before decoding, so later
                        // requests find it on disk even if this decode fails.
                        file = ImageLoader.moveToCacheFile(file, imageRequest.getUrl());
                    } else {
                        file = null;
                    }
                    dispatchFileResult(file, imageRequest);
                }
            }).execute();
        }
    }

    /**
     * Moves a finished temp file to the URL's cache path, external cache first, creating the img
     * folder one level deep if needed. Returns null when the source file is missing.
     * dispatchFileResult's exists() test then decides whether a file was produced.
     */
    private static File moveToCacheFile(File file, String url) {
        File f = null;
        String cacheFileName = null;
        if (file == null || !file.exists()) {
            return null;
        }
        File cacheDir = RenrenApplication.getContext().getExternalCacheDir();
        if (cacheDir != null) {
            File imgDir = new File(cacheDir, "img");
            if (imgDir.exists() || imgDir.mkdir()) {
                f = new File(imgDir, Md5.toMd5(url.toLowerCase().trim()));
                cacheFileName = f.getAbsolutePath();
            }
        }
        if(cacheFileName==null){
            cacheDir = RenrenApplication.getContext().getCacheDir();
            if(cacheDir!=null){
                File imgDir = new File (cacheDir,"img");
                if(imgDir.exists()||imgDir.mkdir()){
                    f = new File(imgDir,Md5.toMd5(url.toLowerCase().trim()));
                    cacheFileName = f.getAbsolutePath();
                }
            }
        }
        File oldFile = new File(cacheFileName);
        // Removes any older copy at the target so the renamed file takes its place.
        oldFile.delete();
        file.renameTo(oldFile);
        f = oldFile;
        return f;
    }

    /**
     * Decodes the file once, using the type, size tag and crop of the request that triggered the
     * download. It then answers every queued entry for the URL with that same entry and code 2, or
     * with failed when decoding produced nothing. Decode errors are logged and become failures.
     */
    private void dispatchFileResult(File f, ImageLoader$Request request) {
        String requestUrl = request.getUrl();
        ImageLoaderUtils.BitmapCache bc = null;
        if (f != null && f.exists()) {
            try {
                switch (request.type()) {
                    case 5:
                        bc = ImageLoaderUtils.decodeFromFile(f.getAbsolutePath(),
                                request.getSizeTag(),
                                request.getCropType());
                        break;
                    case 6:
                        bc = ImageLoaderUtils.decodeFileScaled(f.getAbsolutePath());
                        break;
                    default:
                        new StringBuilder("unknown request type (").append(request.type()).append("), ").append(describe(request));
                        break;
                }
            } catch (Throwable e) {
                Log.e(TAG, "net response decode byte array failed", e);
            }
        }
        // Entries are copied out under the lock and answered after it is released, so slow
        // handlers don't block enqueueDownload, and a handler that queues again doesn't change the
        // list being iterated.
        List<ImageLoader$DownloadRequest> pendingRequests = new ArrayList<ImageLoader$DownloadRequest>();
        synchronized (mDownloadQueue) {
            Iterator<ImageLoader$DownloadRequest> it = mDownloadQueue.iterator();
            while (it.hasNext()) {
                ImageLoader$DownloadRequest dr = it.next();
                if (requestUrl.equals(dr.url)) {
                    pendingRequests.add(dr);
                    it.remove();
                }
            }
        }
        if (pendingRequests.size() > 0) {
            for (ImageLoader$DownloadRequest pr : pendingRequests) {
                if (bc == null || bc.bitmap == null || bc.bitmap.isRecycled()) {
                    if (pr.responseHandler != null) {
                        pr.responseHandler.failed();
                    }
                } else if (pr.responseHandler != null) {
                    pr.responseHandler.success(bc, 2);
                }
            }
        }
    }

    /**
     * Decodes at the request's size tag. A null entry or any throwable, which is logged, ends in
     * failed and a false return.
     */
    public boolean loadFromResources(Resources res, ImageLoader$Request request, ImageLoader$Response response) {
        try {
            ImageLoaderUtils.BitmapCache entry = ImageLoaderUtils.decodeFromResource(res, 0, request.getSizeTag());
            if (entry != null) {
                response.success(entry, 1);
                return true;
            }
        } catch (Throwable e) {
            Log.e(TAG, "getResource throws:", e);
        }
        response.failed();
        return false;
    }

    /**
     * The request URL is an asset path. The stream is closed even when decoding throws, and a
     * failed open or decode ends in failed and false.
     */
    public boolean loadFromAssets(ImageLoader$Request request, ImageLoader$Response response) {
        try {
            AssetManager am = RenrenApplication.getContext().getAssets();
            InputStream is = am.open(request.getUrl());
            ImageLoaderUtils.BitmapCache entry;
            try {
                entry = ImageLoaderUtils.decodeFromStream(is, request.getSizeTag());
            } finally {
                closeQuietly(is);
            }
            if (entry != null) {
                response.success(entry, 1);
                return true;
            }
        } catch (Throwable e) {
            Log.e(TAG, "getAsset throws:", e);
        }
        response.failed();
        return false;
    }

    /**
     * The request URL is a file system path. Type 4 decodes through decodeFileScaled and other
     * types at the request's size and crop. The bitmap then passes through ImageUtil.adjustBitmap
     * with the same path before delivery.
     */
    private static boolean loadLocalFile(ImageLoader$Request request, ImageLoader$Response response) {
        ImageLoaderUtils.BitmapCache entry;
        try {
            if (request.type() == 4) {
                entry = ImageLoaderUtils.decodeFileScaled(request.getUrl());
            } else {
                entry = ImageLoaderUtils.decodeFromFile(request.getUrl(),
                        request.getSizeTag(),
                        request.getCropType());
            }
            if (entry != null) {
                entry.bitmap = ImageUtil.adjustBitmap(request.getUrl(), entry.bitmap);
            }
            if (entry != null) {
                response.success(entry, 1);
                return true;
            }
        } catch (Throwable e) {
            Log.e(TAG, "getFile throws:", e);
        }
        response.failed();
        return false;
    }

    /**
     * Maps the screen's pixel count to a level from 0 to 4. Example: 200000 is above 76800 and
     * 153600 but below 384000, so it returns 2; exactly 384000 gives 3, and 614400 or more gives
     * 4.
     */
    public static int getCacheSizeLevel() {
        if (Variables.screenPixelCount <= SMALL_MEMORY_PIXELS) {
            return 0;
        }
        if (Variables.screenPixelCount <= MEDIUM_MEMORY_PIXELS) {
            return 1;
        }
        if (Variables.screenPixelCount >= LARGE_MEMORY_PIXELS) {
            if (Variables.screenPixelCount < XLARGE_MEMORY_PIXELS) {
                return 3;
            }
            return 4;
        }
        return 2;
    }

    public abstract void doLoad(ImageLoader$Request request, ImageLoaderUtils.BitmapCache bitmapCache);

    public abstract void startLoad(ImageLoader$Request request);

    /**
     * Same directory choice as the cache file, but creates missing parent directories; returns
     * null when neither cache directory can hold an img folder.
     */
    private static String getTempFilePath(ImageLoader$Request request) {
        String url = request.getUrl();
        String tmpFileName = null;
        File cacheDir = RenrenApplication.getContext().getExternalCacheDir();
        if (cacheDir != null) {
            File imgCacheDir = new File(cacheDir, "img");
            if (imgCacheDir.exists() || imgCacheDir.mkdirs()) {
                tmpFileName = new File(imgCacheDir,
                        "temp_" + request.requestIndex + "_" + Md5.toMd5(url.toLowerCase().trim()))
                        .getAbsolutePath();
            }
        }
        if (tmpFileName == null) {
            cacheDir = RenrenApplication.getContext().getCacheDir();
            if (cacheDir != null) {
                File imgCacheDir = new File(cacheDir, "img");
                if (imgCacheDir.exists() || imgCacheDir.mkdirs()) {
                    tmpFileName = new File(imgCacheDir,
                            "temp_" + request.requestIndex + "_" + Md5.toMd5(url.toLowerCase().trim()))
                            .getAbsolutePath();
                }
            }
        }
        return tmpFileName;
    }

    private Bitmap getCachedBitmap(String url) {
        return getBitmapFromCache(url, true);
    }

    private Bitmap loadCachedBitmap(String url) {
        return getBitmapFromCache(url, true);
    }

    public abstract void clearMemoryCache();

    /**
     * Memory lookup used by loadIntoView and loadRequest before any disk or network work. Null
     * means a miss; a returned entry is delivered before isCacheAcceptable decides whether to
     * reload.
     */
    public abstract ImageLoaderUtils.BitmapCache getCachedEntry(ImageLoader$Request request);

    public abstract Bitmap getMemoryCache(ImageLoader$Request request);

    /**
     * Same path rule as findCachedBitmap, except the img folder is created when missing; null when
     * no cache directory can be used.
     */
    private static String getCacheFilePath(String url) {
        String str = null;
        File cacheDir = RenrenApplication.getContext().getExternalCacheDir();
        if (cacheDir != null) {
            File imgCacheDir = new File(cacheDir, "img");
            if (imgCacheDir.exists() || imgCacheDir.mkdir()) {
                str = new File(imgCacheDir, Md5.toMd5(url.toLowerCase().trim())).getAbsolutePath();
            }
        }
        if (str == null) {
            cacheDir = RenrenApplication.getContext().getCacheDir();
            if (cacheDir != null) {
                File imgCacheDir = new File(cacheDir, "img");
                if (imgCacheDir.exists() || imgCacheDir.mkdir()) {
                    str = new File(imgCacheDir, Md5.toMd5(url.toLowerCase().trim())).getAbsolutePath();
                }
            }
        }
        return str;
    }

    /**
     * Writes the bytes to the URL's cache file, external cache first. The return inside try still
     * runs finally, so the stream closes either way. Throws when neither directory can hold an img
     * folder, and errors opening or writing the file propagate as IOException.
     */
    private static void writeCacheFile(String url, byte[] data) throws IOException {
        File cacheDir = RenrenApplication.getContext().getExternalCacheDir();
        if (cacheDir != null) {
            File imgCacheDir = new File(cacheDir, "img");
            if (imgCacheDir.exists() || imgCacheDir.mkdir()) {
                File file = new File(imgCacheDir, Md5.toMd5(url.toLowerCase().trim()));
                FileOutputStream writer = new FileOutputStream(file);
                try {
                    writer.write(data);
                    return;
                } finally {
                    closeQuietly(writer);
                }
            }
        }
        cacheDir = RenrenApplication.getContext().getCacheDir();
        if (cacheDir != null) {
            File imgCacheDir = new File(cacheDir, "img");
            if (imgCacheDir.exists() || imgCacheDir.mkdir()) {
                File file = new File(imgCacheDir, Md5.toMd5(url.toLowerCase().trim()));
                FileOutputStream writer = new FileOutputStream(file);
                try {
                    writer.write(data);
                    return;
                } finally {
                    closeQuietly(writer);
                }
            }
        }
        throw new RuntimeException("no cache dir found(ROM or SD-CARD)");
    }

    private Bitmap getBitmapFromCache(String url, boolean cacheOnly) {
        // A throwaway type 6 request makes findCachedBitmap decode the whole file through
        // decodeFileScaled rather than at a size tag.
        ImageLoaderUtils.BitmapCache cache = findCachedBitmap(new ImageLoader$HttpImageRequest(url, false, true));
        if (cache != null) {
            return cache.bitmap;
        }
        return null;
    }

    /**
     * Deletes files at every depth but leaves the directories themselves. A null listFiles result,
     * which signals an I/O error, is skipped, and only OutOfMemoryError is caught.
     */
    private static void deleteRecursively(File fileOrDirectory) {
        try {
            if (fileOrDirectory != null) {
                if (fileOrDirectory.isDirectory()) {
                    File[] children = fileOrDirectory.listFiles();
                    if (children != null) {
                        for (File file : children) {
                            if (file != null) {
                                if (file.isDirectory()) {
                                    deleteRecursively(file);
                                } else {
                                    file.delete();
                                }
                            }
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    static {
        LEVEL_ONE = 1;
        LEVEL_TWO = 2;
        new ImageDownloader();
    }
}
