/*
 * Pager adapter that serves the pages held in the owning fragment's mFragments list, so the page
 * count and page order follow that list exactly.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

class NewsFeedMainFragment$5 extends RRFragmentAdapter {
    private NewsFeedMainFragment fragment;

    NewsFeedMainFragment$5(NewsFeedMainFragment fragment, BaseActivity baseActivity, NewsfeedContentFragment$NewsFeedFragmentListener newsFeedFragmentListener, View view) {
        super(baseActivity, null, null);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.mFragments.size();
    }

    @Override
    public BaseFragment createFragment(int position) {
        // Each page has its own title bar switched off before it is handed out. The list instance
        // itself is returned, so repeated calls for one position yield the same fragment, and a
        // position past the end throws.
        fragment.mFragments.get(position).showTitleBar= false;
        return fragment.mFragments.get(position);
    }

}
