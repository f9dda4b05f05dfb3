/*
 * Coordinates pausing and resuming the live video player around phone calls, network errors and
 * retries, keeping all of that state in one enum singleton. The phone and network stop calls block
 * retries, pause playback and set their own flag. The matching resume calls clear that flag, but
 * only restart or reload when the other flag is also clear. reTryLogicControl runs a retry only
 * when neither flag is set, retries are permitted, and the caller's RetryVersion matches the given
 * id and is not already running. The phone, network and retry-control entry points all lock on the
 * class object, so their flag checks and changes do not interleave.
 */
package com.meltavex.mini.android.live.player;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveRoomFragment;
import com.meltavex.mini.android.live.util.LogHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 播放器停止和继续的控制逻辑
 * 1.统一管理停止和继续，处理相关的逻辑
 * 2.把当前的状态都放在这一个类下面
 **/
public enum  PlayerStopAndResumeControl {
    INSTANCE;

    private final static String TAG = "PlayerStopAndResumeControl";
    /** 是否接了电话 */
    public boolean isStopWhenPhone = false;
    /** 是否网络异常 */
    public boolean isStopWhenNetWorkError = false;
    /** 是否允许重试 */
    public AtomicBoolean permitReTryRunning = new AtomicBoolean(true);
    /** 已经重试的次数 */
    public int retryNum = 0;
    /** 继续播放的次数上限，超过之后重新加载 */
    public static int RETRY_COUNT;

    /**
     * 停止播放
     * 
     * @param videoPlayerManagerProxy
     */
    public final void stopVideo(LiveVideoPlayerManagerProxy videoPlayerManagerProxy) {
        // Pauses only when the proxy reports it is playing, so a null or idle proxy is left alone.
        if (videoPlayerManagerProxy != null && videoPlayerManagerProxy.isPlaying()) {
            videoPlayerManagerProxy.pauseVideo();
        }
    }

    /**
     * 继续播放
     * 
     * @param baseLiveRoomFragment
     * @param videoPlayerManagerProxy
     */
    public final void resumeVideo(BaseLiveRoomFragment baseLiveRoomFragment,
            LiveVideoPlayerManagerProxy videoPlayerManagerProxy) {
        // A null fragment resumes nothing; hosts other than LiveRoomFragment are started directly
        // when not playing and never touch retryNum.
        if (baseLiveRoomFragment == null) {
            return;
        }
        if (!(baseLiveRoomFragment instanceof LiveRoomFragment)) {
            if (videoPlayerManagerProxy != null && !videoPlayerManagerProxy.isPlaying()) {
                videoPlayerManagerProxy.start();
            }
            return;
        }
        // LiveRoomFragment hosts go through reTryLogic, so each resume counts toward the retry
        // limit and may reload instead of start.
        reTryLogic((LiveRoomFragment) baseLiveRoomFragment, videoPlayerManagerProxy);
    }

    /**
     * 重试次数的逻辑在这个方法中：未超过上限时继续播放，否则重新加载
     * 
     * @param fragment
     * @param proxy
     */
    private void reTryLogic(LiveRoomFragment fragment, LiveVideoPlayerManagerProxy proxy) {
        // A released, closed or room-info-less fragment skips everything, including the monitor
        // loop and the counter.
        if (fragment == null || fragment.released || fragment.roomClosed
                || fragment.roomInfo == null) {
            return;
        }
        // The monitor loop is restarted before every attempt, whichever branch below runs.
        fragment.startMonitorLoop();
        // Worked example with RETRY_COUNT = 2: retryNum 0, 1 and 2 call start, giving three
        // resumes. retryNum 3 falls to the last branch and 4 and up to the middle one; both reload
        // and increment, so any retryNum above RETRY_COUNT reloads. The counter rises even when
        // proxy is null and is reset only by clearStatus.
        if (retryNum <= RETRY_COUNT) {
            if (proxy != null) {
                logForFile("resumeVideo");
                proxy.start(); // 继续播放
            }
            retryNum++;
            new StringBuilder("resumePlay resumeNumber:").append(retryNum);
        } else if (retryNum > RETRY_COUNT + 1) {
            retryNum++;
            if (proxy != null) {
                logForFile("reload");
                proxy.reload(); // 重新加载
            }
            new StringBuilder("resumePlay resumeNumber:").append(retryNum);
        } else {
            retryNum++;
            if (proxy != null) {
                logForFile("reload");
                proxy.reload(); // 重新加载
            }
            new StringBuilder("resumePlay resumeNumber:").append(retryNum);
        }
    }

    /**
     * 写入重试日志，方便调试
     * 
     * @param content
     */
    public final void logForFile(String content) {
        // Prefixes the message with the current epoch milliseconds before handing it to
        // LogHelper's retry log.
        String message = System.currentTimeMillis() + "  " + content;
        LogHelper.INSTANCE.logForRetryLogic(message);
    }

    /** 清空状态 */
    public final void clearStatus() {
        // Resets both stop flags, the retry counter and the retry permission; unlike the methods
        // below, this does not take the class lock.
        isStopWhenPhone = false;
        isStopWhenNetWorkError = false;
        retryNum = 0;
        permitReTryRunning.set(true);
    }

