package com.meltavex.mini.android.video.edit.helper;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.edit.VideoEditFragment;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Gets an uploaded (not recorded) video ready for the editor on a worker thread: reads its size and
 * length into args and ShortVideoEditSaveInfo, cuts it to the longest allowed length (args
 * "duration", in ms) when it is longer, and then lets the editor build its player.
 */
public class UploadVideoPreparemaentHelper {
    private static final String TAG = "UploadVideoPrepare";
    private final Bundle args;
    private final VideoEditFragment fragment;

    public UploadVideoPreparemaentHelper(Bundle args, VideoEditFragment fragment) {
        this.args = args;
        this.fragment = fragment;
    }

    public final void prepare() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (prepareInBackground()) {
                    fragment.initPlayManagerAsync();
                } else {
                    Methods.showToast("视频无法编辑", false);
                }
            }
        }, TAG).start();
    }

    final boolean prepareInBackground() {
        String videoPath = args.getString("videoPath");
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            return false;
        }
        long durationMs;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (rotation == 90 || rotation == 270) {
                int t = width;
                width = height;
                height = t;
            }
            args.putInt("srcWidth", width);
            args.putInt("srcHeight", height);
            ShortVideoEditSaveInfo.getInstance().videoWidth = width;
            ShortVideoEditSaveInfo.getInstance().videoHeight = height;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long maxMs = args.getLong("duration");
        if (maxMs > 0 && durationMs > maxMs) {
            String cutPath = FileUtils.getTempMp4Path();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            try {
                Future<?> result = executor.submit(new VideoSplitTask(videoPath, cutPath, durationMs, maxMs));
                Object code = result.get();
                if (!(code instanceof Integer) || (Integer) code != 0) {
                    return false;
                }
            } catch (InterruptedException e) {
                return false;
            } catch (ExecutionException e) {
                return false;
            } finally {
                executor.shutdown();
            }
            videoPath = cutPath;
            durationMs = maxMs;
            args.putString("videoPath", videoPath);
        }
        ShortVideoEditSaveInfo.getInstance().videoPath = videoPath;
        ShortVideoEditSaveInfo.getInstance().during = durationMs;
        return true;
    }

    private static long parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
