/*
 * Runnable that renders the guard row on the application handler. It inflates the guard section,
 * loads up to three avatars with click listeners, hides the unused slots and shows the server
 * total.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileGuestLayout$20
        implements Runnable {
    final ProfileGuestLayout guestLayout;

    ProfileGuestLayout$20(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void run() {
        if (guestLayout.guardList.size() > 0) {
            for (int i = 0;
                 (i < guestLayout.guardList.size()) && (i < 3); i++) {
                // initGuardViews is called on every pass of the loop. Only the first call
                // inflates, because later calls find no stub and return.
                guestLayout.initGuardViews();
                guestLayout.loadGuardHead(i);
                guestLayout.guardHeads[i].setVisibility(View.VISIBLE);
                guestLayout.guardHeads[i].setOnClickListener(new ProfileGuestLayout$20$1(this, i));
            }
            // Hides the slots past the list size. For example, two guards leave slot 2 hidden, and
            // three or more hide nothing.
            for (int i = guestLayout.guardList.size();
                 i < 3; i++) {
                guestLayout.guardHeads[i].setVisibility(View.GONE);
            }

            guestLayout.guardLayout.setVisibility(View.VISIBLE);
            // Shows guardTotal, the number of entries from the server, not the number of avatars.
            guestLayout.guardCountText.setText("" + guestLayout.guardTotal);
            guestLayout.guardDivider.setVisibility(View.VISIBLE);
        }
    }
}
