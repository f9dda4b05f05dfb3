/*
 * Positive button of the feed-shield dialog; it calls shieldFeed with the uid of the helper's
 * profileModel, read at click time.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.ui.RenrenConceptDialog$BinderOnClickListener;

class MenuHelper$14 implements RenrenConceptDialog$BinderOnClickListener {
    private MenuHelper owner;

    MenuHelper$14(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public final void onBinderClick() {
        owner.shieldFeed(owner.profileModel.uid);
    }
}
