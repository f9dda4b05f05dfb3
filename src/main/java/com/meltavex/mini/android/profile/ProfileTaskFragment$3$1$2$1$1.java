/*
 * Runs on the UI thread after a successful bind-phone reward claim. It broadcasts the task-count
 * decrease action, hides the bind-phone task item, and shows a ProfileTaskFinishedDialog with the
 * gift image and name.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;

import com.meltavex.mini.android.profile.dialog.ProfileTaskFinishedDialog;
import android.view.View;

class ProfileTaskFragment$3$1$2$1$1 implements Runnable {
    private ProfileTaskFragment$3$1$2$1 parent;

    private String giftName;

    private long giftCount;

    private String giftUrl;

    ProfileTaskFragment$3$1$2$1$1(
            final ProfileTaskFragment$3$1$2$1 parent,
            final String giftName, final long giftCount,
            final String giftUrl) {
        this.parent = parent;
        this.giftName = giftName;
        this.giftCount = giftCount;
        this.giftUrl = giftUrl;
    }

    @Override
    public void run() {
        // In this chain the broadcast is sent from this runnable rather than from the network
        // callback, so it happens only once runOnUiThread has dispatched it.
        Intent intent = new Intent(
                "com.meltavex.mini.android.action_task_entrance_minus_count");
        parent.parent.parent.owner.fragment.getHostActivity().sendBroadcast(
                intent);

        parent.parent.parent.owner.fragment.bindPhoneTaskItem
                .setVisibility(View.GONE);
        ProfileTaskFinishedDialog dialog = new ProfileTaskFinishedDialog(
                parent.parent.parent.owner.fragment.getHostActivity());
        // The line ends with "X" and giftCount, so a count of 2 appears as X2 right after the gift
        // name.
        dialog.setHtmlContent(
                "恭喜你，获得<font color='#ffa500'>"
                        + giftName + "</font>X"
                        + giftCount).setImageUrl(
                giftUrl).show();
    }
}
