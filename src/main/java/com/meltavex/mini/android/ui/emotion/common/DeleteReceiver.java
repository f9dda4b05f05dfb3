/*
 * Handles the delete broadcast. It reads the deleted path from the big_emotion_del_path extra,
 * finds the package whose URL-derived name occurs in that path, and has the adapter reset it to
 * status 2.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;

class DeleteReceiver extends BroadcastReceiver {
    private BigEmotionStoreFragment fragment;

    DeleteReceiver(final BigEmotionStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String stringExtra = intent.getStringExtra("big_emotion_del_path");
        Methods.logInfo("broadqbb", "get path:" + stringExtra);
        // Ignores a missing or empty path, and any broadcast that arrives before the package list
        // exists.
        if (TextUtils.isEmpty(stringExtra)) {
            return;
        }
        if (this.fragment.listEmotions == null) {
            return;
        }
        for (final BigEmotionPkg bigEmotionPkg : this.fragment.listEmotions) {
            final int lastIndex = bigEmotionPkg.downloadUrl.lastIndexOf("/");
            final int lastIndex2 = bigEmotionPkg.downloadUrl.lastIndexOf(".zip");
            // The name is cut from the download URL as in refreshPkgStatus, so a path ending
            // .../smile matches a package whose URL ends smile.zip. Matching is by substring and
            // stops at the first hit in list order.
            if (lastIndex != -1 && lastIndex2 != -1 && lastIndex < lastIndex2 && stringExtra.contains(bigEmotionPkg.downloadUrl.substring(lastIndex + 1, lastIndex2))) {
                bigEmotionPkg.mStatus = 2;
                bigEmotionPkg.mProgress = 0;
                // updateStatusById also drops the package's download task and refreshes the list.
                this.fragment.adapter.updateStatusById(bigEmotionPkg.packageId);
                return;
            }
        }
    }
}
