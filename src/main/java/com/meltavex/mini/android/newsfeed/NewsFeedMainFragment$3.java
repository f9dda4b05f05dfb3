/*
 * Click handler for the discover icon in the title bar centre: it submits an OpLog event, then
 * asks the host activity to start DiscoverRelationshipFragment with no arguments.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;

class NewsFeedMainFragment$3 implements View.OnClickListener {
    private NewsFeedMainFragment fragment;

    NewsFeedMainFragment$3(NewsFeedMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast requires mActivity, set in onCreateView, to be a BaseActivity.
     */
    @Override
    public void onClick(View v) {
        // 发现好友
        OpLog.forKey("Ar").withSubKey("Aa").submit();
        ((BaseActivity) fragment.mActivity).startFragment(DiscoverRelationshipFragment.class, null, null);
    }
}
