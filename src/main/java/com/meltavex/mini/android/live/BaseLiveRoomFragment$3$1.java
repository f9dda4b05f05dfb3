/*
 * Applies a freshly fetched audience list on the UI thread. It shows the formatted viewer count
 * and copies viewCount into roomInfo. It then replaces the contents of both the fragment's
 * audienceList and the adapter's list with the new entries.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.service.DataService;

import java.util.ArrayList;

class BaseLiveRoomFragment$3$1 implements Runnable {
    private BaseLiveRoomFragment$3 owner;
    private ArrayList list;

    BaseLiveRoomFragment$3$1(BaseLiveRoomFragment$3 owner, ArrayList arrayList) {
        this.owner = owner;
        this.list = arrayList;
    }

    @Override
    public void run() {
        // roomInfo is checked again because this runs later than the response handler that posted
        // it.
        if (this.owner.fragment.roomInfo != null) {
            this.owner.fragment.onlineCountText.setText(new StringBuilder().append(DataService.formatYi(this.owner.fragment.viewCount)).toString());
            this.owner.fragment.roomInfo.totalViewerCount = this.owner.fragment.viewCount;
            this.owner.fragment.audienceList.clear();
            this.owner.fragment.audienceList.addAll(this.list);
            if (this.owner.fragment.audienceListAdapter != null) {
                this.owner.fragment.audienceListAdapter.audienceList.clear();
                this.owner.fragment.audienceListAdapter.audienceList.addAll(this.list);
            } else {
                this.owner.fragment.audienceListAdapter = new LiveRoomAudienceListAdapter(this.owner.fragment.liveActivity);
                this.owner.fragment.audienceListAdapter.audienceList.addAll(this.list);
                this.owner.fragment.giftListView2.setAdapter(this.owner.fragment.audienceListAdapter);
            }
            this.owner.fragment.audienceListAdapter.notifyDataSetChanged();
        }
    }
}
