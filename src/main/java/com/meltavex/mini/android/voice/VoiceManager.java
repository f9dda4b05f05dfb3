package com.meltavex.mini.android.voice;

/**
 * Entry point for voice playback and recording. Playback goes through the PlayerThread
 * singleton, recording through RecordThread; the stream type is kept in PCMPlayerSetting.
 */
public final class VoiceManager {
    private static VoiceManager instance = new VoiceManager();

    private VoiceManager() {
    }

    public static VoiceManager getInstance() {
        return instance;
    }

    public static boolean isPlaying() {
        return PlayerThread.getInstance().isPlaying();
    }

    public final boolean isRecording() {
        return RecordThread.getInstance().isRecording();
    }

    /**
     * Plays the ogg file at path, replacing whatever is queued or playing.
     */
    public static void startPlay(String path, PlayerThread$OnPlayerListenner listener) {
        PlayerThread$PlayRequest request = new PlayerThread$PlayRequest();
        request.path = path;
        request.listener = listener;
        PlayerThread.getInstance().switchTo(request);
    }

    /**
     * Ends the current playback and drops the queued requests.
     */
    public static void stopPlay() {
        PlayerThread player = PlayerThread.getInstance();
        player.clearRequests();
        player.clearPending();
        PlayerThread.resetFrames();
    }

    public final void stopAllPlay() {
        stopPlay();
    }

    /**
     * Ends the current playback only; queued requests stay.
     */
    public final void resetPlay() {
        PlayerThread.resetFrames();
    }

    public static void stopRecording() {
        RecordThread.getInstance().stopRecord(false);
    }

    public static void setStreamType(int streamType) {
        PCMPlayerSetting.setStreamType(streamType);
    }

    /**
     * Restarts the current playback from its start, so it goes on with the stream type now set.
     */
    public final void applyStreamType() {
        if (isPlaying()) {
            PlayerThread.getInstance().requeueCurrent();
        }
    }

    /**
     * Sets the stream type and moves a running playback onto it.
     */
    public final void switchAudioMode(int streamType) {
        if (PCMPlayerSetting.streamType != streamType) {
            setStreamType(streamType);
            applyStreamType();
        }
    }
}
