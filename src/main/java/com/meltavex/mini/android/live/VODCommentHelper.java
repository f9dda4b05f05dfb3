/*
 * Replays comments and gifts in step with recorded playback by polling on a fixed interval.
 * onRoomEnter builds the poll task on first use and schedules it through the comment manager. Each
 * run turns the playback offset into a time window, requests that window's comments and a matching
 * range of gift seconds, then moves the offset to the window's end. The buffering flag skips a
 * run's work, and the paused flag also stops rescheduling. Comment responses are parsed into the
 * manager's pending queue, and shielded users are dropped.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class VODCommentHelper extends CommentHelper {
    String TAG;
    public long duration;
    private LiveGiftShowManager giftShowManager;
    boolean paused;
    private Runnable pollTask;
    boolean buffering;
    private boolean ready;
    public boolean playing;
    public long segmentEnd;
    public long segmentStart;
    public long startTime;
    long seekPosition;

    /**
     * Milliseconds, shared by every instance: it is both the delay between polls and the length of
     * each requested window, so successive windows cover playback without gaps.
     */
    static long pollInterval;

    public VODCommentHelper(LiveCommentManager commentManager) {
        super(commentManager);
        this.TAG = VODCommentHelper.class.getName();
        this.startTime = 0;
        this.duration = 0;
        this.playing = false;
        this.paused = false;
        this.buffering = false;
        this.seekPosition = 0;
        this.segmentStart = 0;
        this.segmentEnd = 0;
    }

    @Override
    public final void onRoomEnter() {
        super.onRoomEnter();
        // The task is created once and reused, so entering the room again schedules the same
        // Runnable.
        if (pollTask == null) {
            this.initPollTask();
        }
        this.commentManager.postDelayedIfAlive(pollInterval, pollTask);
    }

    @Override
    public final void onRoomLeave() {
        super.onRoomLeave();
    }

    @Override
    public final void onRefreshDone() {
    }

    public final void pausePolling() {
        this.paused = true;
    }

    /**
     * Takes effect at the next poll, which clamps a negative value to 0 and starts the window from
     * here.
     */
    public final void setSeekPosition(long position) {
        this.seekPosition = position;
        new StringBuilder("seek后").append(position);
    }

    public final void setGiftShowManager(LiveGiftShowManager giftShowManager) {
        this.giftShowManager = giftShowManager;
    }

    private void initPollTask() {
        // Every poll interval, loads the comments and gifts of the next slice of playback time
        this.pollTask = new Runnable() {
            @Override
            public void run() {
                int second;
                if (!buffering && !paused) {
                    if (seekPosition < 0L) {
                        seekPosition = 0L;
                    }
                    Methods.logInfo(VODCommentHelper.this.TAG + "alex.doe", String.valueOf(VODCommentHelper.this.duration));
                    // Returns without rescheduling, so polling ends once the offset reaches the
                    // duration; only onRoomEnter schedules it again.
                    if (seekPosition >= duration) {
                        return;
                    }
                    segmentStart = startTime + seekPosition;
                    segmentEnd = segmentStart + pollInterval;
                    new StringBuilder("开始：").append(segmentStart).append("截至：").append(segmentEnd);
                    // Clamps the last window to the end of playback: with startTime 0, duration
                    // 10000 and seekPosition 9000, the window 9000..12000 becomes 9000..10000.
                    if (segmentEnd > startTime + VODCommentHelper.this.duration) {
                        segmentEnd = startTime + VODCommentHelper.this.duration;
                    }
                    if (!paused) {
                        loadComments(segmentStart, segmentEnd);
                    }
                    // The cast applies before the division, giving whole seconds: seekPosition
                    // 4500 becomes 4, so gifts are requested for seconds 4 to 7, the same 3
                    // seconds as the comment window.
                    second = (int) seekPosition / 1000;
                    if (!paused) {
                        showGifts(second, second + 3);
                    }
                    // Uses the clamped end, so in the example above the offset becomes 10000 and
                    // the next run stops at the duration check.
                    seekPosition = segmentEnd - startTime;
                }
                // Buffering does not stop the loop; only paused does.
                if (!paused) {
                    commentManager.postDelayedIfAlive(pollInterval, this);
                }
            }
        };
    }

    public final void loadComments(long from, long to) {
        // Negative bounds and reversed windows are ignored without a request, but an empty window
        // (from == to) is still sent.
        if (from >= 0 && to >= 0L) {
            if (to - from < 0) {
                return;
            }
            // The result is delivered to netResponse, which createResponseWrapper sets to the
            // parser below.
            LiveRoomService.getComments(this.lastUserTime, this.roomId, from, to, false, this.netResponse);
        }
    }

    public final void showGifts(long startTime, long endTime) {
        if (startTime >= 0L && endTime >= 0L) {
            if (endTime - startTime < 0) {
                return;
            }
            if (this.giftShowManager != null) {
                this.giftShowManager.requestGiftPage(startTime, endTime);
            }
        }
    }

    public final void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    static {
        VODCommentHelper.pollInterval = 3000L;
    }

    @Override
    public final void createResponseWrapper() {
        super.createResponseWrapper();
        this.netResponse = new INetResponseWrapperForLive() {
            @Override
            public void onFailure(final INetRequest iNetRequest, final JsonValue jsonValue) {
                super.onFailure(iNetRequest, jsonValue);
            }

            @Override
            public void onSuccess(final JsonObject jsonObject) {
                // Parsed comments are only appended to the pending queue; the failure path adds
                // nothing.
                VODCommentHelper.this.commentManager.pendingQueue.addAll(VODCommentHelper.this.parseComments2(jsonObject.getJsonArray("comment_list")));
            }
        };
    }

    public final ArrayList<LiveCommentData> parseComments2(final JsonArray jsonArray) {
        final ArrayList<LiveCommentData> list = new ArrayList<LiveCommentData>();
        // A null or empty array yields an empty list.
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int size = jsonArray.size(), i = 0; i < size; ++i) {
                final LiveCommentData data = new LiveCommentData();
                // Each element is cast to JsonObject, so any other element type throws.
                final JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                data.userId = jsonObject.getNum("user_id");
                // The user id is read first so that comments from shielded users are skipped
                // before their other fields are parsed.
                if (!this.commentManager.isShieldedUser(data.userId)) {
                    // Only the exact string "1" marks a comment as a bullet-screen entry; any
                    // other value leaves the default types.
                    if ("1".equals(jsonObject.getString("isbulletScreenType"))) {
                        data.commentType = 1;
                        data.danmuType = 1;
                    }
                    data.userName = jsonObject.getString("user_name");
                    data.headUrl = jsonObject.getString("head_url");
                    data.commentId = jsonObject.getNum("id");
                    data.content = jsonObject.getString("content");
                    data.parseBaseInfo(jsonObject);
                    data.parseExtraInfo(jsonObject);
                    list.add(data);
                }
            }
            new StringBuilder("队列里的数据：").append(this.commentManager.commentDatas.size());
        }
        return list;
    }
}
