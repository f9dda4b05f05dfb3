/*
 * Handles a tap on the profile entry of PageContentFragment by branching on the fragment's from
 * value. For 1 it opens the group list when the page shows the logged-in user's uid, and otherwise
 * opens the relation list tagged "guanzhu". For 2 it logs, opens the visitor page and clears the
 * visitor badge state. Any other from value does nothing.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.ProfileVisitorFragment;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class ProfileEntryClickListener implements View.OnClickListener {
    private PageContentFragment fragment;

    ProfileEntryClickListener(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.from == 1) {
            // Both from == 1 targets receive the page owner's uid through this bundle.
            Bundle bundle = new Bundle();
            bundle.putLong("uid", this.fragment.userId);
            if (this.fragment.userId == Variables.user_id) {
                OpLog.forKey("Hg").setAction("Aa").submit();
                this.fragment.activity.startFragment(MyGroupListFragment.class, bundle, null);
                return;
            } else {
                bundle.putString("from", "guanzhu");
                this.fragment.activity.startFragment(MyRelationListFragment.class, bundle, null);
                return;
            }
        }
        if (this.fragment.from == 2) {
            OpLog.forKey("Hf").setAction("Aa").submit();
            ProfileVisitorFragment.open(this.fragment.activity, this.fragment.profileModel, "metb");
            // After the visitor page opens, the badge is hidden, the first-visit flag is cleared
            // and the stored visitor state is overwritten with an empty head URL and zero counts.
            this.fragment.updateVisitorBadge(false);
            VisitorIncSyncUtil.setFirstVisitApp(false);
            PageContentFragment.saveVisitorState(this.fragment, false, false, true, "", 0, 0);
        }
    }
}
