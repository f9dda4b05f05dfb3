/*
 * Runnable that applies an audience snapshot to the activity. It shows the formatted viewer count,
 * stores the raw count on the room info, and replaces both the activity's audience list and the
 * adapter's copy with the given audiences. The adapter is created and attached to the list view on
 * first use and reused afterwards.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.LiveRoomAudienceListAdapter;
import com.meltavex.mini.android.live.service.DataService;

import java.util.ArrayList;

class LiveRecorderActivity$3$1 implements Runnable {
    private long count;
    private ArrayList audiences;
    private LiveRecorderActivity$4 outer;

    LiveRecorderActivity$3$1(LiveRecorderActivity$4 outer, long j, ArrayList audiences) {
        this.outer = outer;
        this.count = j;
        this.audiences = audiences;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.activity.onlineCountText.setText("" + DataService.formatWan(this.count));
        this.outer.activity.liveRoomInfo.totalViewerCount = this.count;
        // Clearing before addAll replaces the contents instead of appending, so repeated snapshots
        // do not pile up.
        this.outer.activity.audienceList.clear();
        this.outer.activity.audienceList.addAll(this.audiences);
        if (this.outer.activity.audienceListAdapter != null) {
            this.outer.activity.audienceListAdapter.audienceList.clear();
            this.outer.activity.audienceListAdapter.audienceList.addAll(this.audiences);
            this.outer.activity.audienceListAdapter.notifyDataSetChanged();
            return;
        }
        // This runs only on the first update; the new adapter is filled and attached before
        // notifying.
        this.outer.activity.audienceListAdapter = new LiveRoomAudienceListAdapter(this.outer.activity);
        this.outer.activity.audienceListAdapter.audienceList.clear();
        this.outer.activity.audienceListAdapter.audienceList.addAll(this.audiences);
        this.outer.activity.audienceListView.setAdapter(this.outer.activity.audienceListAdapter);
        this.outer.activity.audienceListAdapter.notifyDataSetChanged();
    }
}
