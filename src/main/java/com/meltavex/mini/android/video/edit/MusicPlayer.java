/*
 * Wraps a StreamPlayer that fetches and plays a track by id, and registers itself for all six of
 * that player's listener types. playMusic resets the player and prepares the id. When onPrepared
 * fires, playback starts and the callback receives the track's duration. seekPosition remembers
 * the last seek start, which restart returns to after starting, and onStartPlay records the Music
 * now playing.
 */
package com.meltavex.mini.android.video.edit;

import android.content.Context;
import android.os.Handler;

import com.baidu.music.model.Music;
import com.baidu.music.player.StreamPlayer;
import com.meltavex.mini.android.utils.Methods;

public class MusicPlayer implements StreamPlayer.OnBlockListener,StreamPlayer.OnBufferingUpdateListener,StreamPlayer.OnCompletionListener ,StreamPlayer.OnPreparedListener, StreamPlayer.OnShowLinkListener,StreamPlayer.OnStartPlayListener {
    private static String TAG = "MusicPlayer";
    private static int sCounter = 0;

    private String currentSource;

    private int state;

    // Player
    private StreamPlayer streamPlayer;
    private Music mCurrentMusic;
    private Handler mHandler;

    // 播放状态监听
    private PlayStatusCallback playStatusCallback;

    // 播放器可拖动游标
    private int seekPosition = 0;

    public MusicPlayer(Context context) {
        mHandler = new Handler(context.getMainLooper());
        streamPlayer = new StreamPlayer(context);
        streamPlayer.setOnStartPlayListener(this);
        streamPlayer.setOnPreparedListener(this);
        streamPlayer.setOnBufferingUpdateListener(this);
        streamPlayer.setOnCompletionListener(this);
        streamPlayer.setOnBlockListener(this);
        streamPlayer.setOnShowLinkListener(this);
    }

    public void playMusic(long musicId, PlayStatusCallback callback) {
        if (streamPlayer != null) {
            // Resetting first drops any track already loaded or playing before the new id is
            // prepared; playback itself starts later in onPrepared.
            streamPlayer.reset();
            streamPlayer.prepare(musicId, "128");
            // seekPosition returns to 0, so restart on the new track begins from its start.
            seekPosition = 0;
            // The callback is replaced on every call, so only the latest caller receives
            // onPlayerReady.
            playStatusCallback = callback;
        }
    }

    public Music getCurrentMusic() {
        return mCurrentMusic;
    }

    public long getMusicId() {
        if (streamPlayer != null) {
            return streamPlayer.getMusicId();
        }

        // 0 is returned when no player exists.
        return 0;
    }

    public void seekTo(int start, int end) {
        if (streamPlayer != null) {
            // The start is stored before seeking so that restart can return to the same point.
            seekPosition = start;
            streamPlayer.seek(seekPosition);
        }

    }

    public void pause() {
        streamPlayer.pause();
    }

    public void release() {
        // stop runs first so a playing track is halted before the player is released.
        stop();
        if (streamPlayer != null) {
            streamPlayer.release();
        }
    }

    public void restart() {
        // Nothing happens until the player is prepared; a track that is already playing is not
        // started again, only moved back to seekPosition.
        if (streamPlayer.isPrepared()) {
            if (!streamPlayer.isPlaying()) {
                streamPlayer.start();
            }

            if (seekPosition >= 0) {
                streamPlayer.seek(seekPosition);
            }
        }
    }

    public void resume() {
        streamPlayer.start();
    }

    public void stop() {
        // stop is called only while playing, so a paused or idle player is left as it is.
        if (streamPlayer != null && streamPlayer.isPlaying()) {
            streamPlayer.stop();
        }
    }

    @Override
    public void onBlocked() {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onGetShowLink(String id, String url) {
        Methods.logInfo(TAG,id);
    }

    @Override
    public void onIsShowLink(boolean show, String message) {

    }

    @Override
    public void onPrepared() {
        // Playback starts as soon as preparation completes, so callers of playMusic make no
        // separate start call.
        streamPlayer.start();
        if (playStatusCallback != null) {
            playStatusCallback.onPlayerReady(streamPlayer.duration());
        }
    }

    @Override
    public void onStartPlay(Music music) {
        // mCurrentMusic stays null until the first track begins playing.
        mCurrentMusic = music;
    }

    public interface PlayStatusCallback {
        public void onPlayerError();
        /** duration is the track's length in ms. */
        public void onPlayerReady(long duration);
    }
}
