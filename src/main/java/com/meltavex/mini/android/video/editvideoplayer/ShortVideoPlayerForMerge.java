/*
 * Plays a decoded MP4 frame by frame into a GPUImageView and produces a cover image: either a JPEG
 * of the current frame or a GIF sampled over one playback round. loadVideoArgs must run first,
 * because it opens the decoder, records size, rotation, frame count and timing, and builds the GIF
 * helper and filter that later calls use. startPlayback then spawns a PlaybackRunnable thread. The
 * control methods mostly just flip playState or the reset flags, which that thread polls.
 * playRange and GIF cover generation therefore take effect on the play thread's next iteration.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.GPUImageFilterNew;
import com.meltavex.filter.gpuimage.RRFilterForVideo;
import com.meltavex.filter.gpuimage.util.DyStickers;
import com.meltavex.filter.gpuimage.util.FaceInfo;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.video.edit.coversticker.CoverStickerMixer;
import com.meltavex.mini.android.video.edit.helper.Mp4ThumbnailHelper;
import com.meltavex.mini.android.video.entity.FrameDataModel;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShortVideoPlayerForMerge implements PlayerAction {

    static final String TAG = "ShortVideoPlayerForMerge";

    GPUImageView imageView;
    Activity mActivity;
    private String videoPath;
    SeekBar seekBar;
    /**
     * This holds the decoded frame size, which loadVideoArgs replaces with the destination size
     * when both dstWidth and dstHeight are positive.
     */
    int mVideoWidth = 0;
    int mVideoHeight = 0;
    private int frameCount = 0;
    /*** 视频的时间长度 */
    private long mDuration = 0;
    /**
     * Duration in milliseconds as reported by the decoder. It is set to 3 when the decoder reports
     * none, and an error dialog is shown at the same time.
     */
    private double videoDuration = 0;
    /**
     * Per-frame interval that is copied into PlayerInfo when playback first starts.
     */
    long frameInterval = 0;
    public ArrayList<FaceInfo> faceInfos = new ArrayList<FaceInfo>();
    /**
     * When true, the play thread pauses after each rendered frame, and cover generation saves a
     * JPEG instead of a GIF.
     */
    boolean repeatPlayback = true;
    private DyStickers stickers = null;
    private GPUImageFilterNew filter;
    private long playDelay = 100;
    private int dstWidth = -1;
    private int dstHeight = -1;
    /**
     * Source frame size, set only when a destination size replaces mVideoWidth/mVideoHeight;
     * otherwise it stays -1.
     */
    public int originalWidth = -1;
    public int originalHeight = -1;
    private boolean readyFlag;
    private boolean busyFlag;
    /**
     * These flags are volatile because both the play thread and the UI thread read and write them.
     */
    volatile boolean gifGenerating = false;
    volatile boolean mixCoverEnabled = false;
    private int gifInterval = 0;
    // 旋转角度
    public int rotate = 0;
    /**
     * The play thread polls this: PLAYING decodes, STOP waits, and FINISHED ends the loop.
     */
    volatile VideoState playState = VideoState.FINISHED;
    private static final int VIDEO_RESET_FLAG = 0x1;
    private static final int AUDIO_RESET_FLAG = 0x2;
    /**
     * Bit set of VIDEO_RESET_FLAG and AUDIO_RESET_FLAG. The video bit asks the play thread to
     * rewind to the range start.
     */
    int resetFlags = 0;
    /**
     * Lets only one cover job run at a time; it is cleared when a job finishes or when GIF capture
     * fails.
     */
    AtomicBoolean coverRunning = new AtomicBoolean(false);
    /**
     * Playback round in which the GIF is captured; -1 means the next rendered frame claims the
     * current round.
     */
    public long gifPlayIndex = -1;
    /**
     * Incremented once when the loop starts and once per rewind, so each pass through the range is
     * a new round.
     */
    volatile long videoPlayIndex = 0;
    int gifFrameCounter = 0;
    /**
     * The only thread allowed to keep running PlaybackRunnable; replacing it makes an older thread
     * stop.
     */
    Thread playThread;
    FrameDataModel frameData;
    PlayerInfo playerInfo;
    ShortVideoGifHelper gifHelper;
    // 封面生成的监听
    CoverGenerateListener coverListener;

    public ShortVideoPlayerForMerge(Activity activity, GPUImageView gpuImageView) {
        mActivity = activity;
        imageView = gpuImageView;
    }

    /**
     * A delay of -1 runs the task on the caller and returns null. Any other delay starts a new
     * thread that sleeps first, and that thread is returned.
     */
    private Thread runDelayed(Runnable runnable, long delayMillis, final Handler handler) {
        if (delayMillis == -1) {
            runnable.run();
            return null;
        }
        Runnable delayed = new DelayedRunnable(this,delayMillis, null, runnable);
        Thread thread = new Thread(delayed);
        thread.start();
        return thread;
    }

    /**
     * The > 0 test works because both flags are low positive bits of an int.
     */
    private boolean isAudioReset() {
        return (resetFlags & AUDIO_RESET_FLAG) > 0;
    }

    boolean isVideoReset() {
        return (resetFlags & VIDEO_RESET_FLAG) > 0;
    }

    /**
     * Unless a capture is already running, this opens the GIF file and pauses playback, then after
     * 20 ms posts GifStartRunnable to resume with a reset.
     */
    private void stopGifGeneration(CoverStickerMixer coverMixer) {
        if (gifGenerating) {
            return;
        }
        String gifPath = FileUtils.getCoverGifPath(ShortVideoEditSaveInfo.getInstance().outputName);
        gifHelper.start(gifPath, gifInterval, coverMixer);
        playState = VideoState.STOP;
        imageView.postDelayed(new GifStartRunnable(this), 20);
    }

    /**
     * Maps a time to a frame by proportion: 1500 ms in a 3000 ms video of 90 frames gives frame
     * 45. The product is computed as a long before it is divided by the double duration.
     */
    private int timeToFrame(long curTime) {
        return (int) (curTime * frameCount / getVideoDuration());
    }

    private void postProgress(final long progress) {
        // The update is posted to the view so the SeekBar is touched on the UI thread; a null
        // seekBar is skipped.
        imageView.post(new Runnable() {

            @Override
            public void run() {
                if (seekBar != null) {
                    seekBar.setProgress((int) progress);
                }
            }
        });
    }

    private void startPlayThread(long delay) {
        Runnable runnable = new PlaybackRunnable(this);
        // 延迟播放
        playThread = runDelayed(runnable, delay, null);
    }

    /**
     * Creates the GIF helper and the video filter using rotate, so this must run after
     * loadVideoArgs has set the rotation.
     */
    private void init() {
        gifHelper = new ShortVideoGifHelper();
        filter = RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(FilterType.R000, null, rotate, false, false);
        imageView.setRotate(rotate);
        imageView.setFilter(filter);
    }

    boolean isFinished() {
        return playState == VideoState.FINISHED;
    }

    boolean isPaused() {
        return playState == VideoState.STOP;
    }

    private void setAudioReset(boolean pass) {
        Log.d("scene", "setAudioResetState " + pass + " before " + resetFlags);
        // Sets or clears only the audio bit and leaves the video bit intact.
        resetFlags = pass ? resetFlags | AUDIO_RESET_FLAG : resetFlags
                & ~AUDIO_RESET_FLAG;
        Log.d("scene", "setAudioResetState " + pass + " after " + resetFlags);
    }

    final void setVideoReset(boolean pass) {
        Log.d("scene", "setVideoResetState " + pass + " before " + resetFlags);
        resetFlags = pass ? resetFlags | VIDEO_RESET_FLAG : resetFlags
                & ~VIDEO_RESET_FLAG;
        Log.d("scene", "setVideoResetState " + pass + " after " + resetFlags);
    }

    private static int seek(int timeoffset) {
        return FFMpegManager.getInstance().seek(FFMpegManager.STATE_PAUSED,
                timeoffset);
    }

    // 加载视频参数
    public final void loadVideoArgs(Bundle saveData) {

        // 视频时间长度
        mDuration = saveData.getLong("duration");

        // The Bundle supplies videoPath and, optionally, dstWidth and dstHeight; the sizes default
        // to -1 when absent.
        if (saveData != null) {
            videoPath = saveData.getString("videoPath");

            dstWidth = saveData.getInt("dstWidth", -1);
            dstHeight = saveData.getInt("dstHeight", -1);

            if (videoPath != null) {
                int[] videoInfos;
                // The decoder returns an array. Going by the log below, its first five values are
                // status, width, height, frame count and duration in ms. It is accepted only when
                // the status is 0 and the other four are positive; the value at index 5 becomes
                // the rotation.
                videoInfos = FFMpegManager.getInstance().startDecodeMp4(FFMpegManager.STATE_PAUSED,
                        videoPath);
                if (videoInfos.length != 0 && videoInfos[0] == 0 && videoInfos[1] > 0 && videoInfos[2] > 0 && videoInfos[3] > 0 && videoInfos[4] > 0) {
                    Log.d("scene", "Video width = " + videoInfos[1] + "  height = " + videoInfos[2] +
                            "  frames = " + videoInfos[3] + "  duration(ms) = " + videoInfos[4]);

                    mVideoWidth = videoInfos[1];
                    mVideoHeight = videoInfos[2];
                    // The rotation is kept within 0 to 359, so 450 becomes 90.
                    rotate = videoInfos[5] % 360;
                    if (dstWidth > 0 && dstHeight > 0) {
                        // 90度或者270度，width和height互换
                        if (rotate % 180 == 90) {
                            int t = dstWidth;
                            dstWidth = dstHeight;
                            dstHeight = t;
                        }
                        // The decoder's size is kept in originalWidth/originalHeight, and the
                        // destination size becomes the frame size used by FrameDataModel.
                        originalWidth = mVideoWidth;
                        originalHeight = mVideoHeight;
                        mVideoWidth = dstWidth;
                        mVideoHeight = dstHeight;
                    }
                    frameCount = videoInfos[3];
                    // videoDuration starts at 0, so the decoder's value is taken on the first
                    // load; a later load keeps the first value.
                    if(videoDuration <=0){
                        videoDuration = videoInfos[4];
                    }
                    if (videoDuration <= 0) {
                        videoDuration = 3;
                        // new Handler() binds to the calling thread's Looper, so this path needs a
                        // thread with one. The message carries the dialog Runnable as its
                        // callback, which the Handler runs instead of handleMessage.
                        Handler mHandler = new Handler();
                        //错误中止当前页面
                        mHandler.sendMessage(Message.obtain(mHandler, new Runnable() {
                            @Override
                            public void run() {

                                RenrenConceptDialog mDialog = new RenrenConceptDialog$Builder(
                                        imageView.getContext())
                                        .setMessage("视频合成出错，请重试~")
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((BaseActivity) mActivity).goBack();
                                            }
                                        }).setButtonNumber(1)
                                        .setCanceledOnTouchOutside(false)
                                        .create();
                                mDialog.setOnKeyListener(LiveRoomDialogHelper.backKeyListener);
                                mDialog.show();
                            }
                        }));
                    }
                    // For example, 3000 ms and 95 frames give 3000 / (95 + 5) = 30 ms.
                    frameInterval = (long) (videoDuration / (frameCount + 5));
                    // GIF frame delay uses integer division: 3000 and 30 frames give 3000 / 30 /
                    // 10 = 10. frameCount is positive here because the decoder check required it.
                    gifInterval = (int) (mDuration / frameCount / 10);
                } else {

                    // Invalid decoder info shows the same blocking dialog that sends the user
                    // back, and the size and timing fields keep their defaults.
                    Handler mHandler = new Handler();
                    //错误中止当前页面
                    mHandler.sendMessage(Message.obtain(mHandler, new Runnable() {
                        @Override
                        public void run() {

                            RenrenConceptDialog mDialog = new RenrenConceptDialog$Builder(
                                    imageView.getContext())
                                    .setMessage("视频合成出错，请重试~")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((BaseActivity) mActivity).goBack();
                                        }
                                    }).setButtonNumber(1)
                                    .setCanceledOnTouchOutside(false)
                                    .create();
                            mDialog.setOnKeyListener(LiveRoomDialogHelper.backKeyListener);
                            mDialog.show();
                        }
                    }));
                }
            }

            // init runs whether or not the decoder opened, so gifHelper and the filter exist for
            // the later calls.
            init();
        }

    }

    @Override
    public final void markFinished() {
        try {
            // The state changes only once a play thread exists; before startPlayback this does
            // nothing.
            if (playThread != null) {
                playState = VideoState.FINISHED;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void markPlaying() {
        playState = VideoState.PLAYING;
    }

    /**
     * Cover mode: playback pauses after every shown frame, so it advances one frame per resume.
     */
    public final void setNeedCover(boolean needCover) {
        mixCoverEnabled = needCover;
    }

    public final void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * Returns at once while another cover job holds coverRunning. In repeat mode, a background
     * thread reports progress 100 immediately, saves the current frame as a JPEG and then releases
     * the flag. Otherwise GIF capture starts, and PlaybackRunnable later reports progress and
     * releases the flag.
     */
    public final void startCoverGeneration(final CoverGenerateListener watcher,
                                           final CoverStickerMixer coverMixer) {
        if (coverRunning.get()) {
            return;
        }
        coverRunning.set(true);
        coverListener = watcher;
        if (repeatPlayback) {
            // 生成静态图，同时视频循环播放
            ShortVideoEditSaveInfo.getInstance().filePath = FileUtils
                    .getCoverJpgPath(ShortVideoEditSaveInfo.getInstance().outputName);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (coverListener != null) {
                        coverListener.start();
                        coverListener.onProgress(100);
                    }
                    saveCoverFrame(coverMixer);
                    if (coverListener != null) {
                        coverListener.onGenerateFinished();
                    }
                    coverRunning.set(false);
                }
            }).start();
        } else {
            // The GIF path is stored as the output file before capture begins; a failed capture in
            // PlaybackRunnable replaces it with the JPEG path.
            String file = FileUtils.getCoverGifPath(ShortVideoEditSaveInfo.getInstance().outputName);
            ShortVideoEditSaveInfo.getInstance().filePath = file;
            // 生成动态图
            if (gifGenerating) {
                return;
            }
            gifHelper.start(FileUtils.getCoverGifPath(ShortVideoEditSaveInfo.getInstance().outputName),
                    gifInterval, coverMixer);
            // Playback is paused first so decoding stops until GifStartRunnable, posted 20 ms
            // later on the view's thread, resumes it with a reset.
            playState = VideoState.STOP;
            imageView.postDelayed(new GifStartRunnable(this), 20);
        }
    }

    @Override
    public final void onVideoEnd() {
    }

    /**
     * Marks the state PLAYING, then starts a play thread after playDelay (100 ms). Calling this
     * again replaces the thread and retires the old one.
     */
    @Override
    public final void startPlayback() {
        playState = VideoState.PLAYING;
        startPlayThread(playDelay);
    }

    /**
     * Draws the mixer onto the last decoded bitmap in place, then writes that bitmap, rotated when
     * rotate is non-zero, as the cover JPEG. Nothing happens before a valid frame has been
     * decoded.
     */
    public final void saveCoverFrame(CoverStickerMixer coverMixer) {
        if (frameData != null && frameData.isBitmapValid()) {
            coverMixer.drawToCanvas(new Canvas(frameData.bitmap));
            FileUtils.saveBitmapAsJpeg(rotateBitmap(frameData.bitmap), FileUtils
                    .getCoverJpgPath(ShortVideoEditSaveInfo.getInstance().outputName));
        }
    }

    public final double getVideoDuration() {
        Log.d("scene", "视频长度为 ====》 " + this.videoDuration);
        return this.videoDuration;
    }

    public final boolean isRepeatPlayback() {
        return repeatPlayback;
    }

    @Override
    public final void onBufferStart() {
    }

    @Override
    public final void onBufferEnd() {
    }

    @Override
    public final void pausePlayback() {
        playState = VideoState.STOP;
    }

    @Override
    public final void resumePlayback() {
        playState = VideoState.PLAYING;
    }

    @Override
    public final void onSeekComplete() {
    }

    /**
     * Finishes the GIF helper and stops the paused decoder, releasing the thumbnail helpers before
     * and after; playState is left unchanged.
     */
    @Override
    public final void release() {
        Mp4ThumbnailHelper.releaseAll();
        gifHelper.finish();
        FFMpegManager.getInstance().stopDecodeMp4(FFMpegManager.STATE_PAUSED);
        Mp4ThumbnailHelper.releaseAll();
    }

    @Override
    public final void pauseVideo() {
        playState = VideoState.STOP;
    }

    @Override
    public final void startAudio() {
        playState = VideoState.PLAYING;
    }

    public final long getFrameNumber() {
        return frameCount;
    }

    public final boolean isPlaying() {
        return playState == VideoState.PLAYING;
    }

    /**
     * An endFrame of -1 becomes getVideoDuration() - 1, so a 3000 ms duration gives 2999. The
     * range and the reset request apply only once PlaybackRunnable has created playerInfo. The
     * state always ends as PLAYING, even if playback was paused before.
     */
    public final void playRange(double beginFrame, double endFrame) {
        if (endFrame == -1) {
            endFrame = getVideoDuration() - 1;
        }
        playState = VideoState.STOP;
        if (playerInfo != null) {
            playerInfo.setRange(beginFrame, endFrame);
            setVideoReset(true);
        }
        playState = VideoState.PLAYING;
    }

    public final void setRepeatPlayback(boolean repeat) {
        repeatPlayback = repeat;
    }

    /**
     * With a non-zero rotate, this returns a new rotated bitmap and recycles the input, so callers
     * must not use the passed bitmap afterwards. With rotate 0, the input itself is returned.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap) {
        Bitmap rotatedBitmap;
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }
        return bitmap;
    }

    /**
     * STOP is the paused state; FINISHED ends the play loop and is also the initial state.
     */
    public enum VideoState {
        PLAYING, STOP, FINISHED;
    }
}
