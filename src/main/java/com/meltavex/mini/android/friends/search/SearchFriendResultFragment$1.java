/*
 * Handles clicks on the empty-view button, and acts only when searchMode is 4. In that case it
 * opens the group-creation screen with no arguments, applies the default activity transition, and
 * schedules this result activity to finish 500 ms later through the application handler. Every
 * other mode returns at once.
 */
package com.meltavex.mini.android.friends.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

class SearchFriendResultFragment$1 implements View.OnClickListener {
    final SearchFriendResultFragment fragment;

    SearchFriendResultFragment$1(SearchFriendResultFragment searchFriendResultFragment) {
        this.fragment = searchFriendResultFragment;
    }

    @Override
    public void onClick(View v) {
        switch (this.fragment.searchMode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            default:
                return;
            // only the group search offers creating a new group
            case 4:
                LbsGroupCreateFragment.launch((Context) this.fragment.activity, (Bundle) null);
                // Finishing is deferred rather than done here, so the new screen is launched and
                // the transition applied before this activity goes away.
                RenrenApplication.getApplicationHandler().postDelayed(new SearchFriendResultFragment$1$1(this), 500L);
                AnimationManager.applyTransition(this.fragment.activity, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
                return;
        }
    }
}
