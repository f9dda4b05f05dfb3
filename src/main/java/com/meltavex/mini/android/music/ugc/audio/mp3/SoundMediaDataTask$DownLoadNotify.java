/*
 * Carries one step of a download: a state, an optional error, and a progress value that is set
 * after construction. The three public constructors all delegate to the private one. One takes
 * data, a state and a path, and is used for each downloaded chunk. One takes an error and forces
 * DOWNLOAD_ERROR. One takes a state and a path. SoundMediaDataTask reads getError and getState in
 * dispatchNotify to update itself before queueing the message.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public class SoundMediaDataTask$DownLoadNotify {
    private byte[] data;
    private SoundMediaDataTask$DownLoadError error;
    private String filePath;
    private float progress;
    private SoundMediaDataTask$DownLoadState state;
    private SoundMediaDataTask task;
    
    private SoundMediaDataTask$DownLoadNotify(SoundMediaDataTask soundMediaDataTask, byte[] data,
            SoundMediaDataTask$DownLoadState downLoadState, SoundMediaDataTask$DownLoadError error,
            String filePath) {
        this.state = downLoadState;
        this.error = error;
    }

    public SoundMediaDataTask$DownLoadNotify(SoundMediaDataTask soundMediaDataTask, byte[] bArr, SoundMediaDataTask$DownLoadState downLoadState,
            String str) {
        this(soundMediaDataTask, bArr, downLoadState, null, str);
    }

    /**
     * Error messages always carry DOWNLOAD_ERROR as their state, so dispatchNotify both reports
     * the error and sets that state.
     */
    public SoundMediaDataTask$DownLoadNotify(SoundMediaDataTask soundMediaDataTask, SoundMediaDataTask$DownLoadError downLoadError) {
        this(soundMediaDataTask, null, SoundMediaDataTask$DownLoadState.DOWNLOAD_ERROR, downLoadError, null);
    }

    /**
     * Used for FILEEXIST and FINISH with a file path, and for CANCEL with a null path.
     */
    public SoundMediaDataTask$DownLoadNotify(SoundMediaDataTask soundMediaDataTask, SoundMediaDataTask$DownLoadState downLoadState, String str) {
        this(soundMediaDataTask, null, downLoadState, null, str);
    }

    public final SoundMediaDataTask$DownLoadError getError() {
        return this.error;
    }

    public final SoundMediaDataTask$DownLoadState getState() {
        return this.state;
    }

    /**
     * Holds a running count of bytes received, not a fraction; after two full 8192-byte reads the
     * task passes 16384.
     */
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final float getProgress() {
        return this.progress;
    }


};
