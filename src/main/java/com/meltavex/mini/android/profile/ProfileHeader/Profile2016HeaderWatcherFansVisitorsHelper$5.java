/*
 * Runnable that records a visitor count on the helper and updates the visitor badge to match. Like
 * the fans badge runnable, it acts only on the viewer's own profile.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meltavex.mini.android.R;
import android.support.v4.view.ViewCompat;

class Profile2016HeaderWatcherFansVisitorsHelper$5 implements Runnable {
    private int count;
    private Profile2016HeaderWatcherFansVisitorsHelper helper;

    Profile2016HeaderWatcherFansVisitorsHelper$5(Profile2016HeaderWatcherFansVisitorsHelper helper, int i) {
        this.helper = helper;
        count = i;
    }

    @Override
    public void run() {

        if (helper.isSelf) {
            // The count is stored before the badge is drawn, including zero. The visitors click
            // listener later passes this stored value to ProfileVisitorFragment.
            helper.visitorCount = count;
            if (count > 0) {

                String badgeText;
                // Above 99 the badge shows only the unread drawable with empty text. For example,
                // 100 hides the digits, while 99 shows "99".
                if (count > 99) {
                    badgeText = "";
                    ViewCompat.setBackground(helper.visitorBadge, ContextCompat.getDrawable(helper.activity, R.drawable.profile_n_v6_icon_profile_noti_unread_ic));
                } else {
                    ViewCompat.setBackground(helper.visitorBadge, ContextCompat.getDrawable(helper.activity, R.drawable.profile_v6_personpageicon_icon_haswatcherfans_default));
                    badgeText = String.valueOf(count);
                }
                helper.visitorBadge.setText(badgeText);
                helper.visitorBadge.setVisibility(View.VISIBLE);
            } else {
                ViewCompat.setBackground(helper.visitorBadge, null);
                helper.visitorBadge.setVisibility(View.GONE);
            }
        }

    }
}
