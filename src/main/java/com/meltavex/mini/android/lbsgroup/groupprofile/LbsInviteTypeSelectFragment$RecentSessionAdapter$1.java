/*
 * Row click listener for one recent session. If the session's sid is already a group member, it
 * shows a toast and stops. Otherwise it asks for confirmation, then adds the session to the
 * fragment's selection and sends invites.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mobile.android.network.talk.db.module.Session;

class LbsInviteTypeSelectFragment$RecentSessionAdapter$1 implements View.OnClickListener {
    final Session session;
    final LbsInviteTypeSelectFragment$RecentSessionAdapter adapter;

    LbsInviteTypeSelectFragment$RecentSessionAdapter$1(
            LbsInviteTypeSelectFragment$RecentSessionAdapter recentSessionAdapter,
            Session session) {
        this.adapter = recentSessionAdapter;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        // sid must be a numeric string; it is parsed to a long because memberIds holds the member
        // user ids as Long values.
        if (this.adapter.fragment.memberIds.contains(Long.parseLong(this.session.sid))) {
            Toast.makeText(this.adapter.fragment.getBaseActivity(), R.string.invite_members_already_included, Toast.LENGTH_SHORT).show();
        } else {
            // Only the positive button acts; the negative button is given an empty listener.
            new RenrenConceptDialog$Builder(this.adapter.fragment.getBaseActivity()).setTitle(R.string.public_accounts_invite_confirm).setPositiveButton(R.string.network_error_positive_button_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The session joins the fragment's shared selectedSessions, and sendInvites
                    // then sends to every entry in that list.
                    adapter.fragment.selectedSessions.add(session);
                    adapter.fragment.sendInvites();
                }
            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).create().show();
        }
    }
}