    /**
     * 停止加载状态下，进行的重试控制
     * 
     * @param baseLiveRoomFragment
     * @param videoPlayerManagerProxy
     * @param currentRetryVersion
     * @param versionId
     */
    public final void reTryLogicControl(BaseLiveRoomFragment baseLiveRoomFragment,
            LiveVideoPlayerManagerProxy videoPlayerManagerProxy, RetryVersion currentRetryVersion, long versionId) {
        // Logged before the lock, so it appears even when this call then waits on another thread
        // holding it.
        logForFile("进入重试方法！");
        // Shares the class lock with the phone and network stop/resume methods, so the flag checks
        // below see their changes whole.
        synchronized (PlayerStopAndResumeControl.class) {
            if (baseLiveRoomFragment == null) {
                return;
            } else if (isStopWhenPhone || isStopWhenNetWorkError) {
                logForFile("网络出错或者来电话！");
                // nothing to do
            } else if (!(baseLiveRoomFragment instanceof LiveRoomFragment)) {
                // Other hosts are paused if playing and then started if not playing, with no retry
                // counting.
                if (videoPlayerManagerProxy != null && videoPlayerManagerProxy.isPlaying()) {
                    videoPlayerManagerProxy.pauseVideo();
                }
                if (videoPlayerManagerProxy != null && !videoPlayerManagerProxy.isPlaying()) {
                    videoPlayerManagerProxy.start();
                }
            } else {
                if (permitReTryRunning.get()) {
                    // Requests for a stale version are dropped: a call passing versionId 3 does
                    // nothing once currentRetryVersion.versionId is 4.
                    if (currentRetryVersion != null && currentRetryVersion.versionId == versionId) {
                        // compareAndSet claims this version so only one retry runs for it at a
                        // time; running is set back to false once reTryLogic returns.
                        if (currentRetryVersion.running.compareAndSet(false, true)) {
                            logForFile("执行重试逻辑！");
                            reTryLogic((LiveRoomFragment) baseLiveRoomFragment, videoPlayerManagerProxy);
                            currentRetryVersion.running.set(false);
                        } else {
                            String errString = "未执行重试：currentRetryVersion.isRunning.get() ="
                                    + currentRetryVersion.running.get();
                            new StringBuilder("未执行重试：currentRetryVersion.isRunning.get() = ")
                                    .append(currentRetryVersion.running.get());
                            logForFile(errString);
                        }
                    } else {
                        String errString = "未执行重试：(currentRetryVersion == null)"
                                + (currentRetryVersion == null);
                        new StringBuilder("未执行重试：(currentRetryVersion == null)")
                                .append(currentRetryVersion == null);
                        logForFile(errString);
                    }
                } else {
                    logForFile("不允许重试！");
                }
            }
        }
    }

    /**
     * 来电话的时候停止视频
     * 
     * @param videoPlayerManagerProxy
     */
    public final void stopVideoForPhone(LiveVideoPlayerManagerProxy videoPlayerManagerProxy) {
        synchronized (PlayerStopAndResumeControl.class) {
            logForFile("stopVideoForPhone");
            // Retries are blocked before pausing, so reTryLogicControl cannot restart playback
            // once this stop has begun; the network stop below follows the same order.
            permitReTryRunning.compareAndSet(true, false);
            stopVideo(videoPlayerManagerProxy);
            isStopWhenPhone = true;
        }
    }

    /**
     * 网络出错的时候停止视频
     * 
     * @param videoPlayerManagerProxy
     */
    public final void stopVideoForNetError(LiveVideoPlayerManagerProxy videoPlayerManagerProxy) {
        synchronized (PlayerStopAndResumeControl.class) {
            logForFile("stopVideoForNetError");
            permitReTryRunning.compareAndSet(true, false);
            stopVideo(videoPlayerManagerProxy);
            isStopWhenNetWorkError = true;
        }
    }

    /**
     * 接完电话之后恢复播放
     * 
     * @param baseLiveRoomFragment
     * @param videoPlayerManagerProxy
     */
    public final void resumeVideoForPhone(BaseLiveRoomFragment baseLiveRoomFragment,
            LiveVideoPlayerManagerProxy videoPlayerManagerProxy) {
        synchronized (PlayerStopAndResumeControl.class) {
            // The phone flag is cleared unconditionally. Playback resumes and retries are
            // re-allowed only if no network error is still pending; otherwise
            // resumeVideoForNetError, which now sees the phone flag clear, does the resume.
            isStopWhenPhone = false;
            if (!isStopWhenNetWorkError) {
                logForFile("resumeVideoForPhone");
                resumeVideo(baseLiveRoomFragment, videoPlayerManagerProxy);
                permitReTryRunning.compareAndSet(false, true);
            }
        }
    }

    /**
     * 网络恢复之后恢复播放
     * 
     * @param baseLiveRoomFragment
     * @param videoPlayerManagerProxy
     */
    public final void resumeVideoForNetError(BaseLiveRoomFragment baseLiveRoomFragment,
            LiveVideoPlayerManagerProxy videoPlayerManagerProxy) {
        synchronized (PlayerStopAndResumeControl.class) {
            // Mirror of resumeVideoForPhone: a pending phone stop keeps the player paused and
            // retries blocked.
            isStopWhenNetWorkError = false;
            if (!isStopWhenPhone) {
                // LiveRoomFragment hosts reload the stream instead of resuming, leaving retryNum
                // unchanged. Other hosts just call start and leave permitReTryRunning as it is.
                if (baseLiveRoomFragment instanceof LiveRoomFragment) {
                    if (videoPlayerManagerProxy != null) {
                        videoPlayerManagerProxy.reload();
                    }
                    permitReTryRunning.compareAndSet(false, true);
                } else {
                    logForFile("resumeVideoForNetError");
                    if (videoPlayerManagerProxy != null) {
                        videoPlayerManagerProxy.start();
                    } 
                }
            }
        }
    }

}
