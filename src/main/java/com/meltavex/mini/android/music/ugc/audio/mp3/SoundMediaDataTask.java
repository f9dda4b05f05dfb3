/*
 * Resolves an audio source to a local file, downloading HTTP sources into a file cache when they
 * are not cached yet. run checks the cache or the local file and either reports the existing path
 * or calls downloadFile. downloadFile streams the body into a temp file and moves it into the
 * cache at the end. Each step is wrapped in a DownLoadNotify and passed through dispatchNotify,
 * which updates state and error and then appends it to an unbounded queue that consumers read via
 * getNotifyQueue. The source path must be set before run, and stop sets a flag that is checked
 * between reads.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

import com.meltavex.mini.android.cache.file.FileCacheProvider;
import com.meltavex.mini.android.utils.Methods;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

public class SoundMediaDataTask implements MyService$ServiceTask {
    /**
     * Holds the existing path when no download is needed, the temp file path while bytes arrive,
     * and the cache path after a successful move; volatile so other threads calling getCachedPath
     * see the latest value.
     */
    private volatile String cachedPath;
    private SoundMediaDataTask$DataDownLoadCallBack callBack;
    private FileCacheProvider cacheProvider;
    /**
     * Running count of bytes written, sent as each chunk's progress value.
     */
    private float downloadedBytes;
    private SoundMediaDataTask$DownLoadError error = null;
    private String sourcePath;
    private SoundMediaDataTask$DownLoadState state = SoundMediaDataTask$DownLoadState.DOWNLOAD_IDLE;
    /**
     * Body length from Content-Length, or 0 when the header is absent or not a number.
     */
    private float totalBytes;

    /**
     * Set by stop, possibly from another thread; volatile so the download loop sees the change
     * between reads.
     */
    private volatile boolean cancelled = false;
    private LinkedBlockingQueue<SoundMediaDataTask$DownLoadNotify> notifyQueue;
    private int retryCount;

    public SoundMediaDataTask(FileCacheProvider cacheProvider) {
        this.cacheProvider = cacheProvider;
        if (this.notifyQueue == null) {
            this.notifyQueue = new LinkedBlockingQueue<>();
        }
    }

    public final void setCallBack(SoundMediaDataTask$DataDownLoadCallBack dataDownLoadCallBack) {
        this.callBack = dataDownLoadCallBack;
    }

    /**
     * Consumers take notifications from this queue in the order dispatchNotify added them, one per
     * downloaded chunk plus the start and end events that are queued.
     */
    public final LinkedBlockingQueue<SoundMediaDataTask$DownLoadNotify> getNotifyQueue() {
        return this.notifyQueue;
    }

    /**
     * Applies a notification to this task before queueing it. An error first goes through
     * reportError, which sets DOWNLOAD_ERROR and calls onError. The notification's own state is
     * then set. Callbacks therefore run on the thread executing run, before the item reaches the
     * queue.
     */
    private void dispatchNotify(SoundMediaDataTask$DownLoadNotify downLoadNotify) {
        if (downLoadNotify == null) {
            return;
        }
        if (downLoadNotify.getError() != null) {
            reportError(downLoadNotify.getError());
        }
        if (downLoadNotify.getState() != null) {
            setState(downLoadNotify.getState());
        }
        if (this.notifyQueue == null) {
            this.notifyQueue = new LinkedBlockingQueue<>();
        }
        try {
            // The queue has no capacity bound, so put does not wait for a consumer. If the thread
            // is interrupted, the notify is still queued and the interrupt status is restored.
            this.notifyQueue.put(downLoadNotify);
        } catch (InterruptedException e) {
            this.notifyQueue.offer(downLoadNotify);
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    /**
     * Assigns the state and invokes no callback method, so listeners learn of state changes
     * through the queue or through getState.
     */
    private void setState(SoundMediaDataTask$DownLoadState downLoadState) {
        if (this.callBack != null) {
            this.state.equals(downLoadState);
        }
        this.state = downLoadState;
        StringBuilder stringBuilder2 = new StringBuilder("download_state:");
        stringBuilder2.append(this.state.name());
    }

    /**
     * Stores the error for getState readers and calls onError synchronously, before the matching
     * notification is queued.
     */
    private void reportError(SoundMediaDataTask$DownLoadError downLoadError) {
        setState(SoundMediaDataTask$DownLoadState.DOWNLOAD_ERROR);
        this.error = downLoadError;
        SoundMediaDataTask$DataDownLoadCallBack dataDownLoadCallBack = this.callBack;
        if (dataDownLoadCallBack != null) {
            dataDownLoadCallBack.onError(this.error);
        }
        StringBuilder stringBuilder = new StringBuilder("download_error:");
        stringBuilder.append(this.error.name());
    }

    public final String getCachedPath() {
        return this.cachedPath;
    }

    public final SoundMediaDataTask$DownLoadState getState() {
        return this.state;
    }

    /**
     * Does not interrupt the thread. A running download sees the flag only after its next read
     * returns, and run's cache and file checks never look at it.
     */
    @Override
    public final void stop() {
        this.cancelled = true;
    }

    // Thread.interrupted() also clears the interrupt flag of the current thread
    private boolean isCancelled() {
        return Thread.interrupted() || this.cancelled;
    }

    private boolean isHttpSource() {
        return this.sourcePath != null && this.sourcePath.startsWith("http");
    }

    /**
     * Must be set before run; a null path is not treated as http, so run passes it to new File,
     * which throws NullPointerException.
     */
    public final void setSourcePath(String str) {
        this.sourcePath = str;
    }

    @Override
    public void run() {
        String path = this.sourcePath;
        boolean isFileExist = false;
        // Any path starting with "http" counts, so https URLs do too; every other string is
        // treated as a local file path.
        boolean isHttp = path != null && this.sourcePath.startsWith("http");
        String str = null;
        SoundMediaDataTask$DownLoadNotify downLoadNotify;
        if (isHttp) {
            // Without a cache provider, isFileExist stays false and downloadFile runs; there,
            // creating the temp file fails, and the catch reports ERROR_FILE.
            if (this.cacheProvider != null) {
                isFileExist = this.cacheProvider.isCached(this.sourcePath);
                if (isFileExist) {
                    str = this.cacheProvider.getCachedFilePath(this.sourcePath);
                }
            }
        } else {
            isFileExist = new File(this.sourcePath).exists();
            if (!isFileExist) {
                downLoadNotify = new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_SOURCE);
                dispatchNotify(downLoadNotify);
                return;
            }
            str = this.sourcePath;
        }
        // Reached only for HTTP sources not in the cache, because the local branch has already
        // returned when the file was missing.
        if (!isFileExist) {
            downloadFile();
            return;
        }
        // A local file that exists is reported as-is, so cachedPath equals sourcePath.
        this.cachedPath = str;
        downLoadNotify = new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST, str);
        dispatchNotify(downLoadNotify);
    }

    /**
     * Opens a temp file and issues a GET with 30-second connect and read timeouts. It copies the
     * body in chunks of up to 8192 bytes and queues a DOWNLOAD_ING notify per chunk. Every exit
     * after the temp file opens deletes it, except success, where it is moved into the cache.
     */
    private void downloadFile() {
        String tempFileName;
        OutputStream outputStream;
        InputStream inputStream = null;
        try {
            tempFileName = this.cacheProvider.newTempFileName();
            outputStream = new BufferedOutputStream(this.cacheProvider.openOutputStream(tempFileName));
            // READY is set directly without a notify, so it never reaches the queue.
            setState(SoundMediaDataTask$DownLoadState.DOWNLOAD_READY);
        } catch (Exception e) {
            dispatchNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_FILE));
            e.printStackTrace();
            return;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.sourcePath).openConnection();
            // Requests the whole body from byte 0; a server honouring the range replies 206, which
            // still falls in the accepted 2xx range.
            httpURLConnection.setRequestProperty("RANGE", "bytes=0-");
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // For example, 200 and 206 pass, while 304, 404 or 500 become ERROR_NET; the finally
            // block still closes the streams after this return.
            if (responseCode < 200 || responseCode >= 300) {
                dispatchNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_NET));
                this.cacheProvider.deleteFile(tempFileName);
                return;
            }
            inputStream = httpURLConnection.getInputStream();
            this.totalBytes = parseContentLength(httpURLConnection);
            // START is set and onStart is called directly, again without a queued notify.
            setState(SoundMediaDataTask$DownLoadState.DOWNLOAD_START);
            if (this.callBack != null) {
                this.callBack.onStart();
            }
            byte[] bArr = new byte[8192];
            while (true) {
                // Connectivity is checked before every read, so losing the network aborts with
                // ERROR_NET even if the stream still has data.
                if (!Methods.isConnectedToAnyNetwork()) {
                    dispatchNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_NET));
                    this.cacheProvider.deleteFile(tempFileName);
                    break;
                }
                int read = inputStream.read(bArr);
                // At end of stream the temp file is moved into the cache under sourcePath. If the
                // move fails, ERROR_FILE is reported and the temp file is deleted.
                if (read == -1) {
                    outputStream.flush();
                    if (this.cacheProvider.moveToCache(tempFileName, this.sourcePath)) {
                        this.cachedPath = this.cacheProvider.getCachedFilePath(this.sourcePath);
                        StringBuilder stringBuilder2 = new StringBuilder("finish:");
                        stringBuilder2.append(this.cachedPath);
                        dispatchNotify(new SoundMediaDataTask$DownLoadNotify(this,
                                SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH, this.cachedPath));
                    } else {
                        dispatchNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_FILE));
                        this.cacheProvider.deleteFile(tempFileName);
                    }
                    break;
                }
                // Cancellation is checked after the end-of-stream test. A cancel while the final
                // read is pending therefore still finishes normally. Otherwise the chunk just read
                // is not written, and CANCEL is queued with a null path.
                if (isCancelled()) {
                    dispatchNotify(new SoundMediaDataTask$DownLoadNotify(this,
                            SoundMediaDataTask$DownLoadState.DOWNLOAD_CANCEL, null));
                    this.cacheProvider.deleteFile(tempFileName);
                    break;
                }
                // Flushing after every chunk means the file at the reported temp path holds every
                // byte counted in downloadedBytes.
                outputStream.write(bArr, 0, read);
                outputStream.flush();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(read);
                // For example, reads of 8192, 8192 and 3000 bytes give progress values of 8192,
                // 16384 and 19384.
                this.downloadedBytes += (float) read;
                this.cachedPath = this.cacheProvider.getTempFilePath(tempFileName);
                SoundMediaDataTask$DownLoadNotify downLoadNotify2 = new SoundMediaDataTask$DownLoadNotify(this, bArr,
                        SoundMediaDataTask$DownLoadState.DOWNLOAD_ING, this.cachedPath);
                downLoadNotify2.setProgress(this.downloadedBytes);
                dispatchNotify(downLoadNotify2);
            }
        } catch (Exception e) {
            dispatchNotify(new SoundMediaDataTask$DownLoadNotify(this, SoundMediaDataTask$DownLoadError.ERROR_NET));
            this.cacheProvider.deleteFile(tempFileName);
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            closeQuietly(outputStream);
        }
    }

    private static long parseContentLength(HttpURLConnection httpURLConnection) {
        if (httpURLConnection == null) {
            return 0;
        }
        // A missing header yields null, which parseLong rejects, so the result is 0, as for any
        // non-numeric value; "5242880" gives 5242880.
        String headerField = httpURLConnection.getHeaderField("Content-Length");
        try {
            return Long.parseLong(headerField);
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Ignores null and swallows IOException from close, so cleanup in finally never throws;
     * closing the BufferedOutputStream also flushes it.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException unused) {
        }
    }
}
