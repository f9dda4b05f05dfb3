package com.meltavex.mini.android.shortvideo.utils;

import com.meltavex.mini.android.video.utils.ShortVideoUtils;

/**
 * Java side of the native bridge. Each native method needs a matching symbol in the libraries
 * loaded by the static block below.
 */
public class FFMpegInvoker {
    static {
        // The static block runs on first use of the class, so the ShortVideoUtils application
        // context must already be available. libffmpeg is loaded by absolute path before the
        // invoker library, which is loaded by name.
        System.load("/data/data/" + ShortVideoUtils.getInstance().getApplicationContext().getApplicationInfo().packageName + "/lib/libffmpeg.so");
        System.loadLibrary("sv-ffmpeg-invoker");
    }

    protected String ffmpegUtilsPath = null;

    public FFMpegInvoker() {

    }

    public native int initSwsScale(int srcWidth, int srcHeight,
                                   int distFormat);

    public native int uninitSwsScale();

    public native byte[] rgbaToNV12(final int[] buffer);

    public native int initJpegEncoder();

    public native void uninitJpegEncoder();

    public native byte[] encodeYuvToJpeg(byte[] input, int quality,
                                         int stride);

    public native int startRecordMp4(String file, int width, int height,
                                     int imageSize, int videoSize, int bitrate);

    public native int recordingMp4(final int[] buffer);

    public native int stopRecordMp4();

    public native int startRecording(String path, int width, int height, int videoType);

    public native int recordingAddFrame(final int[] frames);

    public native int stopRecording();

    public native int[] splitMp4ToJpeg(String srcFile, String cacheFolder,
                                       int fps, int fpsAll, int modle, int encodeType);

    public native int[] initVideoToGraph(String srcFile);

    public native int[] getFrameThumbnail(int frameIndex, int buffIndex);

    public native int[] getFrame(int frameIndex);

    public native int uninitVideoToGraph();

    public native int initWavFile(String outFile, int sampleRate, int bits);

    public native int addPCMData(byte[] data, int dataSize);

    public native int closeWavFile(boolean forceStop);

    /**
     * Builds the path once and caches it. It is passed as the sopath argument to run.
     */
    public String getLibFFMepgUtils() {
        if (ffmpegUtilsPath == null) {
            ffmpegUtilsPath = "/data/data/"
                    + ShortVideoUtils.getInstance().getApplicationContext()
                    .getApplicationInfo().packageName
                    + "/lib/libsv-ffmpeg-utils.so";
        }
        return ffmpegUtilsPath;
    }

    public native int run(final String sopath, final String[] cmd);

    /**
     * Public callback that native code can look up by name and signature. Renaming it or changing
     * the parameter type breaks that lookup.
     */
    public void onNativeCallback_progress(final int progress) {
        StringBuilder str = new StringBuilder();
        str.append("progress==")
                .append(progress);
    }

    public native int addMuteData(String source, String dist, int time);

    public native int isCanImport(String thumbPath);

    public native int audioVanish(String thumbPath, String vanishedPath,
                                  int audio);

    public native int isJPEGFormat(String inputPath);

    /**
     * Same as the overload below, with an extra needWait flag passed through to native code.
     */
    public native int rencodeFile(String inputPath, String outputPath, String temp, int width, int height, int videoBitrate, boolean needWait);

    public native int rencodeFile(String inputPath, String outputPath, String temp, int width, int height, int videoBitrate);

    public native int concatWavFile(String thumbPath, String vanishedPath,
                                    int audio);

    public native int stop(String videoId);
}
