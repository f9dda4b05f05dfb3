package com.meltavex.mini.android.music.ugc.model;

import java.util.Timer;

/**
 * Refreshes the play button for one audio model at a time, using a shared static Timer.
 */
public final class UpdateAudioPlayBtnUtil {
    private static Timer timer = new Timer();
    private static UpdateAudioPlayBtnUtil$UpdateAudioPlayBtnTask updateTask;

    private UpdateAudioPlayBtnUtil() {
    }

    public static void startUpdating(AudioModel audioModel) {
        if (audioModel != null) {
            if (timer == null) {
                timer = new Timer();
            }
            // While a task is scheduled, later calls do nothing, even for a different model. The
            // task runs at once and then every 300 ms.
            if (updateTask == null) {
                updateTask = new UpdateAudioPlayBtnUtil$UpdateAudioPlayBtnTask(audioModel);
                timer.schedule(updateTask, 0, 300);
            }
        }
    }

    public static void stopUpdating() {
        if (updateTask != null) {
            // Cancelling only the task keeps the timer alive, so a later startUpdating can
            // schedule a new task on it.
            updateTask.cancel();
            updateTask = null;
        }
    }
}
