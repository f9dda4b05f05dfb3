/*
 * Menu click handler that dismisses the popup and shows the fragment's options dialog, then
 * commits an op-log entry with key Bf and action Ab.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class NearbyUsersFragment$16 implements View.OnClickListener {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$16(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void onClick(View view) {
        RenrenConceptDialog dialog;
        this.fragment.popupWindow.dismiss();
        // On the first click the dialog is built from menuItems and menuItemClickListener, with
        // the title hidden, choice mode 1 and menuIndex checked. Later clicks show the cached
        // dialog without resetting it.
        if (this.fragment.dialog == null) {
            this.fragment.dialog = new RenrenConceptDialog$Builder(this.fragment.getHostActivity()).setItems(this.fragment.menuItems, this.fragment.menuItemClickListener, null).create();
            dialog = this.fragment.dialog.setTitleVisible(false).setChoiceMode(1).setCheckedItem(this.fragment.menuIndex);
        } else {
            dialog = this.fragment.dialog;
        }
        dialog.show();
        OpLog.forKey("Bf").setAction("Ab").commit();
    }
}
