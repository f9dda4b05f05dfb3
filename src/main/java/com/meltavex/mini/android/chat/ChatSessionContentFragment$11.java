/*
 * Handles the menu entry that logs the click and opens the relationship discovery fragment with no
 * arguments. It then dismisses the menu popup straight away, unlike the delayed dismissal of the
 * other entry.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ChatSessionContentFragment$11 implements View.OnClickListener {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$11(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OpLog.forKey("Ga").withAction("Aa").commit();
        this.fragment.getBaseActivity().startFragment(DiscoverRelationshipFragment.class, null, null);
        this.fragment.menuPopup.dismiss();
    }
}
