/*
 * Countdown entry kept by SecretMessageTimer for one key. time holds the remaining ticks, starting
 * from the value passed in, and listener receives every tick.
 */
package com.meltavex.mini.android.chat.utils;

class SecretMessageTimer$Secret {
    private SecretMessageTimer timer;
    public SecretMessageTimer$TimeUpdateListener listener = null;
    public int time = -1;

    public SecretMessageTimer$Secret(SecretMessageTimer secretMessageTimer, int time, SecretMessageTimer$TimeUpdateListener timeUpdateListener) {
        this.time = time;
        this.listener = timeUpdateListener;
    }
}
