package com.meltavex.mini.android.video.edit.music;

import android.view.View;

import com.meltavex.mini.android.friends.at.view.AdapterView;

/**
 * Forwards a tab list click to onTabSelected, which highlights the tab and notifies the tab click
 * listener.
 */
class VideoEditTitleBarTabLayout$1 implements AdapterView.OnItemClickListener {

    private VideoEditTitleBarTabLayout tabLayout;

    VideoEditTitleBarTabLayout$1(VideoEditTitleBarTabLayout tabLayout){
        this.tabLayout = tabLayout;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tabLayout.onTabSelected(position);
    }
}
