/*
 * Runs a replay room: onRoomReady builds and configures the player proxy, videoCallback receives
 * its events, and a pool thread polls the position every 300 ms to drive the seek bar, the time
 * labels and room location. Most events increment eventCount, and the delayed retry runnables
 * snapshot that counter and act only if no event arrived while they slept. isDestroyed is the
 * shared stop flag that ends the polling loops and suppresses retries. A ContinuableTimer wrapping
 * timeoutRunnable exists only when dataLoaded is set; buffering and stops pause it, resumes
 * continue it, and a real completion ends it.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.model.DataInfoForDataStatistics;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.util.LogHelper;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.ContinuableTimer;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

/**
 * 回放直播间的逻辑
 */
public class VODRoomFragment extends BaseLiveRoomFragment {

    private static final int VOD_PLAYER_MODE = 1;

    /**
     * Builds the same bundle that onRoomReady fills inline: idle play mode, uuid and vuid from the
     * caller, and isrtmp set to true.
     */
    private static Bundle buildPlayArgs(String uuid,
            String vuid) {

        Bundle bundle = new Bundle();
        bundle.putInt("playMode", LiveVideoPlayerManagerProxy.STATE_IDLE);
        bundle.putString("uuid", uuid);
        bundle.putString("vuid", vuid);
        bundle.putBoolean("isrtmp", true);

        return bundle;
    }

    ImageView playPauseButton;
    SeekBar seekBar;

    /**
     * Submits a ReTryRunnable only while the pool still accepts work and the room is not
     * destroyed, so no retry can be queued after teardown.
     */
    private void startRetryTask() {
        if (!pool.isShutdown() && !this.isDestroyed) {
            pool.execute(new ReTryRunnable());
        }
    }

    /**
     * Once true, both polling loops exit after their current pass, retries and delayed completions
     * are skipped, and onPlayComplete will not run its end branch again; releasePlayer,
     * timeoutRunnable and a real completion set it.
     */
    boolean isDestroyed = false;
    /**
     * Milliseconds read from the player in onDurationReady, 0 until then; it becomes the seek bar
     * maximum and the upper clamp for polled and user-chosen positions.
     */
    long videoDuration = 0;
    TextView timeText;
    /**
     * True between onBufferingStart and onBufferingEnd; the polling loop uses it to tell a
     * buffering pause from a stalled player.
     */
    boolean isBuffering = false;

    /** Set while the replay is stopped by the user or by a failure; a resume clears it. */
    boolean isStopped;

