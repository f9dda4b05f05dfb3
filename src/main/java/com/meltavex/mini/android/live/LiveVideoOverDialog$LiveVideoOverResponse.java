package com.meltavex.mini.android.live;

/**
 * What the "live is over" dialog asks of its host: leave the room, or (for the anchor) go to the
 * screen that prepares a new live.
 */
public interface LiveVideoOverDialog$LiveVideoOverResponse {
    void onGoToPreRoom();

    void close();
}
