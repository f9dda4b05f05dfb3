/*
 * Click handler that asks before deleting the item. It shows a dialog holding the event's
 * delete-confirm text, whose positive button runs ProfileShareLink$5$1 and whose negative button
 * has no listener.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class ProfileShareLink$5 implements View.OnClickListener {
    ProfileShareLink$5(ProfileShareLink link) {
      this.link = link;
    }

    @Override
    public void onClick(View v) {
    // The dialog is built on the current activity, not the root one, and nothing is deleted unless
    // the positive button is pressed.
    new RenrenConceptDialog$Builder(VarComponent.getCurrentActivity())
    .setMessage(NewsfeedEvent.getDeleteConfirmText(this.link.mItem))
    .setPositiveButton(RenrenApplication
            .getContext()
            .getResources()
            .getString(2131755662),
            new ProfileShareLink$5$1(this))
                    .setNegativeButton(RenrenApplication
                            .getContext()
                            .getResources()
                            .getString(2131755650),
                            null).create().show();
    }

    final ProfileShareLink link;
}
