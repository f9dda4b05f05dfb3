/*
 * Turns an edited short video into a final MP4 on one background thread. start checks its
 * arguments, moves any pending cover image under a new output name and launches run. run trims and
 * mixes the audio, opens a decoder on the input video and an encoder on a temporary MP4, then
 * passes each frame through cropping, the GPU filter, face-driven stickers and the merger's
 * watermark, chart and subtitle overlays before encoding it. The temporary video is then muxed
 * with the prepared audio by an ffmpeg command and stored by FileUtils under the output name. Edit
 * settings come from the ShortVideoEditSaveInfo and GPUImageTuningParameter singletons, and
 * results go to IVideoComposeListener.
 */
package com.meltavex.mini.android.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.meltavex.filter.gpuimage.DynamicStickersType;
import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.GPUImageFilterNew;
import com.meltavex.filter.gpuimage.GPUImageNew;
import com.meltavex.filter.gpuimage.GPUImageTuningParameter;
import com.meltavex.filter.gpuimage.RRFilterForVideo;
import com.meltavex.filter.gpuimage.util.DyStickers;
import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.filter.gpuimage.util.FaceInfo;
import com.meltavex.library.mp3cutter.Mp3Cutter;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.edit.IVideoInfoMerge;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A process-wide singleton that is also the Runnable of its own worker thread. The fields below
 * are per-compose state written by start and run and read by the frame loop, so one compose runs
 * at a time, which mIsRunning enforces in start.
 */
public class VideoProductManager implements Runnable {

    private String TAG = "VideoProductManager";
    /**
     * Thread that currently owns run. start replaces it and cancel sets it to null; the frame loop
     * stops when the running thread no longer matches it.
     */
    private Thread workThread = null;
    private GPUImageNew gpuImage;
    private DyStickers dynamicStickers;
    /**
     * Source dimensions, frame count and rotation are filled from the decoder's info array during
     * setup.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int totalFrames = 0;
    private int frameRate = 0;
    /**
     * Passed unchanged to the encoder along with frameRate. start rejects a zero or negative value
     * for either.
     */
    private int frameGap = 0;
    private int rotate = 0;
    private String inputPath;
    private String sourcePath;
    private String outputPath;
    private String thumbnailDir;
    private IVideoComposeListener composeListener = null;
    private boolean mIsRunning = false;
    /**
     * Starts true and is cleared only by start. It is volatile because cancel writes it on the
     * caller's thread while the frame loop reads it on the worker.
     */
    private volatile boolean cancelled = true;
    private GPUImageTuningParameter tuningParameter;
    /**
     * A copy of the tracked faces taken in start, walked in frame order by the loop.
     */
    private ArrayList<FaceInfo> faceInfoList = new ArrayList<FaceInfo>();
    private boolean faceTracking = false;
    private GPUImageFilterNew gpuFilter;
    private FrameDataCropHelper frameCropHelper;
    /**
     * outputWidth and outputHeight are the encoder size and are swapped for a 90 or 270 degree
     * rotation. presetWidth and presetHeight keep the configured size, which is used as the frame
     * size for face data.
     */
    private int outputWidth;
    private int outputHeight;
    private int presetWidth;
    private int presetHeight;
    private IVideoInfoMerge videoInfoMerger;
    /**
     * Path of the video-only MP4 the encoder writes. It is muxed with audio after the loop.
     */
    private String mTempFile;
    /**
     * Counts the edits applied during setup and is published as faceCount. Only reset sets it back
     * to zero, so without a reset the count carries over into the next compose.
     */
    private int effectCount = 0;
    /**
     * True when an existing cover image was carried over in start. The frame loop then writes no
     * rendered thumbnails.
     */
    private boolean sourceCopied = false;

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile VideoProductManager instance = null;

    /**
     * Binds FFMpegManager to the context and builds the GPU renderer and sticker decoder once for
     * the singleton. The thread made here is only a placeholder, because start creates a new one
     * for each compose.
     */
    private VideoProductManager(Context context) {
        FFMpegManager.getInstance().setContext(context);
        gpuImage = new GPUImageNew(context);
        workThread = new Thread(this);
        dynamicStickers = new DyStickers(context, true);
    }

