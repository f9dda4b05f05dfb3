/*
 * Shows gift animation download progress in a top toast, driven by broadcasts carrying
 * ApngAnimationUtil.updateAction with done and total counts. The text is a fixed prefix, the done
 * count, a slash, the total and an ellipsis. When no toast is showing, a new one is created and
 * shown. Otherwise its text is updated, and it is hidden one second after done reaches total.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.meltavex.mini.android.live.TopToast;
import com.meltavex.mini.android.live.TopToast.Option;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.ApngAnimationUtil;

class LiveRecorderActivity$47 extends BroadcastReceiver {
    LiveRecorderActivity activity;

    LiveRecorderActivity$47(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    //礼物动效下载进度
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ApngAnimationUtil.updateAction)) {
            int over = intent.getIntExtra("over", 0);
            int all = intent.getIntExtra("all", 0);
            // A total of 0, which is also the default when the extra is absent, is ignored, so no
            // toast appears.
            if (all != 0) {
                StringBuilder stringBuilder = new StringBuilder("礼物动效下载中");
                stringBuilder.append(over);
                stringBuilder.append("/");
                stringBuilder.append(all);
                stringBuilder.append("...");
                if (this.activity.topToast == null || !this.activity.topToast.isShowing()) {
                    TopToast.Option option = new TopToast.Option();
                    option.durationMillis = -1L;
                    option.backgroundColor = Color.parseColor("#ff2f60");
                    option.textColor = Color.parseColor("#ffffff");
                    option.textSize = 12;
                    this.activity.topToast = TopToast.createWithOption(this.activity, stringBuilder.toString(), option);
                    this.activity.topToast.show();
                } else if (over < all) {
                    this.activity.topToast.updateText(stringBuilder.toString());
                } else {
                    this.activity.topToast.updateText(stringBuilder.toString());
                    this.activity.topToast.hideAfterDelay(1000L);
                }
            }
        }
    }
}
