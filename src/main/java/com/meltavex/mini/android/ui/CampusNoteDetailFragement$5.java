/*
 * Click handler on the note detail screen that opens a page for the post's owner. It does nothing
 * while checkPostLoaded returns false. A flagged post opens AnonymousDataFragment with the owner's
 * real id. Otherwise, when that id equals the signed-in Variables.user_id, UserFragment opens with
 * the stored id and name, and any other owner opens UserGroupsFragmentMini with the owner's real
 * id and name.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.utils.Variables;

class CampusNoteDetailFragement$5 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$5(CampusNoteDetailFragement fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.fragment.checkPostLoaded()) {
            if (this.fragment.isFlagged) {
                AnonymousDataFragment.start(this.fragment.getBaseActivity(), this.fragment.postItem.getOwnerRealId());
            } else {
                if (Variables.user_id == this.fragment.postItem.getOwnerRealId()) {
                    UserFragment.show(this.fragment.getBaseActivity(), Variables.user_id, Variables.user_name);
                } else {
                    UserGroupsFragmentMini.start(this.fragment.getBaseActivity(), this.fragment.postItem.getOwnerRealId(), this.fragment.postItem.getOwnerRealName(), null);
                }
            }
        }
    }
}
