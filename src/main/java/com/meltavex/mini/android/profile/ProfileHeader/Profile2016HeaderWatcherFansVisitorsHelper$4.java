/*
 * Runnable that sets the fans badge from a count fixed at construction. It changes nothing unless
 * the profile is the viewer's own.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meltavex.mini.android.R;
import android.support.v4.view.ViewCompat;

class Profile2016HeaderWatcherFansVisitorsHelper$4 implements Runnable {
    private int count;
    private Profile2016HeaderWatcherFansVisitorsHelper helper;

    Profile2016HeaderWatcherFansVisitorsHelper$4(Profile2016HeaderWatcherFansVisitorsHelper helper, int i) {
        this.helper = helper;
        count = i;
    }

    @Override
    public void run() {

        if (helper.isSelf) {

            if (count > 0) {
                String badgeText;
                // Counts above 99 show no digits, only the unread drawable. For example, 150
                // yields empty text, while 42 shows "42" on the default badge drawable.
                if (count > 99) {
                    badgeText = "";
                    ViewCompat.setBackground(helper.fansBadge, ContextCompat.getDrawable(helper.activity, R.drawable.profile_n_v6_icon_profile_noti_unread_ic));
                } else {
                    ViewCompat.setBackground(helper.fansBadge, ContextCompat.getDrawable(helper.activity, R.drawable.profile_v6_personpageicon_icon_haswatcherfans_default));
                    badgeText = String.valueOf(count);
                }
                helper.fansBadge.setText(badgeText);
                helper.fansBadge.setVisibility(View.VISIBLE);
            } else {
                // A count of zero or less clears the background and hides the badge with GONE, so
                // the badge takes no layout space.
                ViewCompat.setBackground(helper.fansBadge, null);
                helper.fansBadge.setVisibility(View.GONE);
            }
        }

    }
}
