/*
 * Asks for confirmation before deleting the item. onContentReady registers this listener as the
 * delete action whenever the item's canDelete flag is set. The message comes from
 * NewsfeedEvent.getDeleteConfirmText, and the confirm button runs ProfileSharePhoto$4$1. The
 * cancel button is given a null listener.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class ProfileSharePhoto$4 implements View.OnClickListener {
    /**
     * Left package-visible and final because the nested confirm handler reaches the event through
     * this field.
     */
    final ProfileSharePhoto photo;

    ProfileSharePhoto$4(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity()).setMessage(NewsfeedEvent.getDeleteConfirmText(this.photo.mItem)).setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.delete_confirm), new ProfileSharePhoto$4$1(this)).setNegativeButton(RenrenApplication.getContext().getResources().getString(R.string.cancel), null).create().show();
    }
}
