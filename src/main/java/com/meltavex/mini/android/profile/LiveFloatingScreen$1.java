/*
 * Click handler that turns off the overlay-permission prompt setting and opens the system screen
 * for granting this app permission to draw over other apps, expecting a result under
 * LiveFloatingScreen's request code.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class LiveFloatingScreen$1 implements View.OnClickListener {
    private LiveFloatingScreen screen;

     LiveFloatingScreen$1(LiveFloatingScreen screen) {
         this.screen = screen;
     }

    @Override
    public void onClick ( View v ) {
        SettingManager.getInstance ().setShowOverlayPermissionDialog ( false );
        // The package URI limits the settings screen to this app's own entry.
        Intent intent = new Intent ( Settings.ACTION_MANAGE_OVERLAY_PERMISSION ,
                Uri.parse ( "package:" + screen.activity.getPackageName ( ) ) );
        screen.activity.startActivityForResult ( intent , LiveFloatingScreen.OVERLAY_PERMISSION_REQ_CODE );
    }
}
