package com.meltavex.mini.android.video.edit.music;

import android.view.View;

import com.meltavex.mini.android.friends.at.view.AdapterView;

/**
 * Forwards a tab list click to selectTab, which highlights the tab and notifies the tab click
 * listener.
 */
class VideoEditTitleBarTabLayout$1 implements AdapterView.OnItemClickListener {

    private VideoEditTitleBarTabLayout tabLayout;

    VideoEditTitleBarTabLayout$1(VideoEditTitleBarTabLayout tabLayout){
        this.tabLayout = tabLayout;
    }
    @Override
    public final void onItemClick(View view, int position) {
        tabLayout.selectTab(position);
    }
}
