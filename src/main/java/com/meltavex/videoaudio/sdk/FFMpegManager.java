/*
 * Wraps a native media library for video and audio work. One group of methods builds argument
 * arrays through FFMpegStringUtils and runs them with runCommand, while another passes frame, PCM
 * and decoder calls straight to FFMpegInvoker. setContext must run before any command, since it
 * fills libPath, which runCommand, reencodeFile and stop hand to the invoker. Each of the four FLV
 * decoder channels (play or save, Res or Bk) has its own lock, so calls on one channel are
 * serialized while different channels can proceed together. Command methods share the results and
 * mResult fields and turn any exception into a return of -1.
 */
package com.meltavex.videoaudio.sdk;

import android.content.Context;

import com.meltavex.mini.android.shortvideo.utils.FFMpegInvoker;

public class FFMpegManager {

    /** The decoder slot of the main video (recording, preview and product output). */
    public static final int DECODER_ID = 0;
    /** The decoder slot of the edit screen's player, so it can run beside the main one. */
    public static final int VIDEO_DECODER = 1;
    /**
     * State codes 0 to 7 are assigned in the static block below. They are plain static ints rather
     * than final, so other code can reassign them.
     */
    public static int STATE_NONE;
    public static int STATE_STARTED;
    public static int STATE_PAUSED;
    public static int STATE_STOPPED;
    public static int STATE_ENCODING;
    public static int STATE_DECODING;
    public static int STATE_RECORDING;
    public static int STATE_ERROR;
    /**
     * Holds the argument array of the most recent command. Every command method overwrites it
     * before running, so it only ever reflects the latest command made on this instance.
     */
    private String[] results;
    private static final String TAG = "FFMpegManager";
    /**
     * Holds the return code of the most recent command, or -1 when building or running it threw.
     * processWithDuration reads it and treats 0 as success.
     */
    private int mResult;
    private FFMpegInvoker invoker;
    /**
     * There is one lock per FLV decoder channel. The start, decode, reset and stop methods of a
     * channel all hold that channel's lock, so two calls on the same channel never overlap, while
     * the other channels stay free.
     */
    private Object playResLock;
    private Object playBkLock;
    private Object saveResLock;
    private final Object saveBkLock;
    private FFMpegStringUtils stringUtils;
    /**
     * The lazily created shared instance. It is volatile, so a thread that reads it sees the fully
     * constructed object.
     */
    private static volatile FFMpegManager instance;
    private boolean inited;
    /**
     * Set by setContext from invoker.getLibFFMepgUtils() and null until then. It is passed as is
     * to run, rencodeFile and stop.
     */
    private String libPath;

    static {
        STATE_NONE = 0;
        STATE_STARTED = 1;
        STATE_PAUSED = 2;
        STATE_STOPPED = 3;
        STATE_ENCODING = 4;
        STATE_DECODING = 5;
        STATE_RECORDING = 6;
        STATE_ERROR = 7;
    }

    /**
     * Creates its own FFMpegInvoker and FFMpegStringUtils. Because the constructor is public,
     * instances other than the one from getInstance can exist, each with its own locks and
     * libPath.
     */
    public FFMpegManager() {
        this.mResult = 0;
        this.playResLock = new Object();
        this.playBkLock = new Object();
        this.saveResLock = new Object();
        this.saveBkLock = new Object();
        this.invoker = new FFMpegInvoker();
        this.stringUtils = new FFMpegStringUtils();
    }

    private int addPCMDataMusic(final byte[] array, final int n, final int n2) {
        return this.invoker.addPCMDataMusic(array, n, n2);
    }

    private int closeWavFileMusic(final boolean b) {
        return this.invoker.closeWavFileMusic(b);
    }

    private int concatMp4(final String[] array, final String s, final int n, final int n2) {
        return this.invoker.concatMp4(array, s, n, n2);
    }

    private int[] decodingFilterMp4() {
        return this.invoker.decodingFilterMp4();
    }

    private byte[] decodingFilterMp4TORGB8() {
        return this.invoker.decodingFilterMp4TORGB8();
    }

