/*
 * Per-fragment handler that onCreate passes to SkinListAdapter. A message whose what is 0 redraws
 * the skin list; other codes only reach the base handler.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Handler;
import android.os.Message;

class MyLikeEmotionSkinFragment$3 extends Handler {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$3(MyLikeEmotionSkinFragment fragment) {
        super();
        this.parent = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
        	this.parent.skinAdapter
            .notifyDataSetChanged();
        }
        super.handleMessage(msg);
    }
    
}
