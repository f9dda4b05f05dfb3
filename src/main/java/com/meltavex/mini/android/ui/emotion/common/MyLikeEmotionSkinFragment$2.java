/*
 * Receiver that onCreate registers for the delete-skin action. It switches the skin adapter's edit
 * mode from outside and keeps the shared editMode flag in step.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyLikeEmotionSkinFragment$2 extends BroadcastReceiver { // 接收编辑广播，切换皮肤列表的编辑状态
            
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$2(MyLikeEmotionSkinFragment fragment) {
        
        super();
        this.parent = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A value of 1 leaves edit mode and 2 enters it. A missing extra reads as 0 and, like any
        // other value, is ignored. The button label is not changed here.
        int code = intent.getIntExtra("isedit", 0);
        if (code == 1) {
            this.parent.skinAdapter.exitEditMode();
            MyLikeEmotionSkinFragment.editMode = false;

        } else if (code == 2) {
            this.parent.skinAdapter.enterEditMode();
            MyLikeEmotionSkinFragment.editMode = true;
        }
    }
}
