/*
 * Worker thread that writes the given edit flag onto every kind in the shared list, then asks the
 * handler to redraw the list.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Message;

final class EmotionSelectionDragFragment$2 extends Thread {
    private boolean editing;

    EmotionSelectionDragFragment$2(boolean editing) {
        this.editing = editing;
    }

    @Override
    public final void run() {
        // The loop ends only when the index passes the list size, and the redraw message is sent
        // from there, after every kind has been updated.
        for (int i = 0;; i++) {
            if (i >= EmotionSelectionDragFragment.emotionKinds.size()) {
                Message fontMsg = EmotionSelectionDragFragment.mHandler.obtainMessage();
                fontMsg.what = EmotionSelectionDragFragment.UPDATE_LIST_EDIT_STATE;
                EmotionSelectionDragFragment.mHandler.sendMessage(fontMsg);

                return;
            }
            ((EmotionSelectionDragFragment$EmotionKind) EmotionSelectionDragFragment.emotionKinds.get(i))
                    .setDeletable(this.editing);
        }
    }
}
