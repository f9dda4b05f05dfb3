/*
 * Touch listener of the loading view. Returning true consumes every touch, so the views under the
 * loading view get none while it shows.
 */
package com.meltavex.mini.android.friends;

import android.view.MotionEvent;
import android.view.View;

class ExpandableFriendsListFragment$22 implements View.OnTouchListener
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$22(ExpandableFriendsListFragment owner)
    {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }
}
