/*
 * Key listener on the focusable loading view that lets the back key cancel a running load.
 */
package com.meltavex.mini.android.friends;

import android.view.KeyEvent;
import android.view.View;

import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.newnet.HttpManager;

class ExpandableFriendsListFragment$23 implements View.OnKeyListener
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$23(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean isConsumed = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK; every other key passes through unconsumed.
        if (keyCode != 4)
            return false;
        // Only while the progress bar shows is network work flagged as cancelled, the refresh UI
        // ended and the key consumed. Otherwise back falls through to normal handling.
        if (fragment.isProgressBarShowing())
        {
            HttpProviderWrapper.getInstance();
            isConsumed = true;
            HttpManager.setCancelled(true);
            fragment.onRefreshEnd();
        }
        return isConsumed;
    }
}