    /**
     * The first call creates the instance with the application context. Later calls return the
     * same object.
     */
    public static synchronized VideoProductManager getInstance() {
        if (instance == null) {
            synchronized (VideoProductManager.class) {
                if (instance == null) {
                    instance = new VideoProductManager(RenrenApplication.getContext());
                }
            }
        }
        return instance;
    }

    public final void setComposeListener(IVideoComposeListener composeListener) {
        this.composeListener = composeListener;
    }

    public final void setVideoInfoMerger(IVideoInfoMerge videoInfoMerger) {
        this.videoInfoMerger = videoInfoMerger;
    }

    /**
     * Returns false and starts nothing when any path is empty, frameRate or frameGap is not
     * positive, a compose is already running, or the input file is missing. Otherwise it records
     * the arguments and starts run on a fresh thread.
     */
    public final boolean start(String inputPath, String sourcePath, String outputPath, String thumbnailDir, int frameRate, int frameGap) {
        if (inputPath == null || inputPath.length() == 0 || sourcePath == null || sourcePath.length() == 0 || outputPath == null || outputPath.length() == 0 || thumbnailDir == null || thumbnailDir.length() == 0 || frameRate <= 0 || frameGap <= 0 || mIsRunning)
            return false;

        mIsRunning = true;
        // The output name is the user id followed by the current time in milliseconds. For
        // example, user id 42 at clock 1000 gives "421000".
        ShortVideoEditSaveInfo.getInstance().outputName = Variables.user_id + "" + System.currentTimeMillis();

        // A cover image already on disk is moved to the cover path of the new output name. Setting
        // sourceCopied then stops the frame loop from replacing it with a rendered frame.
        if (!TextUtils.isEmpty(ShortVideoEditSaveInfo.getInstance().filePath) && new File(ShortVideoEditSaveInfo.getInstance().filePath).exists()) {
            FileUtils.copyFile(ShortVideoEditSaveInfo.getInstance().filePath, FileUtils.getCoverJpgPath(ShortVideoEditSaveInfo.getInstance().outputName));
            FileUtils.deleteFile(ShortVideoEditSaveInfo.getInstance().filePath);
            sourceCopied = true;
        } else {
            sourceCopied = false;
        }
        // filePath now points to the new cover path whether or not a file was moved, so
        // saveThumbnail and later readers use the same location.
        ShortVideoEditSaveInfo.getInstance().filePath = FileUtils.getCoverJpgPath(ShortVideoEditSaveInfo.getInstance().outputName);
        // This check runs after the cover has been moved. mIsRunning is cleared so that a later
        // start is not blocked.
        if (!new File(inputPath).exists()) {
            new StringBuilder().append(inputPath).append(" not exists!");
            mIsRunning = false;
            return false;
        }

        // Face data and the tracking flag are captured here, on the caller's thread, before the
        // worker reads them.
        setFaceInfoList(ShortVideoEditSaveInfo.getInstance().getFaceInfos());

        setFaceTracking(ShortVideoEditSaveInfo.getInstance().faceDetected);

        this.inputPath = inputPath;
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.thumbnailDir = thumbnailDir;
        this.frameRate = frameRate;
        this.frameGap = frameGap;

        // Must be cleared before the thread starts, or the frame loop would exit at once.
        cancelled = false;
        deleteExistingFile(this.outputPath);
        mTempFile = FileUtils.getTempMp4Path();
        // A Java Thread can be started only once, so each compose needs a new one.
        workThread = new Thread(this);
        workThread.start();

        return true;
    }

    /**
     * A null list leaves the previous faces in place. A non-null list replaces them completely.
     */
    private void setFaceInfoList(ArrayList<FaceInfo> faceInfos) {
        if (faceInfos != null) {
            faceInfoList.clear();
            faceInfoList.addAll(faceInfos);
        }
    }

