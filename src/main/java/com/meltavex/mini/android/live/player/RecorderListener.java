/*
 * Callback interface for recording events: start, stop, pause, resume, the saved file's path and
 * size, and an error with an int type code.
 */
package com.meltavex.mini.android.live.player;

public interface RecorderListener {
    public void onRecordStart();

    public void onRecordStop();

    public void onRecordPause();

    public void onRecordResume();

    public void onRecordSaved(String savePath, int width, int height);

    public void onRecordError(int type);

}
