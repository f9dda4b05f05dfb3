/*
 * Handles taps on the relation button. It asks RelationUtils to change the relation with the
 * feed's author. The result comes back through the fragment's relationCallback, which then updates
 * the button.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;

class RelationMenuClickListener implements View.OnClickListener {
    private NewsfeedRelationUiUpdate uiUpdate;

    RelationMenuClickListener(NewsfeedRelationUiUpdate newsfeedRelationUiUpdate) {
        this.uiUpdate = newsfeedRelationUiUpdate;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The last argument is a fixed source tag passed to the relation change. The true flag is
        // passed through as is.
        RelationUtils.changeRelation(this.uiUpdate.callback.fragment.getBaseActivity(), this.uiUpdate.callback.fragment.mUserId, true, this.uiUpdate.callback.fragment.relationCallback, "3G_ANDROID_DISCCONTENT_TERMINALMENU");
    }
}
