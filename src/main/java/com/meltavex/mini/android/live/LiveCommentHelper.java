package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

/**
 * The comment helper of a live room (VODCommentHelper serves replays): while the viewer is in the
 * room it asks for the users who came in lately every few seconds, and refreshLive asks at once;
 * a new comment version (refreshComments) brings the room's new comments.
 */
public class LiveCommentHelper extends CommentHelper {

    private static final long POLL_INTERVAL = 5000L;
    private boolean inRoom;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!inRoom) {
                return;
            }
            requestLatestUsers();
            commentManager.postDelayedIfAlive(POLL_INTERVAL, this);
        }
    };

    public LiveCommentHelper(LiveCommentManager commentManager) {
        super(commentManager);
    }

    @Override
    public final void onRoomEnter() {
        super.onRoomEnter();
        if (!inRoom) {
            inRoom = true;
            commentManager.postDelayedIfAlive(POLL_INTERVAL, pollTask);
        }
    }

    /**
     * What LiveCommentManager.refreshComments calls on a new comment version: asks for the room's
     * comments (a live room's are of type 39; the owner is the host, kept as lastUserTime), and
     * those not shown yet join the queue, but one's own (shown when sent, addSelfComment).
     */
    @Override
    public final void onRoomLeave() {
        super.onRoomLeave();
        LiveRoomService.getCommentList(lastUserTime, roomId, 0, new INetResponseWrapperForLive() {
            @Override
            public void onSuccess(JsonObject response) {
                ArrayList<LiveCommentData> comments = parseComments(response.getJsonArray("comment_list"));
                ArrayList<LiveCommentData> others = new ArrayList<LiveCommentData>();
                for (LiveCommentData comment : comments) {
                    if (seenIds.contains(comment.commentId)) {
                        continue;
                    }
                    seenIds.add(comment.commentId);
                    if (comment.userId != Variables.user_id) {
                        others.add(comment);
                    }
                }
                commentManager.enqueueAll(others);
            }
        });
    }

    /** Asks for the latest users now, besides the regular polling. */
    public final void refreshLive() {
        requestLatestUsers();
    }
}