    /**
     * Writes the bitmap as a lossless PNG to the cover path for outputName, even though that path
     * is named for a JPEG. A null or recycled bitmap is ignored.
     */
    private void saveThumbnail(Bitmap thumbnailBitmap) {
        if (thumbnailBitmap == null || thumbnailBitmap.isRecycled())
            return;
        File thumbnailDirFile = new File(thumbnailDir);
        if (!thumbnailDirFile.exists()) {
            // mkdir creates only the last directory level.
            thumbnailDirFile.mkdir();
        }

        File file = new File(FileUtils.getCoverJpgPath(ShortVideoEditSaveInfo.getInstance().outputName));
        // Deleting first lets a later thumbnail frame replace an earlier one.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (thumbnailBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream on every path, including when compress returns
            // false.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Signals the worker through both the flag and an interrupt, and returns true in every case
     * without waiting. The worker clears mIsRunning itself when it leaves run.
     */
    public final boolean cancel() {
        cancelled = true;

        try {
            if (workThread != null) {
                workThread.interrupt();
                workThread = null;
            }
        } catch (Exception e) {

        }

        return true;
    }

    public final boolean isRunning() {
        return mIsRunning;
    }

    /**
     * Clears what one compose left behind (its listener, merger and running state), so the next
     * start begins clean. A compose still running is cancelled first.
     */
    public final void reset() {
        if (mIsRunning) {
            cancel();
        }
        // Cleared here without waiting. A cancelled worker that is still finishing also clears it
        // when it exits.
        mIsRunning = false;
        composeListener = null;
        videoInfoMerger = null;
        effectCount = 0;
        sourceCopied = false;
    }

    /**
     * Frame indices of the span to render, copied from beginPos and endPos. A value of zero or
     * less means there is no bound on that side.
     */
    private int startPos = -1;
    private int endPos = -1;

    /**
     * Performs the same audio and decoder/encoder setup as the first half of run. It returns false
     * at each point where run breaks out, and true once both streams are open and the filter is
     * installed.
     */
    private boolean prepare() {

        // Re-arms release, which does nothing while stopped is true.
        stopped.set(false);

        String video = ShortVideoEditSaveInfo.getInstance().videoDir;
        String audio = ShortVideoEditSaveInfo.getInstance().audioDir;
        // When a time span is set, the source audio is renamed to a temporary file and cutMedia
        // writes only that span back to sourcePath. The edit is counted only if the span differs
        // from during, which means it is a real trim.
        if (ShortVideoEditSaveInfo.getInstance().startTime >= 0 && ShortVideoEditSaveInfo.getInstance().endTime > 0) {
            if ((ShortVideoEditSaveInfo.getInstance().endTime - ShortVideoEditSaveInfo.getInstance().startTime) != ShortVideoEditSaveInfo.getInstance().during) {
                effectCount++;
            }
            String tempDestpath = FileUtils.renameFile(sourcePath, FileUtils.getWavPath("cropSrc"));
            String startTime = formatTime(ShortVideoEditSaveInfo.getInstance().startTime);
            String endTime = formatTime(ShortVideoEditSaveInfo.getInstance().endTime);
            FFMpegManager.getInstance().cutMedia(tempDestpath, startTime, endTime, sourcePath);
            FileUtils.deleteFile(tempDestpath);
        }

        // The selected music is cut to WAV. If visible is set, the music is mixed with the source
        // audio into a ".merged" file; otherwise the music replaces the source audio.
        if (ShortVideoEditSaveInfo.getInstance().hasWatermark) {
            effectCount++;
            String audioSegmentPath = cutMp3ToWav(ShortVideoEditSaveInfo.getInstance().musicName);
            if (ShortVideoEditSaveInfo.getInstance().visible) {
                String newSourcePath = audioSegmentPath + ".merged";
                deleteExistingFile(newSourcePath);
                FFMpegManager.getInstance().mergeAudio(sourcePath, audioSegmentPath, newSourcePath);
                sourcePath = newSourcePath;
            } else {
                sourcePath = audioSegmentPath;
            }
        }

        // A new parameter object copies the global filter, intensity, adjustments and stickers, so
        // rendering works from a snapshot taken at this point.
        tuningParameter = GPUImageTuningParameter.newInstance();
        tuningParameter.setFilterType(GPUImageTuningParameter.getInstance().getFilterType());
        tuningParameter.setFilterIntensity(GPUImageTuningParameter.getInstance().getFilterIntensity());
        tuningParameter.setAdjustParams(GPUImageTuningParameter.getInstance().getAdjustParams());
        tuningParameter.setVideoMode(true);
        DyStickersParam dyStickersParam = GPUImageTuningParameter.getInstance().getStickerInfo().toParam();
        dynamicStickers.setParam(dyStickersParam);
        tuningParameter.setHasBackground(dyStickersParam.hasBackground);
        tuningParameter.setDyStickers(dynamicStickers);

        if (DynamicStickersType.NO_STICKER != dynamicStickers.stickerType) {
            effectCount++;
        }

        startPos = ShortVideoEditSaveInfo.getInstance().beginPos;
        endPos = ShortVideoEditSaveInfo.getInstance().endPos;
        new StringBuilder("startPos ").append(startPos).append(" endPos ").append(endPos);

        // The code reads index 1 and 2 as width and height, 3 as the total frame count and 5 as
        // the rotation. Index 4 must also be positive.
        final int[] decodeInfo = FFMpegManager.getInstance().startDecodeMp4(FFMpegManager.DECODER_ID, inputPath);

        if (decodeInfo.length == 0)
            return false;

        // Setup fails here only when index 0 is nonzero and both dimensions are zero or less.
        if (decodeInfo[0] != 0 && decodeInfo[1] <= 0 && decodeInfo[2] <= 0) {
            return false;
        }

        if (decodeInfo[3] <= 0 || decodeInfo[4] <= 0) {
            return false;
        }

        mVideoWidth = decodeInfo[1];
        mVideoHeight = decodeInfo[2];
        totalFrames = decodeInfo[3];
        rotate = decodeInfo[5];
        frameCropHelper = new FrameDataCropHelper();
        frameCropHelper.setSourceSize(mVideoWidth, mVideoHeight);
        frameCropHelper.setCropSize(
                ShortVideoEditSaveInfo.getInstance().videoWidth,
                ShortVideoEditSaveInfo.getInstance().videoHeight
        );

        outputWidth = ShortVideoEditSaveInfo.getInstance().videoWidth;
        outputHeight = ShortVideoEditSaveInfo.getInstance().videoHeight;
        presetWidth = outputWidth;
        presetHeight = outputHeight;

        // A filter counts as an edit when it is not R000, unless it is F1 on a source whose size
        // differs from the output size.
        if ((GPUImageTuningParameter.getInstance().getFilterType() != FilterType.R000) && (((mVideoWidth == outputWidth && mVideoHeight == outputHeight) || GPUImageTuningParameter.getInstance().getFilterType() != FilterType.F1))) {
            effectCount++;
        }

        // A rotation of 90 or 270 swaps the encoder size. For example, a configured 720x1280 at
        // rotation 90 becomes 1280x720. A negative rotation leaves a nonzero remainder in Java and
        // is not swapped.
        if ((rotate % 180) == 90) {
            int tmp = outputHeight;
            outputHeight = outputWidth;
            outputWidth = tmp;
        }

        int result = FFMpegManager.getInstance().startEncodeMp4(
                mTempFile,
                outputWidth,
                outputHeight,
                frameRate,
                frameGap,
                2000000,
                0,
                0,
                false
        );
        // The decoder is already open at this point, so it is stopped before returning failure.
        if (result < 0) {
            FFMpegManager.getInstance().stopDecodeMp4(FFMpegManager.DECODER_ID);
            return false;
        }

        tuningParameter.setRotation(rotate);
        gpuFilter = RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(tuningParameter.getFilterType(), null, rotate, false, false);
        gpuImage.setFilter(gpuFilter);
        gpuImage.setRotate(rotate);
        // Publishes the edit count through the shared save info.
        ShortVideoEditSaveInfo.getInstance().faceCount = effectCount;
        return true;
    }

    /**
     * Makes release a one-time action per compose, until prepare or run sets it back to false.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Stops the encoder, decoder, renderer and sticker decoding, and drops the parameter snapshot.
     * A second call before the next setup does nothing.
     */
    private void release() {
        if (stopped.get())
            return;

        stopped.set(true);
        FFMpegManager.getInstance().stopEncodeMp4();
        FFMpegManager.getInstance().stopDecodeMp4(FFMpegManager.DECODER_ID);
        gpuImage.releaseRenderer();
        dynamicStickers.stopDecoding();
        tuningParameter = null;
    }

    /**
     * Returns null when external storage is not mounted.
     */
    private static String getSDCardPath() {
        String sdCardPath = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            sdCardPath = sdCardDir.toString();
        }
        return sdCardPath;
    }

