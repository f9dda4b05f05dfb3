/*
 * Wraps one ShortVideoPlayer for the edit screen. init builds the player from the bundle, binds
 * the seek bar and starts video and audio. After that, play, pauseVideo, resetVideo and
 * setTimeRange drive the player, and release tears it down. The trimmed range lives in the shared
 * ShortVideoEditSaveInfo singleton: init and resetVideo read it, and setTimeRange writes it. Apart
 * from init, which creates the player, the public methods check the player for null, so calls
 * before init or after release do nothing or return fallback values.
 */
package com.meltavex.mini.android.video.editvideoplayer;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.video.edit.IPlayerInfoNotify;
import com.meltavex.mini.android.video.edit.VideoStampMergeHelper;
import com.meltavex.mini.android.video.edit.view.IShortVideoPlayerProgress;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.videoaudio.sdk.FFMpegManager;

public class ShortVideoPlayManager {
    private static final String TAG = "ShortVideoPlayManager";
    ShortVideoPlayer player;
    GPUImageView gpuImageView;
    Activity mActivity;
    private EditText startInput;
    private EditText endInput;
    private Button actionButton;
    /**
     * Public so the caller can assign it. It is only bound to the player inside init, so it must
     * be set before init runs.
     */
    public SeekBar seekBar;
    private int pos;
    private Bundle mBundle;
    private IPlayerInfoNotify playerInfoNotify;
    /**
     * Fixed at construction. STATE_DECODING also creates the merge helper and makes init seek to
     * the saved range. STATE_NONE makes init limit long videos to the segment 0 to 30000.
     */
    private int mode = 0;
    private ImageView[] imageViews;
    private VideoStampMergeHelper mergeHelper = null;

    private ShortVideoPlayManager(Activity activity, GPUImageView gpuImageView, Bundle bundle) {
        this.mActivity = activity;
        this.gpuImageView = gpuImageView;
        this.mBundle = bundle;

    }

    public ShortVideoPlayManager(Activity activity, GPUImageView view, Bundle bundle, int mode) {
        mActivity = activity;
        gpuImageView = view;
        mBundle = bundle;
        this.mode = mode;
        // Only decoding mode gets a merge helper; init hands it, together with the image views, to
        // the player.
        if (this.mode == FFMpegManager.STATE_DECODING)
            mergeHelper = new VideoStampMergeHelper();
    }

    private void startPlayback() {
        // The isPlaying check keeps a repeated call from restarting a running player; video is
        // started before audio.
        if (player != null && !player.isPlaying()) {
            player.play();
            player.startAudio();
        }
    }

    private void updateSeekBar() {
        if (seekBar != null) {
            seekBar.setMax((int) player.getVideoDuration());
            player.setProgressBar(seekBar);
        }
    }

