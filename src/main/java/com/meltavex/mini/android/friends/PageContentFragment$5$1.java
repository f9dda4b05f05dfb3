/*
 * Runs on the UI thread after a publisher reply. It refreshes the tab title with false and, when
 * the fragment's userId equals Variables.user_id, stores publisherCount through
 * VisitorIncSyncUtil.setGuanzhuNum.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.utils.Variables;

class PageContentFragment$5$1 implements Runnable {

    private PageContentFragment$5 owner;

    PageContentFragment$5$1(PageContentFragment$5 response) {
        this.owner = response;
    }


    @Override
    public void run() {
        if (this.owner.fragment.focusAndFansFragment != null) {
            this.owner.fragment.focusAndFansFragment.updateTabTitle(false);
        }
        if (this.owner.fragment.userId == Variables.user_id) {
            VisitorIncSyncUtil.setGuanzhuNum(this.owner.fragment.publisherCount);
        }
    }
}