    /**
     * Player event sink handed to the proxy in onRoomReady; each handler writes a line through
     * logForFile, and several also update eventCount, the timeout timer or the comment helper.
     */
    VideoCallback videoCallback = new VideoCallback() {

        @Override
        public final void log(int what, String errorInfo) {
            // Builds one statistics record per call, with the current time as begin time, zero
            // duration, the sign key and secret as the video identifier, and "what:errorInfo" as
            // extra info.
            DataInfoForDataStatistics dataInfo = new DataInfoForDataStatistics();
            dataInfo.type = 3;
            dataInfo.roomId = roomInfo.id;
            dataInfo.beginTime = System.currentTimeMillis();
            dataInfo.duration = 0;
            dataInfo.action = 0;
            dataInfo.videoUrl = ("uu=" + roomInfo.signKey + ",vu=" + roomInfo.signSecret);
            dataInfo.extraInfo = (what + ":" + errorInfo);
            dataInfo.reportStatistics();
        }

        @Override
        public final void onInfoUnknown() {
            logForFile("ksMediaInfoUnknown");
        }

        @Override
        public final void onVideoRenderingStart() {
            logForFile("ksMediaInfoVideoRenderingStart");

        }

        @Override
        public final void onAudioRenderingStart() {
            logForFile("ksMediaInfoAudioRenderingStart");
            // The timeout timer is created on the first audio start and resumed on later ones, so
            // its accumulated running time carries across pauses instead of restarting.
            if (dataLoaded) {
                if (resumableTimer == null) {
                    resumableTimer = new ContinuableTimer(timeoutRunnable, 60200);
                    resumableTimer.start();
                } else {
                    resumableTimer.resume();
                }
            }
            eventCount++;
            // Setting isPlaybackStarted stops any ReTryRunnable from retrying, and onDurationReady
            // reads the duration only now, once the player is rendering audio.
            isPlaybackStarted = true;
            onDurationReady();
            currentIndex = 0;
            playerManager.setMute(true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideBadge();

                    // Only logged-in users may drag the seek bar; visitors see progress but cannot
                    // seek.
                    if (SettingManager.getInstance().isLoggedIn()) {
                        seekBar.setEnabled(true);
                    } else {
                        seekBar.setEnabled(false);
                    }
                    bottomBarView.setVisibility(View.VISIBLE);
                    bottomFrame.setVisibility(View.VISIBLE);
                    onRoomResumed();
                }
            });
        }

        @Override
        public final void onVideoTrackLagging() {
            logForFile("ksMediaInfoVideoTrackLagging");

        }

        @Override
        public final void onBufferingStart() {
            logForFile("ksMediaInfoBufferingStart");
            // Pausing the timer while buffering keeps buffering time from counting toward the
            // playback timeout.
            if (dataLoaded) {
                if (resumableTimer != null) {
                    resumableTimer.pause();
                }
            }
            eventCount++;
            isBuffering = true;
        }

        @Override
        public final void onBufferingEnd() {
            logForFile("ksMediaInfoBufferingEnd");
            isBuffering = false;
            if (dataLoaded) {
                if (resumableTimer != null) {
                    resumableTimer.resume();
                }
            }
            eventCount++;
            // Hides the view that postToMainThread shows with View.VISIBLE, and re-applies the
            // login rule for seeking, since a seek disables the bar until playback moves again.
            postToMainThread(View.GONE);
            if (SettingManager.getInstance().isLoggedIn()) {
                seekBar.setEnabled(true);
            } else {
                seekBar.setEnabled(false);
            }

        }

        @Override
        public final void onBadInterleaving() {
            logForFile("ksMediaInfoBadInterleaving");
        }

        @Override
        public final void onNotSeekable() {
            logForFile("ksMediaInfoNotSeekable");
        }

        @Override
        public final void onMetadataUpdate() {
            logForFile("ksMediaInfoMetadataUpdate");
        }

        @Override
        public final void onUnsupportedSubtitle() {
            logForFile("ksMediaInfoUnsupportedSubtitle");
        }

        @Override
        public final void onSubtitleTimedOut() {
            logForFile("ksMediaInfoSubtitleTimedOut");
        }

        @Override
        public final void onVideoRotationChanged() {
            logForFile("ksMediaInfoVideoRotationChanged");
        }

        @Override
        public final void onErrorUnknown() {
            logForFile("ksMediaErrorUnknown");
            eventCount++;
            // Unknown errors are the only error type that schedules a retry; the other error
            // handlers below only log. The retry calls resumePlayback after the delay, provided no
            // further event was counted meanwhile.
            if (!pool.isShutdown() && !isDestroyed) {
                pool.execute(new NetWorkErrorRunnable(new Runnable() {

                    @Override
                    public void run() {

                        if (!isDestroyed) {
                            logForFile("开始重试啊");

                            resumePlayback();
                        }
                    }
                }, 3000));
            }
        }

        @Override
        public final void onErrorServerDied() {
            logForFile("ksMediaErrorServerDied");
        }

        @Override
        public final void onErrorNotValidForProgressivePlayback() {
            logForFile("ksMediaErrorNotValidForProgressivePlayback");
        }

        @Override
        public final void onErrorIo() {
            logForFile("ksMediaErrorIo");
        }

        @Override
        public final void onErrorMalformed() {
            logForFile("ksMediaErrorMalformed");
        }

        @Override
        public final void onErrorUnsupported() {
            logForFile("ksMediaErrorUnsupported");
        }

        @Override
        public final void onErrorTimedOut() {
            logForFile("ksMediaErrorTimedOut");
        }

        @Override
        public final void onErrorReadThreadQuit() {
            logForFile("ksMediaErrorReadThreadQuit");
        }

        @Override
        public final void onPlayStop() {
            logForFile("ksMediaEventPlayStop");
            if (resumableTimer != null) {
                // A stop pauses the timeout timer and tells the VOD comment helper it is
                // buffering; onPlayResume undoes both.
                if (dataLoaded) {
                    resumableTimer.pause();
                }
            }
            eventCount++;
            if (commentManager != null
                    && commentManager.commentHelper instanceof VODCommentHelper) {
                ((VODCommentHelper) commentManager.commentHelper)
                        .setBuffering(true);
            }
        }

        @Override
        public final void onPlayResume() {
            logForFile("ksMediaEventPlayResume");
            // onPlayResume does not increment eventCount, so a resume alone does not cancel a
            // pending retry.
            if (dataLoaded) {
                if (resumableTimer != null) {
                    resumableTimer.resume();
                }
            }
            if (commentManager != null
                    && commentManager.commentHelper instanceof VODCommentHelper) {
                ((VODCommentHelper) commentManager.commentHelper)
                        .setBuffering(false);
            }
        }

        @Override
        public final void onPlayComplete() {
            logForFile("ksMediaEventPlayComplete");
            eventCount++;
            // A completion counts as the real end within 399 ms of the duration (see isAtEnd) or
            // after polling snapped to the end. Anything else is treated as an interruption and
            // retried after 3 s.
            if (!isDestroyed && (isAtEnd() || lastPosition == videoDuration)) {
                logForFile("直接结束");
                // Marking destroyed first ends the polling loops and makes a second completion,
                // such as the one posted by the near-end check, take neither branch.
                isDestroyed = true;
                if (dataLoaded) {
                    if (resumableTimer != null) {
                        resumableTimer.end();

                    }
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        extraLayout.setVisibility(View.GONE);
                        endLive();
                    }
                });
            } else {
                // Early completion: after 3 s without a new event, playback is restarted with
                // resumePlayback unless the room was destroyed in between.
                if (!pool.isShutdown() && !isDestroyed) {
                    pool.execute(new NetWorkErrorRunnable(new Runnable() {

                        @Override
                        public void run() {

                            if (!isDestroyed) {
                                logForFile("开始重试啊");
                                resumePlayback();
                            }
                        }
                    }, 3000));
                }

            }

        }

        @Override
        public final void onSeekComplete() {
            eventCount++;
            logForFile("ksMediaEventSeekComplete");
            isUserSeeking = false;
            // -400 makes the next polled position count as movement even near zero: with
            // lastPosition 0 a position of 150 gives a gap of 150, below 200, but with -400 the
            // gap is 550.
            lastPosition = -400;
            if (commentManager != null) {
                if (commentManager.commentHelper instanceof VODCommentHelper) {

                    VODCommentHelper commentHelp = ((VODCommentHelper) commentManager
                            .commentHelper);
                    // Marks the helper so the next detected movement re-syncs comments to the new
                    // position exactly once.
                    commentHelp.playing = true;
                }
            }

        }

        @Override
        public final void onBufferUpdate() {
            eventCount++;
            logForFile("ksMediaEventBufferUpdate");
        }

        @Override
        public final void onPrepareComplete() {
            eventCount++;
            logForFile("ksMediaEventPrepareComplete");

        }

    };
    /**
     * Tracks the play/pause button state; true while the user has paused, which selects the resume
     * branch on the next click.
     */
    boolean isPausedByUser = false;
    /**
     * Last position in milliseconds chosen by dragging; resumePlayback and onStartLive restore the
     * seek bar to it, and the seek uses it after clamping.
     */
    long currentProgress = 0;
    /**
     * Counter of player events; retry runnables compare it before and after their sleep to detect
     * whether the player reported anything in between.
     */
    long eventCount = 0;

    /**
     * Set on the first audio rendering start; ReTryRunnable does nothing once it is true.
     */
    boolean isPlaybackStarted = false;

    /**
     * True from touch start until onSeekComplete, during which polling leaves the seek bar and
     * lastPosition alone so they do not fight the user's drag.
     */
    public boolean isUserSeeking = false;

    /**
     * A negative currentIndex is stepped up by one per call while the player is stopped; any other
     * value resets it to 0 before stopping.
     */
    private void resumePlay() {
        if (roomInfo != null && !isDestroyed) {
            if (currentIndex < 0) {
                stopPlayer(false);
                currentIndex++;
                new StringBuilder("resumePlay resumeNumber:").append(
                        currentIndex).toString();
            } else {
                currentIndex = 0;
                stopPlayer(false);
            }
        }
    }

    /**
     * Startup watchdog: if playback has not begun, it waits 6 s and, when no event arrived
     * meanwhile, makes the view visible through postToMainThread and stops the player on the UI
     * thread.
     */
    class ReTryRunnable implements Runnable {

        @Override
        public void run() {
            if (!isPlaybackStarted && !isDestroyed) {
                long eventSnapshot = eventCount;
                try {
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (eventCount == eventSnapshot) { // 如果两个计数相等，说明这段时间内没有event发生，直接进行重试
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            postToMainThread(View.VISIBLE);
                            stopPlayer(false);
                        }
                    });
                }
            }
        }

    }

    /**
     * Starts a polling loop identical to the one in onDurationReady; each pass posts a UI update
     * and then sleeps 300 ms until isDestroyed becomes true.
     */
    private void startProgressThread() {
        if (!pool.isShutdown()) {
            pool.execute(new Runnable() {
                @Override
                public void run() {

                    while (!isDestroyed) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // Until the player is prepared there is no position to read, so
                                // the pass only re-lays out the seek bar and skips all state
                                // changes.
                                if (playerManager == null
                                        || !playerManager.isPrepared()) {
                                    seekBar.requestLayout();
                                    return;
                                }
                                long currentPosition = -1;
                                if (playerManager != null) {
                                    currentPosition = playerManager
                                            .getCurrentPosition();
                                    new StringBuilder().append(
                                            currentPosition).toString();
                                    if (isProgressLogging) {
                                        logForFile("进度条线程执行！！！" + currentPosition);
                                    }
                                }

                                if (!isUserSeeking && currentPosition > 0) {

                                    // A jump of more than 200 ms since the last poll counts as
                                    // progress: lastPosition 10000 and a position of 10300 give
                                    // 300, so the bar updates and the seek indicator is hidden.
                                    if (currentPosition != lastPosition
                                            && Math
                                                    .abs(currentPosition
                                                            - lastPosition) > 200) {
                                        //轮询间隔是300
                                        lastPosition = currentPosition;
                                        postToMainThread(View.GONE);
                                        seekBar.setEnabled(true);
                                        if (commentManager != null) {
                                            if (commentManager
                                                    .commentHelper instanceof VODCommentHelper) {

                                                VODCommentHelper commentHelp = ((VODCommentHelper) commentManager
                                                        .commentHelper);
                                                if (commentHelp.playing) {
                                                    commentManager
                                                            .seekVod(currentPosition);
                                                    commentHelp.playing = false;
                                                }
                                            }
                                        }

                                    } else if (!isBuffering) { //没有缓冲，进度条没在动
                                        // No movement while not buffering: within 5000 ms of the
                                        // end (duration 600000, position 597000 gives 3000) the
                                        // position snaps to the duration; further away, the stall
                                        // is logged once and progress logging stops.
                                        if (videoDuration
                                                - currentPosition <= 5000
                                                && videoDuration
                                                - currentPosition > 0) {

                                            currentPosition = videoDuration;
                                            lastPosition = videoDuration;
                                            isNearEnd = true;
                                        } else {
                                            logForFile("开始不动了，坑爹！！！");
                                            isProgressLogging = false;
                                        }
                                    }
                                }

                                // Clamps so the label and bar never exceed the duration, and so a
                                // position of -1 from an unprepared read is never reached here.
                                currentPosition = (currentPosition > videoDuration
                                        ? videoDuration
                                        : currentPosition);
                                timeText.setText(formatProgressLabel((int) currentPosition));
                                liveTimer.setText(mStartTime
                                        + " "
                                        + LiveVideoUtils
                                                .formatSeconds((int) currentPosition / 1000));
                                roomInfo.location = LiveVideoUtils
                                        .formatSeconds((int) currentPosition / 1000);
                                durationSeconds = (int) currentPosition;
                                seekBar.setProgress((int) currentPosition);
                                // A snapped end posts onPlayComplete after 300 ms; there,
                                // lastPosition equal to videoDuration qualifies it as the real
                                // end.
                                if (isNearEnd) {
                                    isNearEnd = false;
                                    seekBar.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (!isDestroyed) {
                                                videoCallback.onPlayComplete();
                                            }
                                        }
                                    }, 300);
                                }

                            }
                        });
                        // Skipping the sleep after destruction lets the loop exit immediately on
                        // its next condition check.
                        if (!isDestroyed) {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Pauses without touching the play/pause icon or isPausedByUser; isStopped is cleared.
     */
    public final void pausePlayback() {
        if (playerManager != null) {
            playerManager.pauseVideo();
        }
        isStopped = false;
    }

    @Override
    public final void onViewReady(View contentView) {
        super.onViewReady(contentView);
        playPauseButton = ((ImageView) contentView
                .findViewById(R.id.live_playback_btn));
        seekBar = ((SeekBar) contentView.findViewById(R.id.live_playback_seek));
        extraLayout = (RelativeLayout) contentView
                .findViewById(R.id.live_playback_extra_bar);
        timeText = (TextView) contentView.findViewById(R.id.vod_time);
        // A placeholder maximum; onDurationReady replaces it with the duration in milliseconds so
        // progress values are positions in ms.
        seekBar.setMax(100);
        seekBar.setProgress((int) currentProgress);
        if (!SettingManager.getInstance().isLoggedIn()) {
            seekBar.setEnabled(false);
        } else {
            seekBar.setEnabled(true);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekbar, final int progress,
                    final boolean fromUser) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Only drags update currentProgress and the label; programmatic
                        // setProgress calls from polling change neither.
                        if (fromUser) {
                            new StringBuilder("progress:").append(progress)
                                    .toString();
                            currentProgress = progress;
                            timeText.setText(formatProgressLabel((int) currentProgress));
                        }
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {

                // Raised here and cleared in onSeekComplete, so polling stays off the bar for the
                // whole drag and the following seek.
                isUserSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekbar) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        postToMainThread(View.VISIBLE);
                        // Clamps the dragged value to 0..videoDuration before the label and seek
                        // use it.
                        if (currentProgress < 0) {
                            currentProgress = 0;
                        } else if (currentProgress > videoDuration) {
                            currentProgress = videoDuration;
                        }
                        timeText.setText(formatProgressLabel((int) currentProgress));
                        new StringBuilder("seekTo:").append(currentProgress)
                                .toString();
                        if (playerManager != null) {
                            playerManager.seekTo(currentProgress);
                        }
                        // The bar stays disabled until polling sees movement or buffering ends, so
                        // a second seek cannot start while one is pending.
                        seekbar.setEnabled(false);
                    }
                });
            }
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Visitors get the login dialog instead of a toggle; logged-in users alternate
                // between resumePlayback and pausing the player, swapping the icon each time.
                if (SettingManager.getInstance().isLoggedIn()) {
                    if (isPausedByUser) {
                        resumePlayback();
                        playPauseButton.setImageDrawable(getResources()
                                .getDrawable(
                                        R.drawable.live_btn_live_stop_selector));
                        isPausedByUser = false;
                        playerManager.setMute(true);

                    } else {
                        if (playerManager != null) {
                            playerManager.pauseVideo();
                        }
                        isStopped = false;
                        playPauseButton.setImageDrawable(getResources()
                                .getDrawable(
                                        R.drawable.live_btn_live_play_selector));
                        isPausedByUser = true;
                        playerManager.setMute(false);
                    }

                } else {
                    visitorManager.showLoginDialog();
                }

            }
        });
        // When data is loaded, the extra bar gets a 15 dp bottom margin and loses its padding,
        // applied only if its layout params support margins.
        if (dataLoaded) {

            if (extraLayout != null) {
                if (extraLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) extraLayout.getLayoutParams())
                            .setMargins(0, 0, 0, Methods.dpToPx(15));
                    extraLayout.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Position in ms at the last detected movement; -400 is the sentinel written after a seek, and
     * videoDuration marks a snapped end.
     */
    public long lastPosition = 0;

    /**
     * Cleared after the first stall not near the end, which stops the per-poll position log lines.
     */
    boolean isProgressLogging = true;

    /**
     * Pauses the player when the room pauses; the user's isPausedByUser state is left unchanged.
     */
    @Override
    public final void onRoomPaused() {
        if (playerManager != null) {
            playerManager.pauseVideo();
        }
    }

    @Override
    public final void onRoomStopped() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public final void onRoomCreated() {
        super.onRoomCreated();
        // Covers the case where the duration was read before the comment manager existed;
        // onDurationReady covers the other order.
        if (commentManager != null && videoDuration > 0) {
            commentManager.setVodDuration(videoDuration);
        }
    }

    @Override
    public final void onRoomReady() {

        // Starts with proxy mode 1; an empty play URL switches to mode 0 driven by a bundle with
        // the sign key and secret as uuid and vuid.
        playerManager = new LiveVideoPlayerManagerProxy(1);

        if (TextUtils.isEmpty(this.roomInfo.playUrl)) {
            playerManager = new LiveVideoPlayerManagerProxy(0);
            LiveVideoPlayerManagerProxy playerManager = this.playerManager;
            String uuid = roomInfo.signKey;
            String vuid = roomInfo.signSecret;
            Bundle bundle = new Bundle();
            bundle.putInt("playMode", LiveVideoPlayerManagerProxy.STATE_IDLE);
            bundle.putString("uuid", uuid);
            bundle.putString("vuid", vuid);
            bundle.putBoolean("isrtmp", true);
            playerManager.setBundle(bundle);
        }
        // View, activity, callback and scale mode are all set on whichever proxy was chosen before
        // init is called.
        playerManager.setVideoView(mView);
        playerManager.setActivity(liveActivity);
        playerManager.setVideoCallback(videoCallback);
        playerManager.setScaleMode(roomInfo.sourceState);
        playerManager.init();

    }

    @Override
    public final void onRoomRefresh() {

    }

    @Override
    public final void onRoomPrepared() {
        stopPlayer(false);
    }

    boolean isNearEnd = false;

    @Override
    public final void onStartLive() {
        // After a stop, restarting the live room only restores the bar to the user's last chosen
        // position; playback itself is not started here.
        if (isStopped) {
            if (playerManager != null) {
                seekBar.setProgress((int) currentProgress);
            }
        }
    }

    @Override
    public final void onStopLive() {

        isStopped = true;
    }

    @Override
    public final void onAudienceChanged() {
        super.onAudienceChanged();
        if (playerManager != null) {
            playerManager.resume();
        }
    }

    @Override
    public final void releasePlayer() {
        if (playerManager != null) {
            playerManager.destroy();
        }
        // Setting isDestroyed after destroying the player ends the polling loops and blocks any
        // retry still sleeping.
        isDestroyed = true;
        isStopped = false;
        super.releasePlayer();
    }

    public final void resumePlayback() {
        if (playerManager != null && !isDestroyed) {
            // Restores the bar to currentProgress before starting; nothing starts once the room is
            // destroyed, yet isStopped is cleared in every case.
            seekBar.setProgress((int) currentProgress);
            playerManager.start();

        }
        isStopped = false;
    }

    public final void resetLastPosition() {
        // Same sentinel as onSeekComplete, so the next polled position counts as movement.
        lastPosition = -400;
    }

    /**
     * Runs the command on the pool only while it accepts work and the room is alive.
     */
    private void postIfAlive(Runnable command) {
        if (!pool.isShutdown() && !isDestroyed) {
            pool.execute(command);
        }
    }

    /**
     * Reads the player directly, so playerManager must be non-null; with duration 120000 a
     * position of 119700 leaves 300, below 399, and counts as the end.
     */
    public final boolean isAtEnd() {
        long currentPosition = playerManager.getCurrentPosition();
        if ((videoDuration - currentPosition) < 399) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 播放超时
     */
    Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {

            // Marking destroyed stops the polling loops and blocks retries, so the timeout cannot
            // be undone by a later retry.
            isDestroyed = true;
            if (playerManager != null) {
                playerManager.pauseVideo();
            }
            // As in a live room, a stalled player shows the loading view.
            showLoadingView();
        }
    };

    /**
     * Submits one operation log entry with action RECORD_STATE, the target "signKey_signSecret"
     * and the given state; nothing is logged without room info.
     */
    private void recordState(String state) {
        if (roomInfo != null) {
            OpLog.forKey("Bn").withAction("RECORD_STATE")
                    .withTarget(roomInfo.signKey + "_" + roomInfo.signSecret).withValue(state)
                    .submit();
        }
    }

    /**
     * Prefixes each message with "点播" and the current time in milliseconds before handing it to
     * the retry-logic log.
     */
    public static void logForFile(String message) {
        StringBuilder builder = new StringBuilder();
        builder.append("点播").append(System.currentTimeMillis()).append("  ")
                .append(message);
        LogHelper.INSTANCE.logForRetryLogic(builder.toString());
    }

    public final void onDurationReady() {

        if (playerManager != null) {
            // Without a player the previous videoDuration, initially 0, is kept and used for the
            // bar maximum.
            this.videoDuration = playerManager.getDuration();
        }
        seekBar.setMax((int) videoDuration);

        long durationSecond = videoDuration / 1000;
        if (commentManager != null) {
            commentManager.setVodDuration(videoDuration);
        }
        // Splits the duration into whole minutes and leftover seconds for formatPosition: 754000
        // ms is 754 s, giving 12 and 34.
        this.totalMinutes = durationSecond / 60;
        this.totalSeconds = durationSecond % 60;
        new StringBuilder("视频总长度").append(videoDuration).toString();
        if (!pool.isShutdown()) {
            // Each call starts a new polling loop with the same logic as startProgressThread; the
            // loop runs until isDestroyed is set.
            pool.execute(new Runnable() {
                @Override
                public void run() {

                    while (!isDestroyed) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                if (playerManager == null
                                        || !playerManager.isPrepared()) {
                                    seekBar.requestLayout();
                                    return;
                                }
                                long currentPosition = -1;
                                if (playerManager != null) {
                                    currentPosition = playerManager
                                            .getCurrentPosition();
                                    new StringBuilder().append(
                                            currentPosition).toString();
                                    if (isProgressLogging) {
                                        logForFile("进度条线程执行！！！" + currentPosition);
                                    }
                                }

                                if (!isUserSeeking && currentPosition > 0) {

                                    // Movement threshold of 200 ms against a 300 ms polling
                                    // interval; after a sync, commentHelp.playing is cleared so
                                    // seekVod runs once per seek.
                                    if (currentPosition != lastPosition
                                            && Math
                                                    .abs(currentPosition
                                                            - lastPosition) > 200) {
                                        //轮询间隔是300
                                        lastPosition = currentPosition;
                                        postToMainThread(View.GONE);
                                        seekBar.setEnabled(true);
                                        if (commentManager != null) {
                                            if (commentManager
                                                    .commentHelper instanceof VODCommentHelper) {

                                                VODCommentHelper commentHelp = ((VODCommentHelper) commentManager
                                                        .commentHelper);
                                                if (commentHelp.playing) {
                                                    commentManager
                                                            .seekVod(currentPosition);
                                                    commentHelp.playing = false;
                                                }
                                            }
                                        }

                                    } else if (!isBuffering) { //没有缓冲，进度条没在动
                                        // The 5000 ms window treats a stall just before the end as
                                        // completion, so videos whose final frames never advance
                                        // still finish.
                                        if (videoDuration
                                                - currentPosition <= 5000
                                                && videoDuration
                                                - currentPosition > 0) {

                                            currentPosition = videoDuration;
                                            lastPosition = videoDuration;
                                            isNearEnd = true;
                                        } else {
                                            logForFile("开始不动了，坑爹！！！");
                                            isProgressLogging = false;
                                        }
                                    }
                                }

                                currentPosition = (currentPosition > videoDuration
                                        ? videoDuration
                                        : currentPosition);
                                timeText.setText(formatProgressLabel((int) currentPosition));
                                liveTimer.setText(mStartTime
                                        + " "
                                        + LiveVideoUtils
                                                .formatSeconds((int) currentPosition / 1000));
                                roomInfo.location = LiveVideoUtils
                                        .formatSeconds((int) currentPosition / 1000);
                                durationSeconds = (int) currentPosition;
                                seekBar.setProgress((int) currentPosition);
                                if (isNearEnd) {
                                    isNearEnd = false;
                                    seekBar.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (!isDestroyed) {
                                                videoCallback.onPlayComplete();
                                            }
                                        }
                                    }, 300);
                                }

                            }
                        });
                        if (!isDestroyed) {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Deferred callback that fires on the UI thread only if the live room has not ended, the
     * fragment is alive, and no player event arrived during the delay.
     */
    class NetWorkErrorRunnable implements Runnable {
        private long delayMillis = 0;
        private Runnable callback;

        public NetWorkErrorRunnable(Runnable runnable, long i) {

            callback = runnable;
            delayMillis = 3000;
        }

        @Override
        public void run() {
            // The snapshot is taken when the pool runs this task, so only events counted during
            // the sleep cancel the callback.
            long eventSnapshot = eventCount;

            if (!isLiveEnded) {
                if (!isDestroyed) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (eventSnapshot == eventCount) {
                        if (callback != null) {
                            runOnUiThread(callback);
                        }

                    }
                }
            }

        }

    }

    /**
     * 将毫秒格式化为 时:分:秒
     */
    private static String formatTime(int millis) {

        // Integer division of milliseconds: 3725000 gives 1 hour, 2 minutes and 5 seconds,
        // formatted as "01:02:05".
        int hours = millis / 1000 / 3600;
        int minutes = millis / 1000 % 3600 / 60;
        int seconds = millis / 1000 % 3600 % 60;

        StringBuilder timeBuilder = new StringBuilder();
        // Non-positive parts print as "00", parts below 10 get a leading zero, and hours of 100 or
        // more print in full.
        if (hours <= 0) {
            timeBuilder.append("00:");
        } else if (hours > 0 && hours < 10) {
            timeBuilder.append("0").append(hours).append(":");
        } else {
            timeBuilder.append(hours).append(":");
        }
        if (minutes <= 0) {
            timeBuilder.append("00:");
        } else if (minutes > 0 && minutes < 10) {
            timeBuilder.append("0").append(minutes).append(":");
        } else {
            timeBuilder.append(minutes).append(":");
        }
        if (seconds <= 0) {
            timeBuilder.append("00");
        } else if (seconds > 0 && seconds < 10) {
            timeBuilder.append("0").append(seconds);
        } else {
            timeBuilder.append(seconds);
        }
        return timeBuilder.toString();
    }

    /**
     * Label shown under the bar as "current / total", both in hours:minutes:seconds, for example
     * "00:01:05 / 00:12:34".
     */
    public final String formatProgressLabel(int positionMs) {

        String currentTime = formatTime(positionMs);
        String totalTime = formatTime((int) videoDuration);

        return currentTime + " / " + totalTime;

    }

    /**
     * Zero-pads values below 10 to two characters: 5 becomes "05", 12 stays "12".
     */
    private static String pad2(long value) {

        String str = Long.toString(value);
        if (value < 10) {
            return "0" + str;
        }
        return str;
    }

    /**
     * Set by onDurationReady and read by formatPosition; both are 0 until the duration is known.
     */
    private long totalMinutes;
    private long totalSeconds;

    /**
     * Minutes-and-seconds form of the label with no hours field: position 65000 with a 754000 ms
     * duration gives "01:05 / 12:34".
     */
    private String formatPosition(int positionMs) {
        int totalSec = positionMs / 1000;
        long currentMin = totalSec / 60;
        long currentSec = totalSec % 60;

        StringBuilder time = new StringBuilder();
        time.append(pad2(currentMin)).append(":").append(pad2(currentSec))
                .append(" / ").append(pad2(totalMinutes)).append(":")
                .append(pad2(totalSeconds));
        return time.toString();

    }

    @Override
    public final void onRestoreInstanceState2(Bundle savedInstanceState) {
        // Room info is restored from the saved bundle only when one exists, while the audience
        // fields are copied from Variables in every case.
        if (savedInstanceState != null) {
            roomInfo = (LiveRoomInfo) savedInstanceState
                    .getSerializable("live_room_info_key");
        }
        this.audienceModel.userId = Variables.user_id;
        this.audienceModel.mainUrl = Variables.head_url;
        this.audienceModel.name = Variables.user_name;

    }

    /**
     * Stops the player if present; nothing else is reset, so a following start or resume continues
     * from the player's own state.
     */
    public final void stopPlayer(boolean isOut) {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

}
