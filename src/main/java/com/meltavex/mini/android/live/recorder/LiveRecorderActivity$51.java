/*
 * Blocks the thread that runs it in a loop, posting LiveRecorderActivity$52 to the UI thread until
 * polling is turned off or the activity is finishing.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$51 implements Runnable {
    LiveRecorderActivity activity;

    LiveRecorderActivity$51(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    // Posts a data snapshot to the UI thread every 5 seconds while enabled
    @Override
    public void run() {
        // The flags are checked once per pass, so a change is seen within about 5 seconds; an
        // interrupt is printed and the loop goes on.
        while (this.activity.pollingEnabled && !this.activity.finishing) {
            this.activity.runOnUiThread(new LiveRecorderActivity$52(this.activity));
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
