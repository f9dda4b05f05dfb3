package com.meltavex.mini.android.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

/**
 * Shown after a share that a third-party app started (ThirdAppShare) was sent to a chat: tells
 * the app that the share succeeded and offers to go back to it or to stay here. For a share that
 * no third-party app started (no extras, or no app name from ThirdAppShare.setShareInfo), show()
 * does nothing.
 */
public class ThirdAppDialogForShare {
    private final Activity activity;
    private final Bundle extras;

    public ThirdAppDialogForShare(Activity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    public final void show() {
        if (activity == null || activity.isFinishing() || extras == null
                || TextUtils.isEmpty(ThirdAppShare.appName)) {
            return;
        }
        reportSuccess();
        final RenrenConceptDialog[] holder = new RenrenConceptDialog[1];
        holder[0] = new RenrenConceptDialog$Builder(activity)
                .setMessage("分享成功")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("返回" + ThirdAppShare.appName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder[0].dismiss();
                        // Closing the share screen hands the user back to the app that started it.
                        activity.finish();
                    }
                })
                .setNegativeButton("留在这里", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder[0].dismiss();
                    }
                })
                .create();
        holder[0].show();
    }

    /**
     * Sends the success answer to the third-party app once. ThirdAppShare pops its pending index
     * when it sends, so nothing is sent when no share is pending.
     */
    private void reportSuccess() {
        if (ThirdAppShare.pendingIndexes != null && !ThirdAppShare.pendingIndexes.isEmpty()) {
            ThirdAppShare.sendSuccessBroadcast(activity, extras);
        }
    }
}