    private void showErrorDialog(final String errorMsg) {
        // new Handler() binds to the calling thread's Looper, so the dialog runs on that thread
        // once the current message is done, and that thread must have a Looper.
        Handler handler = new Handler();
        Message message = Message.obtain(handler, new Runnable() {

            @Override
            public void run() {
                // The one-button dialog cannot be dismissed by touching outside it. Its OK button
                // leaves the screen through BaseActivity.goBack, so the activity passed in must be
                // a BaseActivity.
                RenrenConceptDialog renrenConceptDialog = new RenrenConceptDialog$Builder(gpuImageView.getContext())
                        .setMessage(errorMsg)
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ((BaseActivity) mActivity).goBack();
                            }
                        })
                        .setButtonNumber(1)
                        .setCanceledOnTouchOutside(false)
                        .create();
                renrenConceptDialog.setOnKeyListener(LiveRoomDialogHelper.backKeyListener);
                renrenConceptDialog.show();
            }
        });
        handler.sendMessage(message);
    }

    public final void setTimeRange(long newStartTime, long newEndTime) {
        // Returns early when both ends match the stored range, so repeating the same range neither
        // seeks nor recomputes positions.
        if (newStartTime == ShortVideoEditSaveInfo.getInstance().startTime &&
                newEndTime == ShortVideoEditSaveInfo.getInstance().endTime) {
            return;
        }
        if (player != null) {
            // The player seeks before the new times are stored. updatePositions then recomputes
            // beginPos and endPos from the new times.
            player.seekSegment(newStartTime, newEndTime);
        }
        ShortVideoEditSaveInfo.getInstance().startTime = newStartTime;
        ShortVideoEditSaveInfo.getInstance().endTime = newEndTime;
        ShortVideoEditSaveInfo.getInstance().updatePositions();

        new StringBuilder("beginTime = ").append(newStartTime);
        new StringBuilder("endTime = ").append(newEndTime);
        new StringBuilder("beginPos = ").append(ShortVideoEditSaveInfo.getInstance().beginPos);
        new StringBuilder("endPos = ").append(ShortVideoEditSaveInfo.getInstance().endPos);
    }

    public final void play() {
        if (player != null && !player.isPlaying()) {
            // markPlaying plus resume continues after a pause, whereas init starts playback with
            // play plus startAudio.
            player.markPlaying();
            player.resume();
        }
    }

    public final void setPlayerInfoNotify(IPlayerInfoNotify p) {
        playerInfoNotify = p;
        // The notifier is kept in a field, so a player created later in init still receives it.
        // setProgressListener below keeps nothing when no player exists.
        if (player != null)
            player.setPlayerInfoNotify(playerInfoNotify);
    }

    public final void setProgressListener(IShortVideoPlayerProgress p) {
        if (player != null) {
            player.setProgressListener(p);
        }
    }

    public final void setImageViews(ImageView... imageViews) {
        // Must be called before init, because init passes these views to the player along with the
        // merge helper.
        this.imageViews = imageViews;
    }

    public final double getTotalDuration() {
        // Falls back to 30 when no player exists.
        return player == null ? 30 : player.getVideoDuration();
    }

    public final long getCurrentFrame() {
        return player == null ? 0 : player.getFrameNumber();
    }

    public final void release() {
        // Stops playback, then decoding, then destroys the player. Clearing the field makes later
        // calls no-ops and lets init build a fresh player.
        if (player != null) {
            player.stop();
            player.finishPlayback();
            player.stopDecoding();
            player.destroy();
            player = null;
        }
    }

    private long relativePosition = 0;

    public final long getRelativePosition() {
        // Negative offsets clamp to 0. For example, with startTime 2000, setRelativePosition(1500)
        // stores -500 and this returns 0.
        return relativePosition < 0 ? 0 : relativePosition;
    }

    public final void setRelativePosition(long relativePosition) {

        this.relativePosition = relativePosition - ShortVideoEditSaveInfo.getInstance().startTime;
    }

    public final void init() {
        if (player == null) {
            // An existing player is reused, so a second init only reloads the bundle and restarts
            // playback.
            player = new ShortVideoPlayer(mActivity, gpuImageView, playerInfoNotify,mode);
        }
        try {
            // setupFromBundle may throw IllegalStateException. A non-empty message is shown in the
            // blocking error dialog, and init still goes on to bind the seek bar and start
            // playback.
            player.setupFromBundle(mBundle);
            if (mergeHelper != null) {
                player.setInfoMerge(mergeHelper, imageViews);
            }
            if (mode == FFMpegManager.STATE_DECODING) {
                // The seek to the saved range waits 500 ms and rechecks the player, since release
                // may have cleared it in the meantime.
                gpuImageView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (player != null) {
                            player.seekSegment(ShortVideoEditSaveInfo.getInstance().startTime,
                                    ShortVideoEditSaveInfo.getInstance().endTime);
                        }
                    }
                }, 500);
            }
            if (mode == FFMpegManager.STATE_NONE) {
                gpuImageView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Videos longer than 30000 are cut to the segment 0 to 30000; shorter ones
                        // are left untouched.
                        if (player != null && player.getVideoDuration() > 30000.0) {
                            player.seekSegment(0.0, 30000.0);
                        }
                    }
                }, 500);
            }

        } catch (IllegalStateException e) {
            if (!TextUtils.isEmpty(e.getMessage()))
                showErrorDialog(e.getMessage());

        }

        if (seekBar != null) {
            // player is non-null here because init created it above if it was missing.
            seekBar.setMax((int) player.getVideoDuration());
            player.setProgressBar(seekBar);
        }

        try {
            // An IllegalStateException on start is reported as an audio device error that asks the
            // user to check permissions.
            startPlayback();
        } catch (IllegalStateException e) {
            showErrorDialog("音频设备异常，请检查权限并重试~");
        }
    }

    public final void setMute(boolean isMute) {
        if (player != null) {
            player.setMute(isMute);
        }
    }

    public final void setFilter(FilterType filterType) {
        if (player != null) {
            player.setFilterType(filterType);
        }
    }

    /**
     * Goes back to the start of the trimmed range, so the next play() starts the clip over.
     */
    public final void resetVideo() {
        if (player != null) {
            player.seekSegment(ShortVideoEditSaveInfo.getInstance().startTime,
                    ShortVideoEditSaveInfo.getInstance().endTime);
        }
    }

    /**
     * The clip pauses while the keyboard is up, and plays again when it closes.
     */
    public final void setIsShowKeyboard(boolean showKeyboard) {
        if (showKeyboard) {
            pauseVideo();
        } else {
            play();
        }
    }

    public final void pauseVideo() {
        if (player != null && player.isPlaying()) {
            player.pause();
            player.pauseAudio();
        }
    }
}
