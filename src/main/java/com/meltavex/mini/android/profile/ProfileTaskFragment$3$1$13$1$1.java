/*
 * Runs on the UI thread after a successful first-pay reward claim. It hides the first-pay task
 * item and shows a ProfileTaskFinishedDialog with the gift image and an HTML line naming the gift
 * and its count.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.dialog.ProfileTaskFinishedDialog;
import android.view.View;

class ProfileTaskFragment$3$1$13$1$1 implements Runnable {
    private ProfileTaskFragment$3$1$13$1 parent;

    private String giftName;

    private long giftCount;

    private String giftUrl;

    ProfileTaskFragment$3$1$13$1$1(
            final ProfileTaskFragment$3$1$13$1 parent,
            final String giftName, final long giftCount,
            final String giftUrl) {
        this.parent = parent;
        this.giftName = giftName;
        this.giftCount = giftCount;
        this.giftUrl = giftUrl;
    }

    @Override
    public void run() {
        parent.parent.parent.owner.fragment.firstPayTaskItem
                .setVisibility(View.GONE);

        // giftName goes inside the font tag and the count follows "X", so a gift named A with
        // count 3 ends the line with A</font>X3.
        new ProfileTaskFinishedDialog(
                parent.parent.parent.owner.fragment.getHostActivity())
                .setHtmlContent(
                        "恭喜你，获得<font color='#ffa500'>"
                                + giftName + "</font>X"
                                + giftCount).setImageUrl(
                        giftUrl).show();
    }
}
