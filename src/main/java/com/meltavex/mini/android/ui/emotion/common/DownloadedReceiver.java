/*
 * Handles the downloaded broadcast by finding the package whose id is in the emotion_pkg_id extra
 * and marking it status 0. It then removes that id from the download manager's task map, refreshes
 * the list, and passes the package path extra on to BigEmotionChangedReceiver.downloadListener.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.service.BigEmotionChangedReceiver;

class DownloadedReceiver extends BroadcastReceiver {
    private BigEmotionStoreFragment fragment;

    DownloadedReceiver(final BigEmotionStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final int intExtra = intent.getIntExtra("emotion_pkg_id", -1);
        // -1 is the default when the extra is absent, so such broadcasts are ignored.
        if (intExtra == -1) {
            return;
        }
        // the list is only there once the store response has arrived
        if (this.fragment.listEmotions == null) {
            return;
        }
        // Only the first package with a matching id is updated.
        for (final BigEmotionPkg bigEmotionPkg : this.fragment.listEmotions) {
            if (intExtra == bigEmotionPkg.packageId) {
                bigEmotionPkg.mStatus = 0;
                // Removes the finished task so it is no longer looked up by this package id.
                DIYEmotionDownLoadManager.getInstance().getTaskMap().remove(intExtra);
                this.fragment.adapter.notifyDataSetChanged();
                BigEmotionChangedReceiver.downloadListener.onEmotionChanged(true, intent.getStringExtra("diyemotion_package_path"));
                return;
            }
        }
    }
}
