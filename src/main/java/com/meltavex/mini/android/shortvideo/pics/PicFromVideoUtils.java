package com.meltavex.mini.android.shortvideo.pics;

/**
 * Holds the path and the basic metadata of the video whose frames are being picked. The frame
 * reader (GetPicFromFFmpegUtils) fills the metadata once the native side has opened the file.
 */
public class PicFromVideoUtils {
    private static PicFromVideoUtils instance;
    public String videoPath;
    /** Length of the video in seconds, to one decimal. */
    public double durationSeconds;
    public int videoWidth;
    public int videoHeight;

    public static synchronized PicFromVideoUtils getInstance() {
        if (instance == null) {
            instance = new PicFromVideoUtils();
        }
        return instance;
    }

    /**
     * A new path drops the metadata of the earlier video until it is read again.
     */
    public final void setVideoPath(String videoPath) {
        if (videoPath == null || !videoPath.equals(this.videoPath)) {
            this.durationSeconds = 0;
            this.videoWidth = 0;
            this.videoHeight = 0;
        }
        this.videoPath = videoPath;
    }
}
