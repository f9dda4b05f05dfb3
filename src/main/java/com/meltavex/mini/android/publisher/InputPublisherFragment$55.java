/*
 * Runnable that, when the tag is not tagNoLogin and a user is logged in, resets the fragment's
 * user id to 0, shows the logged-in user's own name and avatar as the mass account and makes
 * pageListView visible. Otherwise it only hides pageListView.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.utils.Variables;
import android.view.View;

class InputPublisherFragment$55 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$55(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        // tag is dereferenced first, so it must be non-null here.
        if (!this.fragment.tag.equals(InputPublisherActivity.tagNoLogin) && InputPublisherFragment.isUserLoggedIn()) {
            InputPublisherFragment.resetUserId(this.fragment, 0L);
            this.fragment.showMassAccount(Variables.user_name, Variables.head_url);
            this.fragment.views.pageListView.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.views.pageListView.setVisibility(View.GONE);
    }
}
