package com.meltavex.mini.android.video;

import com.meltavex.mini.android.utils.Methods;

/**
 * UI-thread half of the progress task. It touches views, so it must run via runOnUiThread.
 */
class RMediaPlayer$9$1 implements Runnable {

    private RMediaPlayer$9 task;

    RMediaPlayer$9$1(RMediaPlayer$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Skipped while paused, so the clock and seek bar hold still.
        if (task.player.mediaPlayer != null && task.player.mediaPlayer.isPlaying()) {
            task.player.seekBar.setProgress(task.player.mediaPlayer.getCurrentPosition());
            task.player.currentTimeView.setText(VideoData.formatTime(task.player.mediaPlayer
                    .getCurrentPosition() / 1000));
            long now = System.currentTimeMillis();
            // Controls hide 4000 ms after the last user action.
            if ((now - task.player.lastActionTime > 4000) && task.player.controlsVisible) {
                task.player.hideControls();
            }
            // Finishing compares the displayed texts, so it happens at one-second resolution, once
            // the shown time reaches the total. A video whose shown time never gets there is closed
            // by onCompletion.
            String currentTime = task.player.currentTimeView.getText().toString();
            String totalTime = task.player.totalTimeView.getText().toString();

            // stop() writes "00:00:00" into both views, so that value never counts as finished.
            if (!currentTime.equals("00:00:00")) {
                if (currentTime.equals(totalTime)) {
                    Methods.showToast("播放完毕", false);
                    task.player.finish();
                }
            }
        }
    }
}
