/*
 * Click handler for the add-friend title bar button. createLeftView creates the button only for
 * the own list, and the handler opens AddFriendFragment with no arguments.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ExpandableFriendsListFragment$20 implements View.OnClickListener
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$20(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getBaseActivity().startFragment(AddFriendFragment.class, null, null);
    }
}
