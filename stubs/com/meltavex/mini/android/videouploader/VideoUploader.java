/*
 * Stand-in for the maker's video upload module (com.meltavex.mini.android.videouploader, shipped
 * as a plugin for a video cloud service that can't be had here): a small working replacement of
 * the IVideoUploader that FileUploader loads. The callers (VideoUploadUtil, CoverUploadHelper,
 * TalkLogUploader$2) pass the service's app id, secret, the user id, a timestamp and the upload
 * token in the slots the interface names uploadUrl, hash, size, fileType and fileSize. Each upload
 * runs on one worker thread: it stores the file under the app's files folder
 * (videouploader/USER_ID/TIMESTAMP-NAME), reports its progress, then success with the stored
 * file's address, which the callers send on (the cover's url, the video's id). A missing file
 * fails with FILE_ERROR, a write error with NETWORK_ERROR; close(path) stops that path's upload.
 */
package com.meltavex.mini.android.videouploader;

import android.content.Context;

import com.meltavex.mini.android.video.FileUploader$UploadListener;
import com.meltavex.mini.android.video.IVideoUploader;
import com.meltavex.mini.android.video.UploadErrorCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoUploader implements IVideoUploader {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-uploader");
        thread.setDaemon(true);
        return thread;
    });

    /** The uploads not yet ended, by the path they send; close() sets the flag. */
    private final Map<String, AtomicBoolean> closed = new ConcurrentHashMap<String, AtomicBoolean>();

    @Override
    public void upload(Context context, String appId, String secret, String userId, String ts, String token,
            String filePath, boolean crop, FileUploader$UploadListener listener) {
        start(context, userId, ts, filePath, listener);
    }

    @Override
    public void upload(Context context, String appId, String secret, String userId, String ts, String token,
            String filePath, FileUploader$UploadListener listener, int type) {
        start(context, userId, ts, filePath, listener);
    }

    @Override
    public void close(Context context, String path) {
        AtomicBoolean flag = path == null ? null : closed.get(path);
        if (flag != null) {
            flag.set(true);
        }
    }

    private void start(Context context, String userId, String ts, String filePath, FileUploader$UploadListener listener) {
        final File root = new File(context.getFilesDir(), "videouploader");
        final AtomicBoolean flag = new AtomicBoolean(false);
        if (filePath != null) {
            closed.put(filePath, flag);
        }
        WORKER.execute(() -> {
            try {
                File source = filePath == null ? null : new File(filePath);
                if (source == null || !source.isFile()) {
                    listener.onFailed(UploadErrorCode.FILE_ERROR, "File not found: " + filePath);
                    return;
                }
                File target = new File(new File(root, String.valueOf(userId)), ts + "-" + source.getName());
                if (copy(source, target, flag, listener)) {
                    listener.onSuccess("file://" + target.getAbsolutePath());
                }
            } catch (IOException e) {
                listener.onFailed(UploadErrorCode.NETWORK_ERROR, e.getMessage());
            } finally {
                if (filePath != null) {
                    closed.remove(filePath, flag);
                }
            }
        });
    }

    /** Copies source to target, reporting each new percent; false when the upload was closed. */
    private static boolean copy(File source, File target, AtomicBoolean flag, FileUploader$UploadListener listener)
            throws IOException {
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can't make " + parent);
        }
        long length = source.length();
        long done = 0;
        int reported = -1;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (flag.get()) {
                    break;
                }
                out.write(buffer, 0, n);
                done += n;
                int percent = (int) (done * 100 / length);
                if (percent != reported) {
                    reported = percent;
                    listener.onProgress(percent);
                }
            }
        }
        if (flag.get()) {
            target.delete();
            return false;
        }
        if (length == 0) {
            listener.onProgress(100);
        }
        return true;
    }
}
