/*
 * Click handler that behaves like ProfileShareLink$5: it shows a delete confirmation for the item
 * and deletes only through ProfileShareLink$6$1 when the positive button is pressed.
 * ProfileShareLink hands it out from getHeaderListener and caches one instance there.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class ProfileShareLink$6 implements View.OnClickListener {
    ProfileShareLink$6(ProfileShareLink link) {
        super();
      this.link = link;
    }

    @Override
    public void onClick(View v) {
    // The negative button gets a null listener, so it runs no handler of its own.
    new RenrenConceptDialog$Builder(VarComponent.getCurrentActivity())
    .setMessage(
            NewsfeedEvent.getDeleteConfirmText(this.link.mItem))
                    .setPositiveButton(
                            RenrenApplication
                                    .getContext()
                                    .getResources()
                                    .getString(
                                            2131755662),
                            new ProfileShareLink$6$1(this))
                    .setNegativeButton(
                            RenrenApplication
                                    .getContext()
                                    .getResources()
                                    .getString(
                                            2131755650),
                            null).create().show();

    }

    /**
     * Set once in the constructor and read by the positive-button handler to reach the item.
     */
    final ProfileShareLink link;
}