    private ArrayList<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    /**
     * Converts milliseconds to hh:mm:ss and drops the remainder below one second. For example,
     * 3725000 ms is 3725 s, which gives "01:02:05". Hours above 99 print with more digits.
     */
    private static String formatTime(long milliSecond) {
        int second = (int) (milliSecond / 1000);
        int hour = second / 3600;
        second = second % 3600;
        int min = second / 60;
        second = second % 60;
        DecimalFormat format = new DecimalFormat("00");
        return format.format(hour) + ":" + format.format(min) + ":" + format.format(second);
    }

    private void setFaceTracking(boolean faceTracking) {
        this.faceTracking = faceTracking;
    }

    /**
     * Null or empty paths are ignored, and so are paths to files that do not exist.
     */
    private static void deleteExistingFile(String path) {
        if (path == null || path.length() == 0)
            return;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * startRatio is the start in milliseconds and endRatio is a length added to it. For example,
     * 2000 and 15000 cut from 2.0 s to 17.0 s. The cut MP3 becomes "name.cutted", is converted to
     * "name.cutted.wav" and then deleted. The WAV path is returned, or null on IOException.
     */
    private String cutMp3ToWav(String audioName) {
        double startSecond = ShortVideoEditSaveInfo.getInstance().startRatio / 1000.0;
        double endSecond = (ShortVideoEditSaveInfo.getInstance().startRatio + ShortVideoEditSaveInfo.getInstance().endRatio) / 1000.0;
        String newAudioName = audioName + ".cutted";
        try {
            deleteExistingFile(newAudioName);
            deleteExistingFile(newAudioName + ".wav");
            Mp3Cutter.cutMp3(audioName, newAudioName, startSecond, endSecond);
            FFMpegManager.getInstance().convertToWav(newAudioName, newAudioName + ".wav", 0);
            new File(newAudioName).delete();
            audioName = newAudioName + ".wav";
        } catch (IOException e) {
            audioName = null;
        }

        return audioName;
    }

    /**
     * Runs one compose from start to finish on the worker: setup, the frame loop, then the ffmpeg
     * mux and save. Every exit reports to the listener when one is set and clears mIsRunning.
     */
    @Override
    public void run() {

        // Re-arms release for this compose.
        stopped.set(false);

        String video = ShortVideoEditSaveInfo.getInstance().videoDir;
        String audio = ShortVideoEditSaveInfo.getInstance().audioDir;
        if (ShortVideoEditSaveInfo.getInstance().startTime >= 0 && ShortVideoEditSaveInfo.getInstance().endTime > 0) {
            if ((ShortVideoEditSaveInfo.getInstance().endTime - ShortVideoEditSaveInfo.getInstance().startTime) != ShortVideoEditSaveInfo.getInstance().during) {
                effectCount++;
            }
            String tempDestpath = FileUtils.renameFile(sourcePath, FileUtils.getWavPath("cropSrc"));
            String startTime = formatTime(ShortVideoEditSaveInfo.getInstance().startTime);
            String endTime = formatTime(ShortVideoEditSaveInfo.getInstance().endTime);
            FFMpegManager.getInstance().cutMedia(tempDestpath, startTime, endTime, sourcePath);
            FileUtils.deleteFile(tempDestpath);
        }
        if (ShortVideoEditSaveInfo.getInstance().hasWatermark) {
            effectCount++;
            String audioSegmentPath = cutMp3ToWav(ShortVideoEditSaveInfo.getInstance().musicName);
            if (audioSegmentPath == null) {
                // The music cut failed, so the source audio is kept as it is.
            } else if (ShortVideoEditSaveInfo.getInstance().visible) {
                String newSourcePath = audioSegmentPath + ".merged";
                deleteExistingFile(newSourcePath);
                FFMpegManager.getInstance().mergeAudio(sourcePath, audioSegmentPath, newSourcePath);
                sourcePath = newSourcePath;
            } else {
                sourcePath = audioSegmentPath;
            }
        }

        tuningParameter = GPUImageTuningParameter.newInstance();
        tuningParameter.setFilterType(GPUImageTuningParameter.getInstance().getFilterType());
        tuningParameter.setFilterIntensity(GPUImageTuningParameter.getInstance().getFilterIntensity());
        tuningParameter.setAdjustParams(GPUImageTuningParameter.getInstance().getAdjustParams());
        tuningParameter.setVideoMode(true);
        DyStickersParam dyStickersParam = GPUImageTuningParameter.getInstance().getStickerInfo().toParam();
        dynamicStickers.setParam(dyStickersParam);
        tuningParameter.setHasBackground(dyStickersParam.hasBackground);
        tuningParameter.setDyStickers(dynamicStickers);

        if (DynamicStickersType.NO_STICKER != dynamicStickers.stickerType) {
            effectCount++;
        }

        startPos = ShortVideoEditSaveInfo.getInstance().beginPos;
        endPos = ShortVideoEditSaveInfo.getInstance().endPos;
        new StringBuilder("startPos ").append(startPos).append(" endPos ").append(endPos);
        // The single-pass loop lets each failed setup check break straight to the failure branch
        // with isPrepared still false.
        boolean isPrepared = false;
        do {
            final int[] decodeInfo = FFMpegManager.getInstance().startDecodeMp4(FFMpegManager.DECODER_ID, inputPath);

            if (decodeInfo.length == 0)
                break;

            if (decodeInfo[0] != 0 && decodeInfo[1] <= 0 && decodeInfo[2] <= 0) {
                break;
            }

            if (decodeInfo[3] <= 0 || decodeInfo[4] <= 0) {
                break;
            }

            mVideoWidth = decodeInfo[1];
            mVideoHeight = decodeInfo[2];
            totalFrames = decodeInfo[3];
            rotate = decodeInfo[5];
            frameCropHelper = new FrameDataCropHelper();
            frameCropHelper.setSourceSize(mVideoWidth, mVideoHeight);
            frameCropHelper.setCropSize(
                    ShortVideoEditSaveInfo.getInstance().videoWidth,
                    ShortVideoEditSaveInfo.getInstance().videoHeight
            );

            outputWidth = ShortVideoEditSaveInfo.getInstance().videoWidth;
            outputHeight = ShortVideoEditSaveInfo.getInstance().videoHeight;
            presetWidth = outputWidth;
            presetHeight = outputHeight;

            if ((GPUImageTuningParameter.getInstance().getFilterType() != FilterType.R000) && (((mVideoWidth == outputWidth && mVideoHeight == outputHeight) || GPUImageTuningParameter.getInstance().getFilterType() != FilterType.F1))) {
                effectCount++;
            }

            if ((rotate % 180) == 90) {
                int tmp = outputHeight;
                outputHeight = outputWidth;
                outputWidth = tmp;
            }

            int result = FFMpegManager.getInstance().startEncodeMp4(
                    mTempFile,
                    outputWidth,
                    outputHeight,
                    frameRate,
                    frameGap,
                    2000000,
                    0,
                    0,
                    false
            );
            if (result < 0) {
                FFMpegManager.getInstance().stopDecodeMp4(FFMpegManager.DECODER_ID);
                break;
            }

            tuningParameter.setRotation(rotate);
            gpuFilter = RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(tuningParameter.getFilterType(), null, rotate, false, false);
            gpuImage.setFilter(gpuFilter);
            gpuImage.setRotate(rotate);
            ShortVideoEditSaveInfo.getInstance().faceCount = effectCount;
            isPrepared = true;
        } while (false);

        if (isPrepared) {
            // One ARGB buffer reused for every frame. Its size assumes the rendered bitmap matches
            // the encoder size.
            int[] pixels = new int[outputWidth * outputHeight];
            // Lets pos run up to ten frames past the reported total before the loop stops.
            final int diff = 10;
            int pos = 0;
            try {
                // A renderer that fails to set up ends the run as failed. composeListener is told
                // only when it is set.
                if (faceTracking) {
                    gpuImage.setupRenderer(outputWidth, outputHeight, true);
                } else {
                    gpuImage.setupRenderer(outputWidth, outputHeight, false);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                release();
                if (composeListener != null) {
                    composeListener.onComposeFailed();
                }
                mIsRunning = false;
                return;
            }

            // For example, startPos 30 with textMaxNum 12 puts the cover at 42.
            int thumbnailPos = startPos;
            // 是否选了封面
            if (ShortVideoEditSaveInfo.getInstance().textMaxNum != -1) {
                thumbnailPos = startPos + ShortVideoEditSaveInfo.getInstance().textMaxNum;
            }

            FaceInfo currentFace = null;
            int nextTrackPos = 0;
            int i = 0;
            // The decoder seeks only when both bounds are positive. Otherwise decoding starts at
            // frame 0 and pos stays 0.
            if (startPos > 0 && endPos > 0) {
                FFMpegManager.getInstance().seek(FFMpegManager.DECODER_ID, startPos);
                pos = startPos;
            }
            // Finds the last face entry at or before pos. For example, entries at frames 0, 10 and
            // 20 with pos 15 give i = 1 and nextTrackPos = 10. The first rendered frame then
            // applies entry i through isFirstFace.
            if (faceTracking) {
                for (int j = 0; j < faceInfoList.size(); j++) {
                    if (faceInfoList.get(j).getVideoFrame() > pos) {
                        break;
                    }
                    i = j;
                    nextTrackPos = faceInfoList.get(j).getVideoFrame();
                }
            }
            // The loop ends on cancel, on passing totalFrames plus diff, on reaching endPos, or on
            // losing thread ownership.
            while (!cancelled) {
                try {
                    if (pos > totalFrames + diff) {
                        break;
                    }
                    // The loop stops if workThread names another thread, for example after a later
                    // start, or if this thread was interrupted. When cancel has set workThread to
                    // null, the cancelled flag ends the loop instead.
                    if (workThread != null && (!Thread.currentThread().equals(workThread)
                            || Thread.currentThread().isInterrupted())) {
                        break;
                    }
                    // pos counts from zero, so with endPos 90 the last frame encoded is pos 89.
                    if ((endPos > 0) && ((pos + 1) > endPos)) {
                        break;
                    }
                    final int[] frameData = FFMpegManager.getInstance().decodingMp4(FFMpegManager.DECODER_ID);

                    // Frames that fail to decode or crop are skipped but still counted, which
                    // keeps pos in step with the decoder.
                    if (frameData == null || frameData.length == 0) {
                        pos++;
                        continue;
                    }

                    final Bitmap tmpBitmap = frameCropHelper.fillBitmap(frameData);

                    if (tmpBitmap == null || tmpBitmap.isRecycled()) {
                        pos++;
                        continue;
                    }

                    final Bitmap destBmp;
                    if (faceTracking) {
                        // face parameters are only updated when the next tracked frame is reached
                        boolean isFirstFace = currentFace == null;
                        // pos + 1 - 1 is just pos. A face entry is applied when pos reaches
                        // nextTrackPos, or on the first frame.
                        if (((pos + 1 - 1 == nextTrackPos) || isFirstFace)) {
                            if (i < faceInfoList.size()) {
                                currentFace = faceInfoList.get(i);
                                i++;
                                nextTrackPos = i < faceInfoList.size() ? faceInfoList.get(i).getVideoFrame() : -1;
                                // When the next entry has the same frame as this one, it is
                                // applied on the following frame instead.
                                if (nextTrackPos == (pos + 1 - 1)) {
                                    nextTrackPos = pos + 1;
                                }
                            } else {
                                // After the last entry, -1 never matches pos, so the last face
                                // stays applied to the rest of the video.
                                nextTrackPos = -1;
                            }
                            if (currentFace != null) {
                                // Face data uses the configured frame size, not the size swapped
                                // for rotation.
                                tuningParameter.setFrameSize(presetWidth, presetHeight);
                                tuningParameter.setFaceStatus(currentFace.getStatus());
                                int[] faceRects = currentFace.getFaceRects();
                                currentFace.getParams();
                                tuningParameter.applyFaceInfo(gpuFilter, faceRects,
                                        currentFace.getLandmarks(), currentFace.getStickerFrame(), isFirstFace);
                            }
                        }
                    }

                    destBmp = gpuImage.renderBitmap(tmpBitmap);

                    if (videoInfoMerger != null) {
                        videoInfoMerger.mergeWatermark(destBmp);
                        videoInfoMerger.mergeChart(destBmp, outputWidth, outputHeight);
                        // Subtitles are timed in ms: frame pos + 1 at frameRate frames a second.
                        videoInfoMerger.mergeSubtitle(destBmp, frameRate > 0 ? (int) ((pos + 1) * 1000L / frameRate) : 0);
                    }

                    // Candidate thumbnails are the frames whose 1-based index equals startPos,
                    // startPos + 3 or thumbnailPos, and each one overwrites the previous. With
                    // startPos 30 these are pos 29, 32 and thumbnailPos - 1.
                    if (!sourceCopied && ((pos + 1 == startPos) || (pos + 1 == startPos + 3) || pos + 1 == thumbnailPos) && destBmp != null && !destBmp.isRecycled()) {
                        saveThumbnail(destBmp);
                    }

                    // Copies the rendered bitmap into the shared buffer and passes it to the
                    // encoder.
                    destBmp.getPixels(pixels, 0, destBmp.getWidth(), 0, 0, destBmp.getWidth(), destBmp.getHeight());
                    FFMpegManager.getInstance().encodingMp4(pixels);
                    if (composeListener != null) {
                        // Progress uses the absolute frame index. For example, pos 49 of 200
                        // frames gives floor(50 / 200 * 100) = 25, so a span that starts late
                        // begins above zero.
                        int percent = (int) Math.floor(((float) (pos + 1) / (float) (totalFrames)) * 100);
                        composeListener.onComposeProgress(percent);
                        Methods.logInfo(TAG, "pos:" + (pos + 1) + " progress:" + percent + " totalFrames:" + totalFrames);
                    }
                    pos++;
                } catch (Exception e) {
                    e.printStackTrace();
                    pos++;
                }
            }

            release();
            gpuImage.releaseRenderer();

            String cmd[];
            // With a listener set, a cancel is reported here and the mux is skipped. Without a
            // listener, a cancelled run goes on to the mux and ends in the branch below.
            if (composeListener != null && cancelled) {
                composeListener.onComposeCancelled();
                if (videoInfoMerger != null) {
                    videoInfoMerger.resetChart();
                }
                mIsRunning = false;
                return;
            }
            // When an audio file exists, video is copied as is and audio is encoded to AAC at 32
            // kbit/s. Otherwise only the video stream is copied.
            if (new File(sourcePath).exists()) {
                cmd = new String[]{"ffmpeg", "-y", "-i", mTempFile, "-i", sourcePath, "-c:v", "copy", "-c:a", "libfdk_aac", "-b:a", "32k", outputPath};
            } else {
                cmd = new String[]{"ffmpeg", "-y", "-i", mTempFile, "-c:v", "copy", outputPath};
            }
            try {
                // A mux that throws is reported as a failure.
                FFMpegManager.getInstance().runCommand(cmd);
            } catch (Exception e) {
                e.printStackTrace();
                if (composeListener != null) {
                    composeListener.onComposeFailed();
                }
                mIsRunning = false;
                return;
            }
            // videoPath ends up as the path returned by saveVideoToVideoDir. The muxed output and
            // the temporary video are then deleted, which leaves the saved copy as the result.
            ShortVideoEditSaveInfo.getInstance().videoPath = outputPath;
            ShortVideoEditSaveInfo.getInstance().videoPath = FileUtils.saveVideoToVideoDir(ShortVideoEditSaveInfo.getInstance().videoPath, ShortVideoEditSaveInfo.getInstance().outputName);
            deleteExistingFile(outputPath);
            deleteExistingFile(mTempFile);
            // Reached when the run was not cancelled, or when it was cancelled with no listener
            // set. With a listener, the chart is reset after either report.
            if (composeListener != null) {
                if (!cancelled) {
                    composeListener.onComposeSuccess();
                    if (videoInfoMerger != null) {
                        videoInfoMerger.resetChart();
                    }
                } else {
                    composeListener.onComposeCancelled();
                    if (videoInfoMerger != null) {
                        videoInfoMerger.resetChart();
                    }
                }
            }
        } else {
            // composeListener is called here only when it is set.
            if (composeListener != null) {
                // Setup failed before any frame was encoded.
                composeListener.onComposeFailed();
            }
        }
        // Cleared on every path that reaches the end, so isRunning turns false and a new start can
        // begin.
        mIsRunning = false;

    }
}
