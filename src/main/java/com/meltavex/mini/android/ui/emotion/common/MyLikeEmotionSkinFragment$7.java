/*
 * Receiver for the set-like-package broadcast, registered through LikePkgManager in onCreate and
 * unregistered in onDestroy.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyLikeEmotionSkinFragment$7 extends BroadcastReceiver {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$7(MyLikeEmotionSkinFragment fragment) {
        
        super();
        this.parent = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only while the like-package tab is showing; otherwise the broadcast is dropped. A
        // missing pkg_id extra is passed on as -2.
        if (this.parent.type == 2) {
            int pkgId = intent.getIntExtra("pkg_id", -2);
            this.parent.pkgAdapter.removeById(pkgId);
        }
    }
}
