/*
 * Drives playback for one live room. It creates and initializes the player proxy when the room is
 * ready, reacts to every info, error and buffering callback from the player, and tears down the
 * player and traffic monitor on release. The callbacks share counters and timestamps (eventCount,
 * stallCount, buffering start and end, videoStartTime). These feed the startup and buffering
 * statistics reports and the retries sent to PlayerStopAndResumeControl. Background work goes to a
 * shared pool and UI work is posted back with runOnUiThread. The released, roomClosed and
 * videoPaused flags gate most of this work, and a monitor loop polls every two seconds while
 * buffering to show a slow-network toast and, after 15 seconds, fetch recommended rooms.
 */
package com.meltavex.mini.android.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;

import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.live.model.DataInfoForDataStatistics;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.player.PlayerStopAndResumeControl;
import com.meltavex.mini.android.live.player.RetryVersion;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.live.traffic.LivePlayerPushTrafMonitor;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.live.util.LogHelper;
import com.meltavex.mini.android.live.view.PlayerStopPushDialog;
import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.ContinuableTimer;
import com.meltavex.mini.android.utils.DialogUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public class LiveRoomFragment extends BaseLiveRoomFragment {

    private static final int maxRecommendCount = 4;

    private static int defaultPlayMode = 1;

    public LiveRoomFragment() {
        new ArrayList<String>();
    }

    /**
     * Set when the live-info refresh finds the room no longer live or fails. DelayedRunnable,
     * refreshLiveInfo, checkPushTrigger and the recommendation dialog all check it before acting.
     */
    public boolean roomClosed = false;
    private boolean liveStarted;

    /**
     * Recommendation dialog, created once by RecommendListResponse and reused. It is dismissed
     * when video rendering starts and when buffering ends.
     */
    PlayerStopPushDialog stopPushDialog;

    /**
     * Becomes true when the user dismisses the recommendation dialog, which keeps it from showing
     * again. onBufferUpdate clears it once playback is judged steady again.
     */
    boolean pushDialogDismissed = false;
    /**
     * Start of the current stall as seen by checkPushTrigger. A value of 0 means the stall clock
     * has not started, and onBufferUpdate resets it to 0 after steady updates.
     */
    long firstCheckTime = 0;

    /**
     * Time of the most recent video rendering start. It is also the id that retryVersion is
     * compared against and is passed to the retry control.
     */
    public long videoStartTime = 0;

    /**
     * Retry token keyed by videoStartTime. onBufferUpdate replaces it when its versionId no longer
     * matches the current videoStartTime.
     */
    public RetryVersion retryVersion = new RetryVersion(0);

    /**
     * Created once in onRoomReady and started on each call there. It is stopped in releasePlayer,
     * and stopped and dropped in onDestroyView.
     */
    private LivePlayerPushTrafMonitor trafMonitor;
    private boolean playerReady;
    private boolean pushPending;
    private Set<String> urlSet;
    private long lastRetryTime;

    /**
     * Player listener installed in onRoomReady. Most callbacks write a retry-log line and bump
     * eventCount, and onBufferUpdate uses eventCount to tell whether any other event came between
     * two buffer updates.
     */
    private VideoCallback videoCallback = new VideoCallback() {

        // End time of the latest buffering. The next buffering start measures its gap from this
        // value.
        private long lastBufferEndTime = 0;
        // Counts consecutive buffering starts that each began less than 400 ms after the previous
        // buffering end.
        private long rapidBufferCount = 0;

        @Override
        public final void onInfoUnknown() {
            logForFile("ksMediaInfoUnknown");
            eventCount++;
        }

        // 视频开始时间节点
        @Override
        public final void onVideoRenderingStart() {
            eventCount++;
            videoStartTime = System.currentTimeMillis();
            // A new retryVersion is created here only when it is null. A stale one is renewed
            // later, in onBufferUpdate.
            if (retryVersion == null) {
                retryVersion = new RetryVersion(videoStartTime);
            }
            logForFile("ksMediaInfoVideoRenderingStart");
            // If the fragment was destroyed while the stream was starting, the player is released
            // instead of updating any UI.
            if (isDestroyed) {
                releasePlayer();
                return;
            }

            // 记录起播时间
            reportStartupStat();

            // The 60200 ms timer is created on the first rendering start after data has loaded,
            // and only resumed after that. Its runnable pauses the video and shows the loading
            // view.
            if (dataLoaded) {
                // 暂停后继续的定时器
                if (resumableTimer == null) {
                    resumableTimer = new ContinuableTimer(timerTickRunnable, 60200);
                    resumableTimer.start();
                } else {
                    resumableTimer.resume();
                }
            }
            postToMainThread(8);
            // Re-arms the single slow-network toast for the next stall.
            firstToastPending = true;
            currentIndex = 0;

            dismissPushDialog();

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideBadge();
                    // The tick listener is replaced on every rendering start. Each tick adds one
                    // second to durationSeconds and copies the formatted value into the label,
                    // roomInfo.location and the gift mall.
                    liveTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            durationSeconds++;
                            chronometer
                                    .setText(mStartTime
                                            + " "
                                            + LiveVideoUtils
                                            .formatSeconds(durationSeconds));
                            roomInfo.location = LiveVideoUtils
                                    .formatSeconds(durationSeconds);
                            if (giftMallFragment != null) {
                                giftMallFragment
                                        .setCurrentTime(durationSeconds);
                            }

                        }
                    });
                    liveTimer.start();
                    onRoomResumed();
                    showPlayerCover();
                }
            });
            // Marks that a frame has rendered at least once. After this, refreshLiveInfo ends the
            // live room in place instead of showing a confirm dialog that finishes the activity.
            isReplay = true;
        }

        @Override
        public final void onAudioRenderingStart() {
            new StringBuilder("ksMediaInfoAudioRenderingStartisLiveHome: ").append(released);
            logForFile(" ksMediaInfoAudioRenderingStart" + " isLiveHome: " + released);
            eventCount++;

            if (isDestroyed) {
                releasePlayer();
                return;
            }

            // Audio can start after the fragment has been released. In that case the player that
            // just started is torn down.
            if (released) {
                releasePlayer();
            }
        }

        @Override
        public final void onVideoTrackLagging() {
            logForFile("ksMediaInfoVideoTrackLagging");
            eventCount++;
        }

        @Override
        public final void onBufferingStart() {
            logForFile("ksMediaInfoBufferingStart");

            eventCount++;

            bufferingStartTime = System.currentTimeMillis();

            // 缓冲频率过快
            if (bufferingStartTime - lastBufferEndTime < 400) {
                rapidBufferCount++;
            } else {
                rapidBufferCount = 0;
            }

            // Example: buffering ends at 1000 and starts at 1300, which gives a count of 1. A
            // second start within 400 ms of its end gives 2, which reloads the player on the UI
            // thread and resets the count. A gap of 400 ms or more resets the count to 0. Because
            // lastBufferEndTime starts at 0, the first buffering start never counts.
            if (rapidBufferCount > 1) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (playerManager != null) {
                            playerManager.reload();
                        }
                    }
                });

                rapidBufferCount = 0;
            }

            // Pauses the resumable timer so stalled time does not run it down. onBufferingEnd
            // resumes it.
            if (dataLoaded && resumableTimer != null) {
                resumableTimer.pause();

            }
            bufferEventCount++;
            // Queues a check on the pool with a 3000 value. If the player is still buffering when
            // the check runs, it calls postToMainThread(0) and submits a stall op log carrying the
            // room id.
            executeOnPool(new LiveRoomFragment$NetWorkErrorRunnable(LiveRoomFragment.this, new Runnable() {

                @Override
                public void run() {
                    if (playerManager != null && playerManager.isBuffering()) {
                        postToMainThread(0);
                        Methods.logInfo("显示卡住", "" + roomInfo.extraInfo);
                        OpLog.forKey("Bu").withAction("Ca").withValue(DateFormat.getCurrentSlashDateTime()).withExtra("liveRoomId:" + roomInfo.id).submit();
                    }
                }
            }, 3000));
        }

        @Override
        public final void onBufferingEnd() {
            // Recorded so the next onBufferingStart can measure how soon it followed this end.
            lastBufferEndTime = System.currentTimeMillis();

            eventCount++;
            logForFile("ksMediaInfoBufferingEnd");

            bufferingEndTime = System.currentTimeMillis();
            dismissPushDialog();


            // Reports bufferingEndTime minus bufferingStartTime. If an end arrives without a new
            // start, the duration reaches back to the earlier start value, or to 0.
            reportBufferingStat();

            if (dataLoaded
                    && resumableTimer != null) {
                resumableTimer.resume();
            }

            bufferEventCount++;
            postToMainThread(8);

        }

        @Override
        public final void onBadInterleaving() {
            logForFile("ksMediaInfoBadInterleaving");
            eventCount++;
        }

        @Override
        public final void onNotSeekable() {
            logForFile("ksMediaInfoNotSeekable");
            eventCount++;
        }

        @Override
        public final void onMetadataUpdate() {
            logForFile("ksMediaInfoMetadataUpdate");
            eventCount++;
        }

        @Override
        public final void onUnsupportedSubtitle() {
            logForFile("ksMediaInfoUnsupportedSubtitle");
            eventCount++;
        }

        @Override
        public final void onSubtitleTimedOut() {
            logForFile("ksMediaInfoSubtitleTimedOut");
            eventCount++;
        }

        @Override
        public final void onVideoRotationChanged() {
            logForFile("ksMediaInfoVideoRotationChanged");
            eventCount++;
        }

        @Override
        public final void onErrorUnknown() {
            eventCount++;
            logForFile("ksMediaErrorUnknown");
            // Unknown, server-died and progressive-playback errors retry through the pool with a
            // 1000 value. I/O, malformed, unsupported, timeout and read-thread errors retry
            // directly on the callback thread. Every path skips the retry once released is set.
            executeOnPool(new LiveRoomFragment$NetWorkErrorRunnable(LiveRoomFragment.this, new Runnable() {

                @Override
                public void run() {
                    if (!released) {
                        retryPlayback();
                    }
                }
            }, 1000));

        }

        @Override
        public final void onErrorServerDied() {
            eventCount++;
            logForFile("ksMediaErrorServerDied");
            executeOnPool(new LiveRoomFragment$NetWorkErrorRunnable(LiveRoomFragment.this, new Runnable() {

                @Override
                public void run() {
                    if (!released) {
                        retryPlayback();
                    }
                }
            }, 1000));
        }

        @Override
        public final void onErrorNotValidForProgressivePlayback() {
            eventCount++;
            logForFile("ksMediaErrorNotValidForProgressivePlayback");
            executeOnPool(new LiveRoomFragment$NetWorkErrorRunnable(LiveRoomFragment.this, new Runnable() {

                @Override
                public void run() {
                    if (!released) {
                        retryPlayback();

                    }
                }
            }, 1000));
        }

        @Override
        public final void onErrorIo() {
            eventCount++;
            logForFile("ksMediaErrorIo");

            if (!released) {
                retryPlayback();
            }
        }

        @Override
        public final void onErrorMalformed() {
            eventCount++;
            logForFile("ksMediaErrorMalformed");
            if (!released) {
                retryPlayback();
            }
        }

        @Override
        public final void onErrorUnsupported() {
            eventCount++;
            logForFile("ksMediaErrorUnsupported");
            if (!released) {
                retryPlayback();
            }
        }

        @Override
        public final void onErrorTimedOut() {
            eventCount++;
            logForFile("ksMediaErrorTimedOut");
            if (!released) {
                retryPlayback();
            }
        }

        @Override
        public final void onErrorReadThreadQuit() {
            eventCount++;
            logForFile("ksMediaErrorReadThreadQuit");
            if (!released) {
                retryPlayback();
            }
        }


        @Override
        public final void onPlayStop() {
            logForFile("ksMediaEventPlayStop");
            if (dataLoaded && resumableTimer != null) {
                resumableTimer.pause();
            }
            // The chronometer is stopped on the UI thread, because this callback may arrive on
            // another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveTimer.stop();
                }
            });
        }


        @Override
        public final void onPlayResume() {
            logForFile("ksMediaEventPlayResume");
            if (dataLoaded && resumableTimer != null) {
                resumableTimer.resume();
            }
        }

        @Override
        public final void onPlayComplete() {
            eventCount++;
            logForFile("ksMediaEventPlayComplete");
            if (dataLoaded && resumableTimer != null) {
                resumableTimer.pause();
            }

            // Completion of a live stream is handled as a failure. A retry is queued with a 3000
            // value and is skipped if the fragment is released by the time it runs.
            executeOnPool(new LiveRoomFragment$NetWorkErrorRunnable(LiveRoomFragment.this, new Runnable() {

                @Override
                public void run() {
                    if (!released) {
                        retryPlayback();
                    }
                }
            }, 3000));


            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    postToMainThread(0);
                    liveTimer.stop();

                }
            });
        }

        @Override
        public final void onSeekComplete() {
            eventCount++;
            logForFile("ksMediaEventSeekComplete");

        }

        @Override
        public final void onBufferUpdate() {
            // 缓存进度
            logForFile("ksMediaEventBufferUpdate");

            // Without room info, the handler's pending work is cleared and the handler dropped,
            // and no stall accounting is done.
            if (roomInfo == null) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;

                }
                return;
            }

            // eventCount is set to the marker value 101, and any other callback bumps it away from
            // that. stallCount therefore grows only across buffer updates with no event in
            // between. Example: four updates in a row give stallCount values of 0, 1, 2 and 3.
            if (eventCount == 101) {
                stallCount++;
            } else {
                eventCount = 101;
                stallCount = 0;
            }

            // At this point buffering is treated as over. The monitor loop exits on its next
            // check, the stall clock resets, the dialog closes and may be shown again, and a stale
            // retryVersion is renewed for the current videoStartTime.
            if (stallCount >= 3) {
                logForFile("isBuffing = false");
                isBuffering = false;
                firstCheckTime = 0;

                dismissPushDialog();

                pushDialogDismissed = false;
                if (retryVersion == null || retryVersion.versionId != videoStartTime) {
                    retryVersion = new RetryVersion(videoStartTime);
                }
            }

        }

        @Override
        public final void onPrepareComplete() {
            logForFile("ksMediaEventPrepareComplete");
        }

        //打印日志上报
        @Override
        public final void log(final int code, final String msg) {
            // Builds a type 2 statistics record carrying the player's code and message as
            // "code:msg". roomInfo must be non-null here.
            DataInfoForDataStatistics dataReport = new DataInfoForDataStatistics();
            dataReport.type = 2;
            dataReport.roomId = roomInfo.id;
            dataReport.beginTime = System.currentTimeMillis();
            dataReport.duration = 0;
            dataReport.action = 0;
            if (playerManager != null) {
                dataReport.videoUrl = playerManager.getPlayUrl();
            }
            dataReport.extraInfo = code + ":" + msg;
            dataReport.reportStatistics();
        }


    };

    // 仅用于计算卡顿事件
    public long stallCount = 0;
    /**
     * Set on every buffering start and end. Their difference is the duration sent by
     * reportBufferingStat.
     */
    public long bufferingStartTime = 0;
    public long bufferingEndTime = 0;
    /**
     * Bumped by most player callbacks. onBufferUpdate sets it to 101 as a marker that no event
     * came in between, and RecommendListResponse does not show its dialog when the value is
     * exactly 1.
     */
    public int eventCount = 0;

    /**
     * True from releasePlayer or onRoomClosed until the next onRoomReady. While set, it blocks
     * retries, executeOnPool tasks, live-info refreshes and the monitor loop.
     */
    public boolean released = false;
    long bufferEventCount = 0;
    /**
     * Set by onRoomPaused and cleared by onRoomStopped and by the delayed task in onRoomPrepared.
     * While set, refreshLiveInfo queues nothing.
     */
    public boolean videoPaused = false;
    /**
     * Loop condition of the monitor thread. It is written from player callbacks and from
     * checkPushTrigger, hence volatile.
     */
    public volatile boolean isBuffering = true;
    /**
     * Keeps startMonitorLoop from starting a second loop. The loop thread clears it when it exits.
     */
    public boolean monitorRunning = false;

    /**
     * Allows one slow-network toast per stall. It is re-armed at each rendering start.
     */
    boolean firstToastPending = true;

    /**
     * Given to the resumable timer at rendering start. It pauses the player and shows the loading
     * view.
     */
    Runnable timerTickRunnable = new Runnable() {

        @Override
        public void run() {
            if (playerManager != null) {
                playerManager.pauseVideo();
            }
            showLoadingView();
        }
    };


    /**
     * 获取热门直播列表
     */
    private void loadRecommendList() {
        // The response goes to RecommendListResponse, which drops the current room and keeps at
        // most four entries.
        ServiceProvider.getHotLiveRoomList(1, 9, 1, false,
                new RecommendListResponse(this));
    }



    private ArrayList<String> imageList;

    final void logThreadCount() {
        // The cast assumes pool is a ThreadPoolExecutor; any other executor type throws
        // ClassCastException here.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool;
        Methods.logInfo("线程数目", "" + executor.getActiveCount());
    }

    private void handleEmptyAction() {
    }

    // 不阻塞页面的线程池
    private void executeOnPool(Runnable runnble) {
        // Tasks are dropped without notice once the pool is shut down or the fragment is released.
        if (!pool.isShutdown() && !released) {
            pool.execute(runnble);
            logThreadCount();
        }
    }

    // 不阻塞页面的延时线程池
    private void executeWithDelay(Runnable runnable) {
        // Unlike executeOnPool, this does not check released before queuing. DelayedRunnable
        // checks released and roomClosed itself before its wait.
        if (!pool.isShutdown()) {
            pool.execute(new DelayedRunnable(this, runnable));
            logThreadCount();
        }
    }


    /**
     * Queries live info on the pool and reacts once the room has ended. It either switches to
     * on-demand playback, shows a dialog, or ends the live room. roomClosed makes each handler act
     * at most once.
     */
    private void refreshLiveInfo() {

        final INetResponseWrapperForLive responseWrapper = new INetResponseWrapperForLive() {

            @Override
            public void onFailure(INetRequest request, JsonValue response) {
                super.onFailure(request, response);
                new StringBuilder().append(response);
                // Only the first failure acts. Any later failure returns here because roomClosed
                // is already set.
                if (roomClosed) {
                    return;
                }
                roomClosed = true;
                String errorInfo = "";
                JsonObject object = (JsonObject) response;
                // For general errors the room is marked closed but nothing is shown.
                if (Methods.isGeneralError(object)) {
                    return;
                }
                if (response != null) {
                    errorInfo = "" + object.getString("error_msg");
                }
                final String[] texts = new String[]{errorInfo, null};
                liveActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If no frame has rendered yet and there is a non-empty error message, a
                        // dialog is shown whose button finishes the activity. Otherwise the live
                        // room is ended in place.
                        if (!isReplay && !TextUtils.isEmpty(texts[0])) {
                            DialogUtils.showConfirmDialog(liveActivity,
                                    texts[0], true, "确定",
                                    new View.OnClickListener() {

                                        public void onClick(View v) {
                                            liveActivity.finish();
                                        }
                                    }, false, false, "", null, false);
                        } else {
                            endLive();

                        }
                    }
                });
            }

            @Override
            public void onSuccess(final JsonObject object) {
                if (roomClosed) {
                    return;
                }
                // A live_state of 0 keeps roomClosed false. Any other value removes the cached
                // live info for this room and closes it.
                int liveState = (int) object.getNum("live_state");
                final int trancodeState = (int) object.getNum("transcode_status");
                if (liveState == 0) {
                    roomClosed = false;
                } else {
                    LiveInfoHelper.Instance.removeByLiveRoomID(roomInfo.id);
                    roomClosed = true;

                    // A transcode_status of 1 copies the on-demand ids and head URL into args and
                    // opens VODRoomFragment. Any other status shows a wait dialog, or ends the
                    // live room if playback had already started.
                    if (trancodeState == 1) {
                        liveActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (args != null) {
                                    args.putString("VODuu", object
                                            .getString("user_unique_id"));
                                    args.putString("VODvu", object
                                            .getString("video_unique_id"));
                                    args.putString("headUrl",
                                            object.getString("head_url"));
                                    if (DebugManager.isDebugMode()) {
                                        Methods.showToast("要切换成点播啦", true);
                                    }
                                    liveActivity.goBack();
                                    LiveVideoActivity.startFragmentInContext(liveActivity,
                                            VODRoomFragment.class, args);
                                }


                            }
                        });
                    } else {// 转码失败 or 转码中
                        liveActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (!isReplay) {
                                    DialogUtils.showConfirmDialog(liveActivity, "回放需要一定时间哦，请耐心等待！",
                                            true, "确定", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View arg0) {
                                                    liveActivity.finish();
                                                }
                                            }, false, false, "", null, false);
                                } else {
                                    endLive();

                                }

                            }
                        });
                    }

                }
            }
        };


        // The same conditions are checked before queuing and again inside the task, because they
        // can change while the task waits in the pool.
        if (!pool.isShutdown() && !released && !roomClosed && !videoPaused) {
            Runnable task = new Runnable() {

                @Override
                public void run() {
                    if (!released && !roomClosed && !videoPaused) {
                        LiveInfoHelper.Instance.updateLiveInfo(roomInfo.id, roomInfo.playerId, false,
                                responseWrapper);
                    }
                }
            };
            pool.execute(task);
            logThreadCount();
        }

    }


    /**
     * Packs the stream id as actionId, with RTMP on, HLS off and the playing state as playMode.
     * onRoomReady calls it with roomInfo.extraInfo.
     */
    private static Bundle buildPlayBundle(String stream) {
        Bundle bundle = new Bundle();
        bundle.putInt("playMode", LiveVideoPlayerManagerProxy.STATE_PLAYING);
        bundle.putString("actionId", stream);
        bundle.putBoolean("isrtmp", true);
        bundle.putBoolean("usehls", false);
        return bundle;
    }


    private void sendGuestStateLog(String flag) {
        // The GUEST_STATE op log is submitted only when roomInfo is set.
        if (roomInfo != null) {
            OpLog.forKey("Bn").withAction("GUEST_STATE").withValue(roomInfo.extraInfo).withExtra(flag).submit();
        }
    }


    public static void logForFile(String msg) {
        // The millisecond time goes first, then two spaces, then the message, and the line is
        // written to the retry-logic log.
        String line = System.currentTimeMillis() + "  " + msg;
        LogHelper.INSTANCE.logForRetryLogic(line);
    }


    @Override
    public final void onRoomPaused() {
        // videoPaused makes repeated pauses no-ops and stops refreshLiveInfo from queuing until
        // onRoomStopped clears it.
        if (playerManager != null && !videoPaused) {
            videoPaused = true;
            playerManager.pauseVideo();
        }
    }


    @Override
    public final void onRoomStopped() {
        // Restarts the player and clears videoPaused, unless the fragment is released or has no
        // player.
        if (!released && playerManager != null) {
            playerManager.start();
            videoPaused = false;
        }
    }


    @Override
    public final void onRoomReady() {
        // Clearing released first re-enables retries, pool tasks and the monitor loop for this
        // room.
        released = false;
        // The player proxy is built only once and reused on later calls. It is wired to the view,
        // activity, callback, scale mode and video-info listener before init.
        if (playerManager == null) {
            playerManager = new LiveVideoPlayerManagerProxy(1);
            Bundle bundle = buildPlayBundle(roomInfo.extraInfo);
            playerManager.setVideoView(mView);
            playerManager.setActivity(liveActivity);
            playerManager.setVideoCallback(videoCallback);
            playerManager.setScaleMode(roomInfo.sourceState);
            playerManager.setVideoInfoGetListener(shortVideoRecorder);
            playerManager.init();
        }

        // The traffic monitor is created once but started on every call.
        if (trafMonitor == null) {
            trafMonitor = new LivePlayerPushTrafMonitor(roomInfo.extraInfo, roomInfo.playerId);
        }
        trafMonitor.start();

    }


    @Override
    public final void onRoomClosed() {
        // Marks the fragment released so pending retries and pool tasks stop, without destroying
        // the player.
        released = true;
        postToMainThread(8);
    }


    @Override
    public final void onRoomRefresh() {

    }


    @Override
    public final void onRoomUpdated() {

    }

    @Override
    public final void onRoomPrepared() {
        // Runs after the three-second DelayedRunnable wait. It stops the player and clears
        // videoPaused unless released by then.
        Runnable task = new Runnable() {

            @Override
            public void run() {
                if (!released && playerManager != null) {
                    playerManager.stop();
                    videoPaused = false;
                }
            }
        };
        if (!pool.isShutdown()) {
            pool.execute(new DelayedRunnable(this, task));
            logThreadCount();
        }
    }


    @Override
    public final void onStartLive() {
        if (liveStarted) {
            liveStarted = false;
        }
    }


    @Override
    public final void onStopLive() {
        liveStarted = true;
    }


    @Override
    public final void onAudienceChanged() {
        super.onAudienceChanged();
        // Resumes the player after the base class has handled the audience change.
        if (playerManager != null) {
            playerManager.resume();
        }
    }


    @Override
    public final void releasePlayer() {
        // Sets released first so retry tasks and callbacks see it during teardown. Then it
        // destroys the player, finishes the retry log, stops the traffic monitor and runs the base
        // release.
        released = true;
        liveStarted = false;
        if (playerManager != null) {
            playerManager.destroy();
        }
        LogHelper.INSTANCE.doLast();
        if (trafMonitor != null) {
            trafMonitor.stop();
        }
        super.releasePlayer();
    }

    @Override
    public final void onRestoreInstanceState2(Bundle savedInstanceState) {
        // Restores roomInfo only when a saved bundle exists. The audience model is refreshed from
        // the current user variables in both cases.
        if (savedInstanceState != null) {
            roomInfo = (LiveRoomInfo) savedInstanceState.getSerializable("live_room_info_key");
        }
        audienceModel.userId = Variables.user_id;
        audienceModel.mainUrl = Variables.head_url;
        audienceModel.name = Variables.user_name;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogcatCollector.INSTANCE.stop();
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops the monitor before dropping the callback and corner image references.
        if (trafMonitor != null) {
            trafMonitor.stop();
            trafMonitor = null;
        }
        videoCallback = null;
        cornerImage = null;
    }


    /**
     * 统计缓冲耗时
     */
    public final void reportBufferingStat() {
        DataInfoForDataStatistics dataInfo = new DataInfoForDataStatistics();
        dataInfo.type = 1;
        dataInfo.roomId = roomInfo.id;
        dataInfo.beginTime = bufferingStartTime;
        // Example: a start of 5000 and an end of 6200 report 1200. roomInfo must be non-null here.
        dataInfo.duration = bufferingEndTime - bufferingStartTime;
        dataInfo.action = 0;
        if (playerManager != null) {
            dataInfo.videoUrl = playerManager.getPlayUrl();
        }
        dataInfo.extraInfo = "缓冲";
        dataInfo.reportStatistics();
    }

    /**
     * 统计起播时间
     */
    public final void reportStartupStat() {
        // Sends a type 0 record whose duration comes from CaculateTimeUtil.getEndTime and whose
        // begin time is CaculateTimeUtil.beginTime.
        long duration = CaculateTimeUtil
                .getEndTime();
        DataInfoForDataStatistics dataInfo = new DataInfoForDataStatistics();
        dataInfo.type = 0;
        dataInfo.roomId = roomInfo.id;
        dataInfo.beginTime = CaculateTimeUtil.beginTime;
        dataInfo.duration = duration;
        dataInfo.action = 0;
        if (playerManager != null) {
            dataInfo.videoUrl = playerManager.getPlayUrl();
        }
        dataInfo.extraInfo = "起播时间";

        dataInfo.reportStatistics();
    }

    public final void retryPlayback() {
        // Every retry path ends here, passing the current retryVersion and videoStartTime to
        // PlayerStopAndResumeControl.
        PlayerStopAndResumeControl.INSTANCE.reTryLogicControl(LiveRoomFragment.this, playerManager, retryVersion, videoStartTime);
    }


    public final void startMonitorLoop() {
        // isBuffering is set even when a loop is already running, so the existing loop keeps
        // going.
        isBuffering = true;
        if (!monitorRunning) {
            monitorRunning = true;
            LiveVideoActivity liveActivity = this.liveActivity;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Polls every two seconds until buffering ends or the fragment is released.
                    // checkPushTrigger also clears isBuffering when the room is closed or ended.
                    while (isBuffering && !released) {
                        checkPushTrigger();
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    monitorRunning = false;
                }
            };

            // Runs on the activity's pool rather than the fragment's. If that pool is shut down,
            // monitorRunning stays true.
            if (!liveActivity.pool.isShutdown()) {
                liveActivity.pool.execute(runnable);
            }
        }
    }


    /**
     * 卡顿满2秒提示一次，满15秒时拉取推荐直播间
     */
    public final void checkPushTrigger() {
        if (!roomClosed && !released && !isLiveEnded) {
            // The first poll of a stall starts the stall clock. onBufferUpdate resets it to 0.
            if (firstCheckTime == 0) {
                firstCheckTime = System.currentTimeMillis();
            }
            long currentTime = System.currentTimeMillis();
            // Example with two-second polls: the poll at t=0 sets the clock, and the poll near
            // t=2000 shows the toast and returns. From t=15000 on, every poll requests the list
            // again while the setting is enabled.
            if (firstToastPending && currentTime - firstCheckTime >= 2000) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Methods.showToast("网络进入龟速，稍等呦~", true);
                    }
                });
                firstToastPending = false;
                return;
            }
            if (System.currentTimeMillis() - firstCheckTime >= 15000
                    && SettingManager.getInstance().isRecommendDialogEnabled()) {
                loadRecommendList();
            }
            return;
        }
        // Reached only when the room is closed, released or ended. Clearing isBuffering ends the
        // monitor loop.
        isBuffering = false;
    }


    public final void dismissPushDialog() {
        // Does nothing when the dialog was never created or is not showing.
        if (stopPushDialog != null && stopPushDialog.isShowing()) {
            stopPushDialog.dismiss();
        }

    }
}
