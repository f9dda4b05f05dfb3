/*
 * Handles a tap on the page header by branching on the fragment's from value. For 1 it logs and
 * opens MySocialFragment through the fragment's activity field. Any other value logs under a
 * different key and opens NewFriendsFragment through getBaseActivity().
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class PageHeaderClickListener implements View.OnClickListener {
    private PageContentFragment fragment;

    PageHeaderClickListener(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.from == 1) {
            OpLog.forKey("Hg").setAction("Ab").submit();
            this.fragment.activity.startFragment(MySocialFragment.class, null, null);
        } else {
            OpLog.forKey("Ha").setAction("Ab").submit();
            this.fragment.getBaseActivity().startFragment(NewFriendsFragment.class, null, null);
        }
    }
}
