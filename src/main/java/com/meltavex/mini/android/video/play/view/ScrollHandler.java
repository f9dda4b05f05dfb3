/*
 * Drives the VerticalTextview rotation with two message codes: 0 shows the next entry and reposts
 * itself after stillTime, and 1 removes pending 0 messages to stop the loop.
 */
package com.meltavex.mini.android.video.play.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    private VerticalTextview textview;
    private long stillTime;

    ScrollHandler(VerticalTextview view, long time) {
        textview = view;
        stillTime = time;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (textview.textList.size() > 0) {
                    // currentIndex only grows and the modulo wraps it, so with three entries
                    // indices 3 and 4 show entries 0 and 1.
                    textview.currentIndex++;
                    textview.setText(textview.textList.get(textview.currentIndex
                            % textview.textList.size()));
                }
                textview.handler.sendEmptyMessageDelayed(0, stillTime);
                break;

            case 1:
                textview.handler.removeMessages(0);
                break;
        }
    }
}
