/*
 * Handles a tap on the search entry by marking a search animation as pending, setting the shared
 * search hint text, and animating the title bar away over the fragment's stored container.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;

class PageDiscoveryFragment$1 implements View.OnClickListener {
    private PageDiscoveryFragment fragment;

    PageDiscoveryFragment$1(PageDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // onResume reads and clears this flag, hiding the title bar again when the fragment comes
        // back into view.
        fragment.pendingSearchAnimation = true;
        SearchFriendManager.getInstance().setSearchHintText(
                fragment.getResources().getString(R.string.people_search_bar_hint_text));
        SearchFriendAnimationUtil.hideTitleBarAndShowList(fragment.activity, fragment.view, fragment.containerView3,
                3, null);
    }
}
