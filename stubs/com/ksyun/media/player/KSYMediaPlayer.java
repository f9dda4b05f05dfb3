/*
 * Stand-in for the KSY live player SDK (com.ksyun.media.player; a renderer that no registry
 * serves): a plain stand-in that decodes and shows nothing, but whose listeners report the states
 * the callers wait for, each posted to the main thread: prepareAsync() reports prepared; start()
 * reports that rendering started (info 3) and then, as the file it renders has no frames and no
 * length, that it completed a second later on the main thread's clock, as the host's media player
 * plays any source (a live stream, rtmp or http-flv, plays on until it is stopped);
 * reload() reports reloaded (info 50001); seekTo() reports the seek complete. No raw video or PCM
 * audio is ever delivered.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {
    /** The info code for "the first video frame is rendered". */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /** The info code for "the source was reloaded". */
    public static final int MEDIA_INFO_RELOADED = 50001;

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_SOFTWARE, KSY_DECODE_MODE_HARDWARE, KSY_DECODE_MODE_AUTO
    }

    public interface OnAudioPCMListener {
        void onAudioPCMAvailable(IMediaPlayer mp, java.nio.ByteBuffer buffer, long timestamp,
                int channels, int sampleRate, int sampleFormat);
    }

    public interface OnVideoRawDataListener {
        void onVideoRawDataAvailable(IMediaPlayer mp, byte[] data, int size, int width, int height,
                int format, long timestamp);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer(context);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long position;

    KSYMediaPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnAudioPCMAvailableListener(OnAudioPCMListener listener) {
    }

    public void setVideoRawDataListener(OnVideoRawDataListener listener) {
    }

    /** Lends the player a buffer for raw frames; none is filled here. */
    public void addVideoRawBuffer(byte[] buffer) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        post(() -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        info(MEDIA_INFO_VIDEO_RENDERING_START);
        if (dataSource != null && (dataSource.startsWith("rtmp") || dataSource.endsWith(".flv"))) {
            return;
        }
        // A clip plays for one second of the main thread's clock, as the host's media player plays any source.
        if (!released) {
            mainHandler.postDelayed(() -> {
                if (playing) {
                    playing = false;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(this);
                    }
                }
            }, 1000);
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void reset() {
        playing = false;
        prepared = false;
        dataSource = null;
        position = 0;
    }

    /** Resets the playback but keeps the listeners and settings. */
    public void softReset() {
        reset();
    }

    public void release() {
        reset();
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Switches to another source; reports it reloaded. */
    public void reload(String path, boolean flushBuffer) {
        dataSource = path;
        position = 0;
        prepared = true;
        info(MEDIA_INFO_RELOADED);
    }

    public void seekTo(long msec) {
        seekTo(msec, false);
    }

    /** Seeks, to the exact frame when accurate (else to a key frame); reports the seek complete. */
    public void seekTo(long msec, boolean accurate) {
        position = Math.max(0, Math.min(msec, getDuration()));
        post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    /** The length in ms: 0, as nothing is decoded. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setRotateDegree(int degree) {
    }

    public void setPlayerMute(int mute) {
    }

    public void setDecodeMode(KSYDecodeMode mode) {
    }

    public void setOption(int category, String name, long value) {
    }

    private void info(final int what) {
        post(() -> {
            if (onInfoListener != null) {
                onInfoListener.onInfo(this, what, 0);
            }
        });
    }

    private void post(Runnable runnable) {
        if (!released) {
            mainHandler.post(runnable);
        }
    }
}
