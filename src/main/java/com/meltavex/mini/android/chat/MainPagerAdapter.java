package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

class MainPagerAdapter extends RRFragmentAdapter {
    private MessageChatMainFragment fragment;

    MainPagerAdapter(MessageChatMainFragment messageChatMainFragment, BaseActivity baseActivity, NewsfeedContentFragment$NewsFeedFragmentListener newsFragmentListener, View view) {
        super(baseActivity, null, null);
        this.fragment = messageChatMainFragment;
    }

    @Override
    public final BaseFragment createFragment(int i) {
        this.fragment.mFragments.get(i).showTitleBar = false;
        return this.fragment.mFragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragment.mFragments.size();
    }
}
