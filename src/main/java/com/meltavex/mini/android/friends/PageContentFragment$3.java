/*
 * Starts the search flow from the page's search bar. The title bar is first marked for restore;
 * then a hint text is set for the page type, and the title bar is hidden with a mode value that
 * differs per type. Page type 0 hands over pageList, 1 also logs, and 2 opens a result view for
 * userId with a hint chosen by isSelf.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;
import com.meltavex.mini.android.statisticsLog.OpLog;

class SearchClickListener implements View.OnClickListener {
    private PageContentFragment fragment;

    SearchClickListener(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This runs before the switch, so even an unknown page type sets the restore mark while no
        // search opens.
        PageContentFragment.markTitleBarRestore(this.fragment, true);
        switch (this.fragment.pageType) {
            case 0:
                SearchFriendManager.getInstance().setSearchHintText(this.fragment.getResources().getString(2131756906));
                // Only page type 0 passes its own pageList to the animation; the others pass null.
                SearchFriendAnimationUtil.hideTitleBarAndShowList(this.fragment.activity, this.fragment.view, this.fragment.titleBar, 3, this.fragment.pageList);
                return;
            case 1:
                OpLog.forKey("Hf").setAction("Ab").setSubAction("Aa").submit();
                SearchFriendManager.getInstance().setSearchHintText(this.fragment.getResources().getString(2131756897));
                SearchFriendAnimationUtil.hideTitleBarAndShowList(this.fragment.activity, this.fragment.view, this.fragment.titleBar, 8, null);
                return;
            case 2:
                // Page type 2 uses a different hint for the logged-in user's own page than for
                // someone else's.
                if (this.fragment.isSelf) {
                    SearchFriendManager.getInstance().setSearchHintText(this.fragment.getResources().getString(2131755680));
                } else {
                    SearchFriendManager.getInstance().setSearchHintText(this.fragment.getResources().getString(2131756896));
                }
                // Unlike the other two types, this path opens a result view and passes the page
                // owner's userId.
                SearchFriendAnimationUtil.hideTitleBarAndOpenResult(this.fragment.activity, this.fragment.view, this.fragment.titleBar, 12, null, this.fragment.userId, null);
                return;
            default:
                return;
        }
    }
}
