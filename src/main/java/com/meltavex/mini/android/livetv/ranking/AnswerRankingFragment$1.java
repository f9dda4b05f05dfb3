/*
 * Feeds the tab pager of AnswerRankingFragment: the page count and each page fragment come
 * straight from that fragment's fragments list, so the list must be filled before this adapter is
 * set on the pager.
 */
package com.meltavex.mini.android.livetv.ranking;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

/**
 * viewPager 适配器
 */
class AnswerRankingFragment$1 extends RRFragmentAdapter {

    private AnswerRankingFragment fragment;

    AnswerRankingFragment$1(AnswerRankingFragment fragment, BaseActivity activity, NewsfeedContentFragment$NewsFeedFragmentListener newsFeedFragmentListener, View headView) {
        super(activity, null, null);
        this.fragment = fragment;
    }

    @Override
    public final BaseFragment createFragment(final int pos) {
        // pos must be below getCount(), or the list lookup throws IndexOutOfBoundsException.
        return fragment.fragments.get(pos);
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }
};
