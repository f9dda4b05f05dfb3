/*
 * Applies a fetched audience snapshot on the UI thread. It shows the viewer count as formatted by
 * DataService.formatWan, stores the count on liveRoomInfo, and replaces the activity's
 * audienceList with the fetched users. The adapter keeps its own list, which gets the same users.
 * The adapter is created and attached to audienceListView on first use, and it is notified in both
 * branches.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.LiveRoomAudienceListAdapter;
import com.meltavex.mini.android.live.service.DataService;

import java.util.ArrayList;

class LiveRecorderActivity$4$1 implements Runnable {
    private long viewCount;
    private LiveRecorderActivity$4 response;
    private ArrayList userList;

    LiveRecorderActivity$4$1(LiveRecorderActivity$4 outerResponse, long j, ArrayList arrayList) {
        this.response = outerResponse;
        this.viewCount = j;
        this.userList = arrayList;
    }

    @Override
    public void run() {
        this.response.activity.onlineCountText.setText("" + DataService.formatWan(this.viewCount));
        this.response.activity.liveRoomInfo.totalViewerCount = this.viewCount;
        this.response.activity.audienceList.clear();
        this.response.activity.audienceList.addAll(this.userList);
        // Both lists are cleared before addAll, so an empty fetch shows an empty list rather than
        // leaving old rows.
        if (this.response.activity.audienceListAdapter != null) {
            this.response.activity.audienceListAdapter.audienceList.clear();
            this.response.activity.audienceListAdapter.audienceList.addAll(this.userList);
        } else {
            this.response.activity.audienceListAdapter = new LiveRoomAudienceListAdapter(this.response.activity);
            this.response.activity.audienceListAdapter.audienceList.clear();
            this.response.activity.audienceListAdapter.audienceList.addAll(this.userList);
            this.response.activity.audienceListView.setAdapter(this.response.activity.audienceListAdapter);
        }
        this.response.activity.audienceListAdapter.notifyDataSetChanged();
    }
}
