/*
 * Background runnable that drives the expanding banner through the fragment's handler. It grows
 * the width step by step from 55 dp, shows the join text for 1.5 seconds, clears it, shrinks back
 * and then collapses the view. It calls Thread.sleep between steps, so it has to run off the UI
 * thread.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;

class BaseLiveRoomFragment$53 implements Runnable {
    private BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$53(BaseLiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    public void run() {
        int minWidth = Methods.dpToPx(55);
        int index = minWidth;
        int offset = Methods.dpToPx(2);
        // If dpToPx gives 110, 4 and 28 and the container is 500 px wide, then max is 472; the
        // loop runs 91 times and sends widths 114, 118 and so on up to 474, one every 10 ms.
        int max = liveRoomFragment.bottomFrameContainer.getMeasuredWidth() - Methods.dpToPx(14);
        for (int i = index; i < max; i += offset) {
            index += offset;
            liveRoomFragment.handler.sendEmptyMessage(index);
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        liveRoomFragment.handler.sendEmptyMessage(-1);
        try {
            Thread.sleep(1500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        liveRoomFragment.handler.sendEmptyMessage(-2);
        // The shrink loop steps back by the same offset until the width reaches 55 dp or less; an
        // interruption is only printed, so the sequence carries on.
        while (index > minWidth) {
            index -= offset;
            liveRoomFragment.handler.sendEmptyMessage(index);
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        liveRoomFragment.handler.sendEmptyMessage(-3);
    }
}
