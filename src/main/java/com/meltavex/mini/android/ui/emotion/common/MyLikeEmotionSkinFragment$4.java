/*
 * Background thread started by setEditMode. It sets every loaded row's check flag to the given
 * value, then posts MSG_REFRESH_LIST (106) so the drag list redraws on mHandler's thread.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Message;

final class MyLikeEmotionSkinFragment$4 extends Thread {

    private boolean editFlag;

    MyLikeEmotionSkinFragment$4(boolean editFlag) {
        super();
        this.editFlag = editFlag;
    }

    @Override
    public final void run() {
        // emotionKinds must already be loaded when this thread starts.
        for (int i = 0; i < MyLikeEmotionSkinFragment.emotionKinds.size(); i++) {
            MyLikeEmotionSkinFragment.emotionKinds.get(i).setChecked(this.editFlag);
        }
        Message msg = MyLikeEmotionSkinFragment.mHandler.obtainMessage();
        msg.what = 106;
        MyLikeEmotionSkinFragment.mHandler.sendMessage(msg);
    }
}
