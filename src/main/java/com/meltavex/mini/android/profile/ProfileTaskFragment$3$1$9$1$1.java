/*
 * Runs on the UI thread after a successful short-video reward claim. It switches the short-video
 * task item to style 2 with "已领取" and disables it, then shows a ProfileTaskFinishedDialog with the
 * gift image and an HTML line holding the name and count.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.dialog.ProfileTaskFinishedDialog;

class ProfileTaskFragment$3$1$9$1$1 implements Runnable {
    private ProfileTaskFragment$3$1$9$1 parent;

    private String giftName;

    private long giftCount;

    private String giftUrl;

    ProfileTaskFragment$3$1$9$1$1(
            final ProfileTaskFragment$3$1$9$1 parent, final String giftName,
            final long giftCount, final String giftUrl) {
        this.parent = parent;
        this.giftName = giftName;
        this.giftCount = giftCount;
        this.giftUrl = giftUrl;
    }

    @Override
    public void run() {
        parent.parent.parent.owner.fragment.shortVideoTaskItem
                .setActionStyle(2)
                .setActionText(
                        "已领取").setEnabled(false);

        ProfileTaskFinishedDialog dialog = new ProfileTaskFinishedDialog(
                parent.parent.parent.owner.fragment.getHostActivity());
        // The gift name sits inside the font tag, followed by "X" and the count, so name A with
        // count 4 ends in A</font>X4.
        dialog.setHtmlContent(
                "恭喜你，获得<font color='#ffa500'>"
                        + giftName + "</font>X"
                        + giftCount).setImageUrl(
                giftUrl).show();
    }
}
