/*
 * Runnable that renders the knight row on the application handler. With a non-empty knightList it
 * inflates the knight section once, loads up to three avatars with profile-opening clicks, hides
 * the unused slots and shows knightTotal.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileGuestLayout$21
        implements Runnable {
    final ProfileGuestLayout guestLayout;

    ProfileGuestLayout$21(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void run() {
        if (guestLayout.knightList.size() > 0) {
            // Called once before the loop. A repeat run finds no stub and keeps the cached views.
            guestLayout.initKnightViews();
            for (int i = 0;
                 (i < guestLayout.knightList.size()) && (i < 3); i++) {
                guestLayout.loadKnightHead(i);
                guestLayout.knightHeads[i].setVisibility(View.VISIBLE);
                guestLayout.knightHeads[i].setOnClickListener(new ProfileGuestLayout$21$1(this, i));
            }
            // Hides the slots from the list size up to 3. For example, one knight hides slots 1
            // and 2.
            for (int i = guestLayout.knightList.size();
                 i < 3; i++) {
                guestLayout.knightHeads[i].setVisibility(View.GONE);
            }

            guestLayout.knightLayout.setVisibility(View.VISIBLE);
            // knightTotal is the server's entry count, which can exceed the three avatars shown.
            guestLayout.knightCountText.setText("" + guestLayout.knightTotal);
            guestLayout.knightDivider.setVisibility(View.VISIBLE);
        }
    }
}
