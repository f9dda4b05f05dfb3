/*
 * Click handler of the shared-friends header, which is added only for another user's list; it
 * opens the shared friends grid for mUserId.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.profile.SharedFriendsGridFragment;

class ExpandableFriendsListFragment$4 implements View.OnClickListener
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$4(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onClick(View view)
    {
        SharedFriendsGridFragment.start(fragment.activity, fragment.mUserId);
    }
}
