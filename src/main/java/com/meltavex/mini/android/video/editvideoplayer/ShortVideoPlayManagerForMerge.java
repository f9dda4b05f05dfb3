/*
 * Drives one ShortVideoPlayerForMerge. init loads the bundle, starts video and audio at once, and
 * after 200 ms switches playback to the saved range from ShortVideoEditSaveInfo. play, pauseVideo,
 * setTimeRange and generateCover then act on the player, and release discards it. Apart from init,
 * which creates the player, the methods check it for null, so calls before init or after release
 * are ignored.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.meltavex.mini.android.video.edit.coversticker.CoverStickerMixer;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;

public class ShortVideoPlayManagerForMerge {
    private static final String TAG = ShortVideoPlayManagerForMerge.class.getSimpleName();
    ShortVideoPlayerForMerge player;
    private GPUImageView gpuImageView;
    private Activity mActivity;
    private EditText startInput;
    private EditText endInput;
    private Button actionButton;
    private SeekBar seekBar;
    private int pos;
    private Bundle mBundle;

    public ShortVideoPlayManagerForMerge(Activity activity, GPUImageView gpuImageView, Bundle bundle) {
        this.mActivity = activity;
        this.gpuImageView = gpuImageView;
        this.mBundle = bundle;
    }

    private void startPlayback() {
        if (player != null && !player.isPlaying()) {
            player.startPlayback();
            player.startAudio();
        }
    }

    private double getTotalDuration() {
        // Returns 30 when no player exists.
        return player == null ? 30 : player.getVideoDuration();
    }

    private long getCurrentFrame() {
        return player == null ? 0 : player.getFrameNumber();
    }

    private void updateSeekBar() {
    }

    public final void play() {
        // Resuming is refused while the player's coverRunning flag is set, so play does not cut
        // into cover generation.
        if (player != null && !player.isPlaying() && !player.coverRunning.get()) {
            player.markPlaying();
            player.resumePlayback();
        }
    }

    public final void generateCover(CoverGenerateListener coverGenerateListener, CoverStickerMixer coverStickerMixer) {
        if (player != null) {
            player.startCoverGeneration(coverGenerateListener, coverStickerMixer);
        }
    }

    public final void setTimeRange(long newStartTime, long newEndTime, boolean needCover) {
        if (player != null) {
            // needCover is applied after the range is set, and both steps are skipped without a
            // player.
            player.playRange(newStartTime, newEndTime);
            player.setNeedCover(needCover);
        }

    }

    public final void release() {
        if (player != null) {
            // Marks the player finished and runs its seek-complete and end callbacks before
            // releasing it. Clearing the field lets init build a new player.
            player.markFinished();
            player.onSeekComplete();
            player.onVideoEnd();
            player.release();
            player = null;
        }
    }

    public final void init() {
        if (player == null) {
            player = new ShortVideoPlayerForMerge(mActivity, gpuImageView);
        }
        player.loadVideoArgs(mBundle);
        // The delayed range call rechecks player, because release may run within the 200 ms.
        gpuImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.playRange(
                            ShortVideoEditSaveInfo.getInstance().startTime,
                            ShortVideoEditSaveInfo.getInstance().endTime);
                }
            }
        }, 200);

        // Playback starts here, before the delayed range call above has run.
        if (player != null && !player.isPlaying()) {
            player.startPlayback();
            player.startAudio();
        }
    }

    public final void pauseVideo() {
        if (player != null && player.isPlaying()) {
            player.pauseVideo();
            player.pausePlayback();
        }
    }

}
