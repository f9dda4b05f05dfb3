/*
 * Runnable that hides the overlay letter. LetterListViewListener reposts it through the fragment's
 * handler 500 ms after each shown letter, so it runs once the touches pause.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ExpandableFriendsListFragment$OverlayThread
        implements Runnable
{
    private ExpandableFriendsListFragment fragment;

    private ExpandableFriendsListFragment$OverlayThread(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    ExpandableFriendsListFragment$OverlayThread(ExpandableFriendsListFragment owner, byte unused)
    {
        this(owner);
    }

    @Override
    public void run()
    {
        if (fragment.overlayText != null)
            fragment.overlayText.setVisibility(View.GONE);
    }
}
