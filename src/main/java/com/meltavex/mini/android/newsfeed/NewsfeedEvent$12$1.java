/*
 * Confirm-button binder for the block dialog built in NewsfeedEvent$12. A click calls
 * NewsfeedEvent.blockUser with the parent's event and its captured user id.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.ui.RenrenConceptDialog$BinderOnClickListener;

class NewsfeedEvent$12$1 implements RenrenConceptDialog$BinderOnClickListener {
    private NewsfeedEvent$12 parent;

    NewsfeedEvent$12$1(final NewsfeedEvent$12 parent) {
        this.parent = parent;
    }

    @Override
    public final void onBinderClick() {
        NewsfeedEvent.blockUser(this.parent.newsfeedEvent, this.parent.userId);
    }
}
