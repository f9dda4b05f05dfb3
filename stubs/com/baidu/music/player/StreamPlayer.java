/*
 * Stand-in for the Baidu music SDK (a music catalogue and player service that cannot be had; no
 * registry serves it): a plain stand-in. The streaming player: the catalogue cannot be reached
 * here, so prepare() finds no stream and no callback follows; the player never becomes prepared
 * or plays.
 */
package com.baidu.music.player;

import android.content.Context;

import com.baidu.music.model.Music;

public class StreamPlayer {
    public interface OnBlockListener {
        void onBlocked();

        void onBufferingEnd();
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnShowLinkListener {
        void onGetShowLink(String id, String url);

        void onIsShowLink(boolean show, String message);
    }

    public interface OnStartPlayListener {
        void onStartPlay(Music music);
    }

    private long musicId;

    public StreamPlayer(Context context) {
    }

    public void setOnStartPlayListener(OnStartPlayListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnBlockListener(OnBlockListener listener) {
    }

    public void setOnShowLinkListener(OnShowLinkListener listener) {
    }

    public void reset() {
        musicId = 0;
    }

    /** Asks for the stream of a track at a bit rate; none comes. */
    public void prepare(long musicId, String bitrate) {
        this.musicId = musicId;
    }

    public long getMusicId() {
        return musicId;
    }

    public boolean isPrepared() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void seek(int position) {
    }

    /** The length of the track in ms: 0, as none is prepared. */
    public int duration() {
        return 0;
    }

    public void release() {
    }
}
