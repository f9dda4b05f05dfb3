/*
 * Item click listener that passes the audienceList entry at the clicked position to
 * handleAudienceClick, so the list must keep the same order as the displayed items.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.friends.at.view.AdapterView;

class BaseLiveRoomFragment$80 implements AdapterView.OnItemClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$80(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        this.fragment.handleAudienceClick(this.fragment.audienceList.get(i));
    }
}
