package com.meltavex.mini.android.live;

/**
 * The comment helper of a live room (VODCommentHelper serves replays): while the viewer is in the
 * room it asks for the users who came in lately every few seconds, and refreshLive asks at once.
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

    @Override
    public final void onRoomLeave() {
        super.onRoomLeave();
        inRoom = false;
    }

    /** Asks for the latest users now, besides the regular polling. */
    public final void refreshLive() {
        requestLatestUsers();
    }
}
