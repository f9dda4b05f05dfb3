package com.meltavex.mini.android.video.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.meltavex.mini.android.video.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves single frames of the edited mp4 as JPEG files named after the frame number
 * (frame + THUMBNAIL_SUFFIX): small ones for the crop strip into the thumbnail folder
 * (THUMBNAIL_SAVE_MODE), larger ones for the cover choice into the covers folder
 * (THUMBNAIL_SIZE). Decoding is serialised with the player's decoder through syncDecoder.
 */
public class Mp4ThumbnailHelper {
    public static final String THUMBNAIL_SUFFIX = ".jpg";
    public static final int THUMBNAIL_SAVE_MODE = 0;
    public static final int THUMBNAIL_SIZE = 1;

    private static final int STRIP_WIDTH = 120;
    private static final int COVER_WIDTH = 360;
    private static final Object DECODER_LOCK = new Object();
    private static final List<Mp4ThumbnailHelper> OPEN = new ArrayList<Mp4ThumbnailHelper>();

    private final Context context;
    private final String mp4Path;
    private MediaMetadataRetriever retriever;

    /**
     * The third argument is a listener the callers leave null; it is not used.
     */
    public Mp4ThumbnailHelper(Context context, String mp4Path, Object unused) {
        this.context = context;
        this.mp4Path = mp4Path;
    }

    public final void init() {
        synchronized (DECODER_LOCK) {
            release();
            retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mp4Path);
                synchronized (OPEN) {
                    OPEN.add(this);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                closeRetriever();
            }
        }
    }

    /**
     * Writes frame frameIndex for mode; false when the frame cannot be read or written.
     */
    public final boolean saveThumbnail(int frameIndex, int mode) {
        Bitmap frame;
        synchronized (DECODER_LOCK) {
            if (retriever == null) {
                return false;
            }
            try {
                frame = retriever.getFrameAtIndex(frameIndex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (frame == null) {
            return false;
        }
        int width = mode == THUMBNAIL_SIZE ? COVER_WIDTH : STRIP_WIDTH;
        int height = Math.max(1, frame.getHeight() * width / Math.max(1, frame.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
        if (scaled != frame) {
            frame.recycle();
        }
        String dir = mode == THUMBNAIL_SIZE ? FileUtils.getCoversDir() : FileUtils.getThumbnailDir();
        File file = new File(dir, frameIndex + THUMBNAIL_SUFFIX);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            scaled.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final void release() {
        synchronized (DECODER_LOCK) {
            closeRetriever();
            synchronized (OPEN) {
                OPEN.remove(this);
            }
        }
    }

    private void closeRetriever() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }

    /**
     * Waits until no thumbnail is being decoded, so the player may use the decoder.
     */
    public static void syncDecoder() {
        synchronized (DECODER_LOCK) {
            // Holding the lock once is enough: a running saveThumbnail has finished its decode.
        }
    }

    /** Closes every helper still open. */
    public static void releaseAll() {
        List<Mp4ThumbnailHelper> open;
        synchronized (OPEN) {
            open = new ArrayList<Mp4ThumbnailHelper>(OPEN);
        }
        for (Mp4ThumbnailHelper helper : open) {
            helper.release();
        }
    }
}
