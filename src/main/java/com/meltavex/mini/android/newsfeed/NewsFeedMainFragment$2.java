/*
 * Long-press handler for the same publisher icon; it forwards the gesture to
 * NewDesktopActivity.onPublisherLongClick when the fragment sits in that activity.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

class NewsFeedMainFragment$2 implements View.OnLongClickListener {
    private NewsFeedMainFragment fragment;

    NewsFeedMainFragment$2(NewsFeedMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (fragment.getActivity() instanceof NewDesktopActivity) {
            NewDesktopActivity desktop = (NewDesktopActivity) fragment.getActivity();
            desktop.onPublisherLongClick();
        }
        // Returning false reports the long press as unconsumed, so Android may still deliver the
        // normal click when the finger lifts.
        return false;
    }
}
