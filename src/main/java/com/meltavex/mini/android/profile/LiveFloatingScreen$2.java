/*
 * Click handler that turns off the overlay-permission prompt setting, resets the shared live
 * floating screen id to 0, and dismisses the dialog the stored builder creates.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Variables;

class LiveFloatingScreen$2 implements View.OnClickListener {
    private LiveFloatingScreen screen;
    private RenrenConceptDialog$Builder dialogBuilder;

    LiveFloatingScreen$2(LiveFloatingScreen screen, RenrenConceptDialog$Builder builder) {
        this.dialogBuilder = builder;
    }

    @Override
    public void onClick ( View v ) {
        SettingManager.getInstance ().setShowOverlayPermissionDialog ( false );
        // The field is static, so code elsewhere that reads it sees 0 after this click.
        Variables.liveFloatingScreenId = 0;
        dialogBuilder.create ().dismiss ( );
    }
}
