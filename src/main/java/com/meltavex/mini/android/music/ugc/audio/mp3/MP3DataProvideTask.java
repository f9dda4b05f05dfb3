/*
 * Delivers the raw MP3 bytes for one URL to a downstream receiver as MP3Data chunks of up to 512
 * bytes. If the file cache holds the URL, run() replays the cached copy. Otherwise it downloads an
 * http(s) URL, writing each chunk to a new cache entry that is committed under the URL only after
 * a complete read. Any other uncached URL gets a file error. Streams end with an end marker
 * (length -1) or an error marker (length -1000, code 1 for network, 2 for file), and stop() sets a
 * flag the read loops poll between chunks.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.cache.file.FileCacheProvider;
import com.meltavex.mini.android.cache.file.factory.AudioCacheFactory;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MP3DataProvideTask implements MyService$ServiceTask {
    private void clearListener(MP3DataProvideTask$MP3DataProviderListener mP3DataProviderListener) {
        this.listener = null;
    }

    private void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * True if the thread was interrupted (clearing the flag) or stopped; otherwise sleeps 1 ms and
     * returns false. An interrupted sleep also gives true.
     */
    private boolean shouldStop() {
        if (!Thread.interrupted() && !this.stopped) {
            try {
                Thread.sleep(1L);
                return false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private void notifyProgress(float progress) {
        if (this.listener != null) {
        }
    }

    /**
     * Returns true when offline, having already sent a network error and removed the given cache
     * key. The download loop calls it before every read with the new entry's key, so losing the
     * network mid-download discards the partial file.
     */
    private boolean checkNetwork(String url) {
        boolean offline = false;
        NetworkInfo info = ((ConnectivityManager) RenrenApplication.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            sendError(ERROR_NETWORK);
            this.fileCache.remove(url);
            offline = true;
        }
        return offline;
    }

    private void checkListener() {
        if (this.listener != null) {
        }
    }

    private void sendEndMarker() {
        MP3Data data = new MP3Data();
        data.length = -1;
        dispatchData(data);
    }

    /**
     * The buffer is handed over as is, so callers allocate a fresh array after each send, since a
     * receiver may still hold this one.
     */
    private void sendData(byte[] buffer, int length) {
        MP3Data data = new MP3Data();
        data.data = buffer;
        data.length = length;
        dispatchData(data);
    }

    private void addProgress(int length) {
        if (length > 0) {
            this.bytesRead += (float) length;
        }
    }

    private void dispatchData(MP3Data mData) {
        this.dataReceiver.treat(mData);
    }

    private void sendError(int error) {
        MP3Data data = new MP3Data();
        data.length = -1000;
        data.errorCode = error;
        dispatchData(data);
    }

    private void setDataReceiver(StreamDataTreator<MP3Data> dataReceiver) {
        this.dataReceiver = dataReceiver;
    }

    private static boolean isHttpUrl(String str) {
        boolean isHttp = false;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.startsWith("http")) {
            isHttp = true;
        }
        return isHttp;
    }

    /**
     * Returns value / total, or 0 when total is 0 so no NaN or infinity appears; e.g. (200, 50)
     * gives 0.25 and (0, 50) gives 0.
     */
    private static float safeRatio(float total, float value) {
        if (total == 0.0f) {
            return 0.0f;
        }
        return value / total;
    }

    private void clearData() {
        this.mUrl = null;
        this.bytesRead = 0.0f;
        this.dataReceiver = null;
        this.totalLength = 0.0f;
    }

    private static void closeQuietly(Closeable which) {
        if (which != null) {
            try {
                which.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns 0 for a null connection or a missing or non-numeric Content-Length, because
     * Long.parseLong throws there and the exception is ignored.
     */
    private static long getContentLength(HttpURLConnection httpUrl) {
        long length = 0;
        if (httpUrl == null) {
            return 0;
        }
        String headerFiled = httpUrl.getHeaderField("Content-Length");
        try {
            length = Long.parseLong(headerFiled);
        } catch (Exception e) {
        }
        return length;
    }

    /**
     * Data is written under a fresh key and bound to the URL by commit() only after the whole
     * response was read, so a stopped or failed download leaves no partial entry under the URL.
     */
    private void downloadToCache() {
        FileCacheProvider fileCacheProvider = this.fileCache;
        String hash = fileCacheProvider.newKey();
        OutputStream os = fileCacheProvider.openOutputStream(hash);
        // The cache cannot take the file, so a file error is sent and no connection is opened.
        if (os == null) {
            sendError(ERROR_FILE);
            return;
        }
        BufferedOutputStream output = new BufferedOutputStream(os);
        InputStream inputStream = null;
        HttpURLConnection httpUrl = null;
        try {
            httpUrl = (HttpURLConnection) new URL(this.mUrl).openConnection();
            httpUrl.setRequestProperty("RANGE", "bytes=0-");
            inputStream = httpUrl.getInputStream();
            this.totalLength = getContentLength(httpUrl);
            byte[] buffer = new byte[BUFFER_SIZE];
            // Ends on end of stream, on stop, or when checkNetwork reports offline, which has
            // already sent the error.
            while (!checkNetwork(hash)) {
                int bufferLength = inputStream.read(buffer);
                if (bufferLength != -1) {
                    // A stop ends the stream with a normal end marker rather than an error, and
                    // the partial entry is removed.
                    if (shouldStop()) {
                        sendEndMarker();
                        fileCacheProvider.remove(hash);
                        break;
                    }
                    addProgress(bufferLength);
                    output.write(buffer, 0, bufferLength);
                    sendData(buffer, bufferLength);
                    buffer = new byte[BUFFER_SIZE];
                } else {
                    // Flushed before commit so all buffered bytes reach the cache stream before
                    // the entry is published.
                    output.flush();
                    sendEndMarker();
                    fileCacheProvider.commit(hash, this.mUrl);
                    break;
                }
            }
        } catch (IOException e) {
            sendError(ERROR_NETWORK);
            fileCacheProvider.remove(hash);
            e.printStackTrace();
        } catch (Exception e2) {
            sendError(ERROR_NETWORK);
            fileCacheProvider.remove(hash);
            e2.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            if (httpUrl != null) {
                httpUrl.disconnect();
            }
            closeQuietly(output);
        }
    }

    private void readFromCache() {
        FileCacheProvider fileCacheProvider = null;
        InputStream dl = fileCacheProvider.openInputStream(this.mUrl);
        if (dl == null) {
            fileCacheProvider.remove(this.mUrl);
            downloadToCache();
            clearData();
            return;
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        this.totalLength = fileCacheProvider.getLength(this.mUrl);
        if (this.totalLength < 1.0f) {
            sendError(ERROR_FILE);
            fileCacheProvider.remove(this.mUrl);
            return;
        }
        try {
            while (true) {
                int len = dl.read(buffer);
                if (len == -1 || shouldStop()) {
                    break;
                }
                addProgress(len);
                sendData(buffer, len);
                buffer = new byte[BUFFER_SIZE];
            }
            sendEndMarker();
        } catch (IOException e) {
            sendError(ERROR_FILE);
        } catch (Exception e2) {
            sendError(ERROR_FILE);
        } finally {
            closeQuietly(dl);
        }
    }

    /**
     * Only sets the flag and clears the listener; nothing is woken, since the read loops poll
     * shouldStop() between chunks once a blocking read returns.
     */
    @Override
    public final void stop() {
        this.stopped = true;
        this.listener = null;
    }

    @Override
    public void run() {
        FileCacheProvider fileCacheProvider = this.fileCache;
        if (fileCacheProvider.contains(this.mUrl)) {
            InputStream dl = fileCacheProvider.openInputStream(this.mUrl);
            // A listed entry that cannot be opened is treated as stale: it is removed and fetched
            // again over the network.
            if (dl == null) {
                fileCacheProvider.remove(this.mUrl);
                downloadToCache();
                clearData();
            } else {
                byte[] buffer = new byte[BUFFER_SIZE];
                this.totalLength = fileCacheProvider.getLength(this.mUrl);
                // An entry shorter than 1 byte counts as broken: the stream is closed, a file
                // error is sent and the entry is removed.
                if (this.totalLength < 1.0f) {
                    closeQuietly(dl);
                    sendError(ERROR_FILE);
                    fileCacheProvider.remove(this.mUrl);
                } else {
                    try {
                        while (true) {
                            int len = dl.read(buffer);
                            // A stop breaks the loop but still reaches the end marker, so the
                            // receiver sees a normal end.
                            if (len == -1 || shouldStop()) {
                                break;
                            }
                            addProgress(len);
                            sendData(buffer, len);
                            buffer = new byte[BUFFER_SIZE];
                        }
                        sendEndMarker();
                    } catch (Exception e) {
                        sendError(ERROR_FILE);
                    } finally {
                        closeQuietly(dl);
                    }
                }
            }
            clearData();
        } else if (!isHttpUrl(this.mUrl)) {
            // Uncached and not http(s), so nothing can be fetched.
            sendError(ERROR_FILE);
        } else {
            downloadToCache();
            clearData();
        }
    }

    private boolean stopped = false;
    private MP3DataProvideTask$MP3DataProviderListener listener;
    private String TAG;
    private FileCacheProvider fileCache = AudioCacheFactory.getInstance();
    private String mUrl;
    private StreamDataTreator<MP3Data> dataReceiver;
    private float totalLength;
    private float bytesRead;
    private static int ERROR_NETWORK = 1;
    private static int ERROR_FILE = 2;
    private static int BUFFER_SIZE = 512;
}
