/*
 * Java side of a JNI bridge. Loading the class loads two native libraries, and the class declares
 * native entry points for pixel scaling, JPEG encoding, MP4 recording, encoding and decoding, FLV
 * decoding, WAV writing and running argument-array jobs. Apart from a progress callback hook, the
 * only Java logic is getLibFFMepgUtils, which lazily builds and caches the path of
 * libsv-ffmpeg-utils.so in the app's native library folder. SVFFMpegManager passes that path,
 * together with argument arrays, to run. Callers in this package use the init, use and release
 * calls in order, for example initVideoToGraph, then getFrameThumbnail, then uninitVideoToGraph.
 */
package com.meltavex.mini.android.shortvideo.utils;

import com.meltavex.mini.android.video.utils.ShortVideoUtils;

public class FFMpegInvoker {
    static {
        // libffmpeg is loaded by name, from the app's native library folder, before the invoker
        // library.
        System.loadLibrary("ffmpeg");
        // Both loads run once, during class initialisation. A missing .so makes the first use of
        // FFMpegInvoker fail with UnsatisfiedLinkError, and every later use fail with
        // NoClassDefFoundError.
        System.loadLibrary("sv-ffmpeg-invoker");
    }

    /**
     * Cache for getLibFFMepgUtils; it stays null until that method is first called.
     */
    protected String ffmpegUtilsPath = null;

    public FFMpegInvoker() {

    }

    public native int initSwsScale(int srcWidth, int srcHeight,
                                   int distFormat);

    public native int uninitSwsScale();

    public native byte[] rgbaToNV12(final int[] buffer);

    /**
     * SVFFMpegManager treats a return of 0 as success, and only then marks the encoder ready.
     */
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

    /**
     * GetPicFromFFmpegUtils reads the result as eight ints with the status first, and treats an
     * empty array as a failure that sends no message.
     */
    public native int[] initVideoToGraph(String srcFile);

    /**
     * Callers pass buffIndex 0 for the full-size first frame and 1 for thumbnails, and size each
     * bitmap from the matching width and height in the initVideoToGraph result.
     */
    public native int[] getFrameThumbnail(int frameIndex, int buffIndex);

    public native int[] getFrame(int frameIndex);

    public native int uninitVideoToGraph();

    public native int initWavFile(String outFile, int sampleRate, int bits);

    public native int addPCMData(byte[] data, int dataSize);

    public native int closeWavFile(boolean forceStop);

    public native void setContext(android.content.Context context);

    /**
     * Overload of the six-argument startRecordMp4 that adds rotation, frame rate and mirroring;
     * Java picks it by argument count.
     */
    public native int startRecordMp4(String file, int width, int height, int imageSize, int videoSize,
                                     int bitrate, int rotate, int fps, boolean mirror);

    public native int recordingMp4(final byte[] buffer);

    public native int startEncodeMp4(String file, int width, int height, int imageSize, int videoSize,
                                     int bitrate, int rotate, int fps, boolean mirror);

    public native int encodingMp4(final int[] buffer);

    public native int stopEncodeMp4();

    public native int[] startDecodeMp4(int index, String file);

    public native int[] decodingMp4(int index);

    public native int resetDecodeMp4(int index);

    public native int stopDecodeMp4(int index);

    public native int seek(int index, int time);

    public native int[] startDecodeFilterMp4(String file, boolean toRGB8);

    public native int[] decodingFilterMp4();

    public native byte[] decodingFilterMp4TORGB8();

    public native int stopDecodeFilterMp4();

    public native int[] decodingThumbnail();

    public native int[] startDecodeFlvPlayBk(String file, int width, int height);

    public native int decodingFlvPlayBk(final int[] buffer);

    public native int resetDecodeFlvPlayBk(int time);

    public native int stopDecodeFlvPlayBk();

    public native int[] startDecodeFlvPlayRes(String file, int width, int height);

    public native int decodingFlvPlayRes(final int[] buffer);

    public native int resetDecodeFlvPlayRes(int time);

    public native int stopDecodeFlvPlayRes();

    public native int[] startDecodeFlvSaveBk(String file, int width, int height);

    public native int decodingFlvSaveBk(final int[] buffer);

    public native int resetDecodeFlvSaveBk(int time);

    public native int stopDecodeFlvSaveBk();

    public native int[] startDecodeFlvSaveRes(String file, int width, int height);

    public native int decodingFlvSaveRes(final int[] buffer);

    public native int resetDecodeFlvSaveRes(int time);

    public native int stopDecodeFlvSaveRes();

    public native int concatMp4(String[] files, String outFile, int width, int height);

    public native int initResizeYUV420SP(int srcWidth, int srcHeight, int distWidth, int distHeight);

    public native byte[] resizeYUV420SP(byte[] input);

    public native int uninitResizeYUV420SP();

    public native int initWavFileMusic(String outFile, int sampleRate, int bits);

    public native int addPCMDataMusic(byte[] data, int dataSize, int volume);

    public native int closeWavFileMusic(boolean forceStop);

    /**
     * Builds the path from the application's nativeLibraryDir, so ShortVideoUtils must already
     * hold an application context. The result is cached in ffmpegUtilsPath, so later calls skip
     * the lookup.
     */
    public String getLibFFMepgUtils() {
        if (ffmpegUtilsPath == null) {
            ffmpegUtilsPath = ShortVideoUtils.getInstance().getApplicationContext()
                    .getApplicationInfo().nativeLibraryDir
                    + "/libsv-ffmpeg-utils.so";
        }
        return ffmpegUtilsPath;
    }

    /**
     * SVFFMpegManager passes the path from getLibFFMepgUtils as sopath and an argument array built
     * by SVFFMpegStringUtils as cmd, and it treats a return of 0 as success.
     */
    public native int run(final String sopath, final String[] cmd);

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
     * The seven-argument form adds needWait to the six-argument overload below; the other
     * arguments are the same.
     */
    public native int rencodeFile(String inputPath, String outputPath, String temp, int width, int height, int videoBitrate, boolean needWait);

    public native int rencodeFile(String inputPath, String outputPath, String temp, int width, int height, int videoBitrate);

    public native int concatWavFile(String thumbPath, String vanishedPath,
                                    int audio);

    public native int stop(String videoId);
}
