/*
 * Main-thread handler stored in MyLikeEmotionSkinFragment.mHandler; worker threads post here so
 * that list changes reach the drag list's adapter.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Handler;
import android.os.Message;

final class MyLikeEmotionSkinFragment$1 extends Handler {
    
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Sent once loadEmotionKinds has built the list. The new static list is handed to the
            // adapter before the redraw.
            case 88:
                MyLikeEmotionSkinFragment.editAdapter.setData(MyLikeEmotionSkinFragment.emotionKinds);
                MyLikeEmotionSkinFragment.editAdapter.notifyDataSetChanged();

                break;
            // Sent after threads edit the list in place, so only a redraw is needed.
            case 106:
                if (MyLikeEmotionSkinFragment.editAdapter != null) {
                    MyLikeEmotionSkinFragment.editAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }
}
