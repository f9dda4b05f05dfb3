package com.meltavex.mini.android.desktop;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

/**
 * Handles the OK button of the new-user gift dialog: it dismisses the dialog, then requests
 * stardust for the dialog's room.
 */
class NewDesktopActivity$22$1$1 implements View.OnClickListener {
    private NewDesktopActivity$22$1 dialog;

    NewDesktopActivity$22$1$1(NewDesktopActivity$22$1 newDesktopActivityDialog) {
        this.dialog = newDesktopActivityDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The roomId is -1 when the broadcast that opened the dialog carried no roomId extra; it
        // is passed on unchanged.
        ServiceProvider.giveStarDustToUsers(false, this.dialog.roomId, new NewDesktopActivity$22$1$1$1(this));
    }
}
