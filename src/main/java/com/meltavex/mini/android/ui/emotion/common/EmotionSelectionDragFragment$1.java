/*
 * Handler that turns messages from the worker threads into list refreshes: one code pushes the
 * shared static kind list into the adapter, and the other only redraws it.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Handler;
import android.os.Message;

final class EmotionSelectionDragFragment$1 extends Handler {
    EmotionSelectionDragFragment$1() {
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case EmotionSelectionDragFragment.UPDATE_EMOTION_LIST:
            // setKinds hands the adapter the current list reference, so later edits to that list
            // show up on the next notify.
            EmotionSelectionDragFragment.editAdapter.setKinds(EmotionSelectionDragFragment.emotionKinds);
            EmotionSelectionDragFragment.editAdapter.notifyDataSetChanged();
            break;
        case EmotionSelectionDragFragment.UPDATE_LIST_EDIT_STATE:
            if (EmotionSelectionDragFragment.editAdapter != null) {
                EmotionSelectionDragFragment.editAdapter.notifyDataSetChanged();
            }
            break;
        }
    }
}
