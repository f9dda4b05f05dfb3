/*
 * Connects the video view's controls to the owning CommentShortVideoPlayer by forwarding seeks,
 * reporting the position, updating the progress display and resuming a paused video. It holds no
 * player of its own but reads and changes the player's mediaPlayer, playingState and videoView
 * fields directly, so every call first checks mediaPlayer for null.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.newsfeed.video.VideoLayoutListener;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController$PlayingState;

class CommentShortVideoPlayer$SingleVideoLayoutListener implements VideoLayoutListener {
    /**
     * Last position sought to. onLayoutStarted skips positions below it, so after a seek to 5000
     * ms a reported position of 4800 ms is not shown.
     */
    private int lastProgress;
    private CommentShortVideoPlayer player;

    CommentShortVideoPlayer$SingleVideoLayoutListener(CommentShortVideoPlayer commentShortVideoPlayer) {
        this.player = commentShortVideoPlayer;
    }

    @Override
    public final void setLayoutMode(int lastProgress) {
        // Seeks are ignored until the player is prepared, that is, while there is no player or the
        // state is IDLE or LOADING. lastProgress is a position in milliseconds.
        if (this.player.mediaPlayer == null || this.player.playingState == VideoPlayerController$PlayingState.IDLE || this.player.playingState == VideoPlayerController$PlayingState.LOADING) {
            return;
        }
        this.lastProgress = lastProgress;
        this.player.mediaPlayer.seekTo(lastProgress);
    }

    @Override
    public final int getLayoutMode() {
        // -1 means no position is available: there is no player, or the state is neither PAUSING
        // nor PLAYING.
        if (this.player.mediaPlayer == null || (this.player.playingState != VideoPlayerController$PlayingState.PAUSING && this.player.playingState != VideoPlayerController$PlayingState.PLAYING)) {
            return -1;
        }
        return this.player.mediaPlayer.getCurrentPosition();
    }

    @Override
    public final void onLayoutStarted() {
        int currentPosition;
        if (this.player.mediaPlayer == null) {
            return;
        }
        // Progress is not pushed while the seek bar is pressed, so a drag in progress is not
        // overwritten.
        if (this.player.playingState == VideoPlayerController$PlayingState.PLAYING && !this.player.videoView.seekBar.isPressed() && (currentPosition = this.player.mediaPlayer.getCurrentPosition()) >= this.lastProgress) {
            this.player.videoView.setPlayingProgress(currentPosition);
        }
    }

    @Override
    public final void setFullscreen(boolean z) {
        // Resumes only from PAUSING and records PLAYING, so the next play() call pauses again.
        if (this.player.mediaPlayer != null && this.player.playingState == VideoPlayerController$PlayingState.PAUSING) {
            this.player.mediaPlayer.start();
            this.player.playingState = VideoPlayerController$PlayingState.PLAYING;
        }
    }
}
