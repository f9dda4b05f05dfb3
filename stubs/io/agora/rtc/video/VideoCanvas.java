/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. Where a user's video is drawn.
 */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