    private int[] decodingThumbnail() {
        return this.invoker.decodingThumbnail();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The whole check
     * runs under a lock on the class, so this method creates only one instance.
     */
    public static FFMpegManager getInstance() {
        synchronized (FFMpegManager.class) {
            if (FFMpegManager.instance == null) {
                synchronized (FFMpegManager.class) {
                    if (FFMpegManager.instance == null) {
                        FFMpegManager.instance = new FFMpegManager();
                    }
                }
            }
        }
        return FFMpegManager.instance;
    }

    private int initResize(final int n, final int n2, final int n3, final int n4) {
        return this.invoker.initResizeYUV420SP(n, n2, n3, n4);
    }

    private int initWavFileMusic(final String s, final int n, final int n2) {
        return this.invoker.initWavFileMusic(s, n, n2);
    }

    /**
     * Forwards libPath as the first argument, so it depends on setContext having run first, just
     * as runCommand does.
     */
    private int reencodeFile(final String s, final String s2, final int n, final int n2, final int n3, final boolean b) {
        return this.invoker.rencodeFile(this.libPath, s, s2, n, n2, n3, b);
    }

    private byte[] resizeYuvFrame(final byte[] array) {
        return this.invoker.resizeYUV420SP(array);
    }

    private byte[] rgbaToNV12(final int[] array) {
        return this.invoker.rgbaToNV12(array);
    }

    /**
     * Builds the encodeH264Cpu argument list and runs it. The code it returns is also kept in
     * mResult, and the arguments are kept in results.
     */
    private int runArgsCommand(final String s, final int n, final String s2, final String s3) {
        try {
            this.results = this.stringUtils.encodeH264Cpu(s, n, s2, s3);
            final String[] results = this.results;
            for (int length = results.length, i = 0; i < length; ++i) {
                final String str = results[i];
                new StringBuilder("str == ").append(str);
            }
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            // Any exception, whether from building the arguments or from the native run, is
            // reported as -1 instead of being thrown.
            this.mResult = -1;
            return this.mResult;
        }
    }

    /**
     * Runs the arguments from stringUtils.mixAudio(inputName, outputName, s), with the same
     * storing and -1 handling as runArgsCommand.
     */
    private int runConcatCommand(final String inputName, final String outputName, final String s) {
        try {
            this.results = this.stringUtils.mixAudio(inputName, outputName, s);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    private int runConvertCommand(final String s, final String s2) {
        try {
            this.results = this.stringUtils.copyMp4(s, s2);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    private int runCutCommand(final String s, final String s2, final String s3) {
        try {
            this.results = this.stringUtils.encodeH264Mp4(s, s2, s3);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    /**
     * Runs the mp4ToPcm argument list for input s and output s2.
     */
    private int runFilterCommand(final String s, final String s2) {
        try {
            this.results = this.stringUtils.mp4ToPcm(s, s2);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    /**
     * Runs the cropAudio argument list, and processWithDuration passes the seconds text as the
     * second argument.
     */
    private int runMixCommand(final String inputName, final String fadeinEndTime, final String s) {
        try {
            this.results = this.stringUtils.cropAudio(inputName, fadeinEndTime, s);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    private int runMuxCommand(final String s, final String s2) {
        try {
            this.results = this.stringUtils.toAac(s, s2);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    // Processes the audio if one is given; returns the path to use, or null when the command failed.
    private String processWithDuration(final String s, final String s2, final boolean b, final String s3, final long n) {
        String outputName = s2;
        // When no audio path is given, b makes the resulting path null and otherwise s2 is kept.
        // No command runs in this case, so the final check reads whatever mResult the previous
        // command left behind.
        if (s == null || s.isEmpty()) {
            if (b) {
                outputName = null;
            }
        }
        else {
            if (b) {
                // n is divided by 1000 and passed as text, so 2500 gives 2500 / 1000.0f = 2.5,
                // passed as "2.5". The output then goes to s3.
                this.mResult = this.runMixCommand(s, n / 1000.0f + "", s3);
                outputName = s3;
            }
            else {
                // Without b, runConcatCommand receives s2 as its first argument and the audio path
                // s as its second, and writes to s3.
                this.mResult = this.runConcatCommand(s2, s, s3);
                outputName = s3;
            }
        }
        String s4 = null;
        // Only a zero code yields the path, and any other code gives null.
        if (this.mResult == 0) {
            s4 = outputName;
        }
        return s4;
    }

    /**
     * Builds the mp3ToWav arguments from the input, the output s and n, then runs them. It returns
     * the command's code, or -1 on any exception.
     */
    public final int convertToWav(final String inputName, final String s, final int n) {
        try {
            this.results = this.stringUtils.mp3ToWav(inputName, s, n);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    private int runScaleCommand(final String s, final String s2, final String s3) {
        try {
            this.results = this.stringUtils.videoAudioToMp4(s, s2, s3);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    private int runTrimCommand(final String s, final String s2, final String s3) {
        try {
            this.results = this.stringUtils.reverseAudio(s, s2, s3);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    private int[] startDecodeFilterMp4(final String s, final boolean b) {
        return this.invoker.startDecodeFilterMp4(s, b);
    }

    /**
     * Passes libPath, so like runCommand it needs setContext to have run first.
     */
    private int stop() {
        return this.invoker.stop(this.libPath);
    }

    private int stopDecodeFilterMp4() {
        return this.invoker.stopDecodeFilterMp4();
    }

    private int uninitResize() {
        return this.invoker.uninitResizeYUV420SP();
    }

    /**
     * These pass-through calls reach the invoker without any lock, so callers on several threads
     * must order them themselves.
     */
    public final int addPCMData(final byte[] array, final int n) {
        return this.invoker.addPCMData(array, n);
    }

    public final int closeWavFile(final boolean b) {
        return this.invoker.closeWavFile(b);
    }

    /**
     * Decodes from the play/Bk channel into array while holding playBkLock, so it cannot overlap a
     * start, reset or stop on that channel.
     */
    public final int decodingFlvPlayBk(final int[] array) {
        synchronized (this.playBkLock) {
            return this.invoker.decodingFlvPlayBk(array);
        }
    }

    public final int decodingFlvPlayRes(final int[] array) {
        synchronized (this.playResLock) {
            return this.invoker.decodingFlvPlayRes(array);
        }
    }

    public final int decodingFlvSaveBk(final int[] array) {
        synchronized (this.saveBkLock) {
            return this.invoker.decodingFlvSaveBk(array);
        }
    }

    public final int decodingFlvSaveRes(final int[] array) {
        synchronized (this.saveResLock) {
            return this.invoker.decodingFlvSaveRes(array);
        }
    }

    /**
     * The MP4 decoder calls take an int selector n and, unlike the FLV channels, run without a
     * lock.
     */
    public final int[] decodingMp4(final int n) {
        return this.invoker.decodingMp4(n);
    }

    public final int encodingMp4(final int[] array) {
        return this.invoker.encodingMp4(array);
    }

    public final int[] getFrameThumbnail(final int n, final int n2) {
        return this.invoker.getFrameThumbnail(n, n2);
    }

    public final int initWavFile(final String s, final int n, final int n2) {
        return this.invoker.initWavFile(s, n, n2);
    }

    public final int recordingMp4(final byte[] array) {
        return this.invoker.recordingMp4(array);
    }

    public final int resetDecodeFlvPlayBk(final int n) {
        synchronized (this.playBkLock) {
            return this.invoker.resetDecodeFlvPlayBk(n);
        }
    }

    public final int resetDecodeFlvPlayRes(final int n) {
        synchronized (this.playResLock) {
            return this.invoker.resetDecodeFlvPlayRes(n);
        }
    }

    public final int resetDecodeFlvSaveBk(final int n) {
        synchronized (this.saveBkLock) {
            return this.invoker.resetDecodeFlvSaveBk(n);
        }
    }

    public final int resetDecodeFlvSaveRes(final int n) {
        synchronized (this.saveResLock) {
            return this.invoker.resetDecodeFlvSaveRes(n);
        }
    }

    public final int resetDecodeMp4(final int n) {
        return this.invoker.resetDecodeMp4(n);
    }

    /**
     * Every command method ends here. The invoker receives libPath together with the argument
     * array, and its return code is passed back unchanged.
     */
    public final int runCommand(final String[] array) {
        return this.invoker.run(this.libPath, array);
    }

    /**
     * mergeAudio, cutMedia and cutVideo follow the same pattern: build an argument array, run it,
     * store and return the code, and return -1 on any exception.
     */
    public final int mergeAudio(final String s, final String s2, final String s3) {
        try {
            this.results = this.stringUtils.mergeAudio(s, s2, s3);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    public final int cutMedia(final String s, final String s2, final String s3, final String s4) {
        try {
            this.results = this.stringUtils.cropSectionAudio(s, s2, s3, s4);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    /**
     * The floats become text by concatenation, so 1.5f gives "1.5" and 3f gives "3.0". The output
     * path is passed last, after both times.
     */
    public final int cutVideo(final String inputName, final String outputName, final float n, final float n2) {
        try {
            this.results = this.stringUtils.splitAudio(inputName, n + "", n2 + "", outputName);
            this.mResult = this.runCommand(this.results);
            return this.mResult;
        }
        catch (Exception ex) {
            this.mResult = -1;
            return this.mResult;
        }
    }

    public final int seek(final int n, final int n2) {
        return this.invoker.seek(n, n2);
    }

    /**
     * Must run before any command, reencodeFile or stop. It hands the context to the invoker first
     * and only then reads libPath from it.
     */
    public final void setContext(final Context context) {
        if (this.invoker != null) {
            this.invoker.setContext(context);
            this.libPath = this.invoker.getLibFFMepgUtils();
        }
    }

    /**
     * Starting a channel takes the same lock as that channel's decode, reset and stop calls, so a
     * start cannot overlap a decode already in progress there.
     */
    public final int[] startDecodeFlvPlayBk(final String s, final int n, final int n2) {
        synchronized (this.playBkLock) {
            return this.invoker.startDecodeFlvPlayBk(s, n, n2);
        }
    }

    public final int[] startDecodeFlvPlayRes(final String s, final int n, final int n2) {
        synchronized (this.playResLock) {
            return this.invoker.startDecodeFlvPlayRes(s, n, n2);
        }
    }

    public final int[] startDecodeFlvSaveBk(final String s, final int n, final int n2) {
        synchronized (this.saveBkLock) {
            return this.invoker.startDecodeFlvSaveBk(s, n, n2);
        }
    }

    public final int[] startDecodeFlvSaveRes(final String s, final int n, final int n2) {
        synchronized (this.saveResLock) {
            return this.invoker.startDecodeFlvSaveRes(s, n, n2);
        }
    }

    public final int[] startDecodeMp4(final int n, final String s) {
        return this.invoker.startDecodeMp4(n, s);
    }

    public final int startEncodeMp4(final String s, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final boolean b) {
        return this.invoker.startEncodeMp4(s, n, n2, n3, n4, 2000000, 0, 0, false);
    }

    /**
     * Passes every argument to the invoker unchanged.
     */
    public final int startRecordMp4(final String s, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final boolean b) {
        return this.invoker.startRecordMp4(s, n, n2, n3, n4, n5, n6, n7, b);
    }

    /**
     * Stops hold the channel lock as well, so a stop waits until any decode call on that channel
     * has returned.
     */
    public final int stopDecodeFlvPlayBk() {
        synchronized (this.playBkLock) {
            return this.invoker.stopDecodeFlvPlayBk();
        }
    }

    public final int stopDecodeFlvPlayRes() {
        synchronized (this.playResLock) {
            return this.invoker.stopDecodeFlvPlayRes();
        }
    }

    public final int stopDecodeFlvSaveBk() {
        synchronized (this.saveBkLock) {
            return this.invoker.stopDecodeFlvSaveBk();
        }
    }

    public final int stopDecodeFlvSaveRes() {
        synchronized (this.saveResLock) {
            return this.invoker.stopDecodeFlvSaveRes();
        }
    }

    public final int stopDecodeMp4(final int n) {
        return this.invoker.stopDecodeMp4(n);
    }

    public final int stopEncodeMp4() {
        return this.invoker.stopEncodeMp4();
    }

    public final int stopRecordMp4() {
        return this.invoker.stopRecordMp4();
    }
}
