package com.meltavex.mini.android.live;

/**
 * Waits for the given delay and then runs the callback on the UI thread,
 * unless a buffering event happened in the meantime.
 */
class LiveRoomFragment$NetWorkErrorRunnable implements Runnable {
    private LiveRoomFragment fragment;
    private long delayMillis;
    private Runnable callback;

    public LiveRoomFragment$NetWorkErrorRunnable(LiveRoomFragment fragment,
                                Runnable callback, final long delayMillis) {
        this.fragment = fragment;
        this.delayMillis = 0L;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        // Snapshot taken before the wait; a buffering start or end during the wait changes the
        // count and cancels the callback.
        long l = fragment.bufferEventCount;
        // Ended or closed rooms skip the wait. These flags are not read again after it.
        if (fragment.isLiveEnded || fragment.roomClosed) {
            return;
        }
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (l == fragment.bufferEventCount && callback != null) {
            fragment.runOnUiThread(callback);
        }
    }
}
