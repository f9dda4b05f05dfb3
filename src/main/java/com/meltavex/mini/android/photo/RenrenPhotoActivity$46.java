/*
 * Broadcast receiver for two actions. comment_tag_changed refreshes photoAdapter when one exists.
 * comment_count_changed is handled only while publisherView is not null: it resolves a photo index
 * from the pid or position extras, adds comment_count_to_add to that entry in commentCounts, and
 * queues RenrenPhotoActivity$46$1 to rebuild the publisher for that index.
 */
package com.meltavex.mini.android.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;

class RenrenPhotoActivity$46 extends BroadcastReceiver {
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$46(RenrenPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Methods.logInfo("RenrenPhotoActivity", "onReceive tag update ");
        if ("comment_tag_changed".equals(intent.getAction())) {
            if (this.activity.photoAdapter != null) {
                this.activity.photoAdapter.notifyDataSetChanged();
            }
        }
        if ("comment_count_changed".equals(intent.getAction()) && this.activity.publisherView != null) {
            int i = -1;
            int intExtra = intent.getIntExtra("position", -1);
            long longExtra = intent.getLongExtra("pid", -1);
            // A photo id in the broadcast takes precedence over the passed position
            if (longExtra != -1) {
                int i2 = intExtra;
                intExtra = 0;
                // The scan does not stop at a match, so with duplicate ids the last one wins. If
                // pid is not found, the position extra is kept; for example, an unknown pid with
                // position 3 gives index 3.
                while (this.activity.dataHolder.photoIds != null && intExtra < this.activity.dataHolder.photoIds.size()) {
                    if (longExtra == this.activity.dataHolder.photoIds.get(intExtra).longValue()) {
                        i2 = intExtra;
                    }
                    intExtra++;
                }
                i = i2;
            } else {
                i = intExtra;
            }
            int intExtra2 = intent.getIntExtra("comment_count_to_add", 0);
            // A zero delta or an unresolved index does nothing. The publisher is still rebuilt
            // when commentCounts is null or too short to update.
            if (i != -1 && intExtra2 != 0) {
                if (this.activity.dataHolder.commentCounts != null && i < this.activity.dataHolder.commentCounts.size()) {
                    this.activity.dataHolder.commentCounts.set(i, this.activity.dataHolder.commentCounts.get(i).intValue() + intExtra2);
                }
                this.activity.runOnUiThread(new RenrenPhotoActivity$46$1(this, i));
            }
        }
    }
}
