package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.LiveRoomAudienceListAdapter;
import com.meltavex.mini.android.live.service.DataService;

import java.util.ArrayList;

/**
 * Applies an audience count and list captured when this was built. It runs on the UI thread
 * because it updates the title and the adapter.
 */
class LiveRecorderActivity$3$1 implements Runnable {
    private long count;
    private ArrayList audiences;
    private LiveRecorderActivity$3 outer;

    LiveRecorderActivity$3$1(LiveRecorderActivity$3 liveRecorderActivity$3, long j, ArrayList arrayList) {
        this.outer = liveRecorderActivity$3;
        this.count = j;
        this.audiences = arrayList;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.outerActivity.roomTitleText.setText("" + DataService.formatNumber(this.count));
        this.outer.outerActivity.liveRoomInfo.audienceCount = this.count;
        // audienceModels and the adapter's dataList are refilled separately from the same captured
        // list.
        this.outer.outerActivity.audienceList.clear();
        this.outer.outerActivity.audienceList.addAll(this.audiences);
        if (this.outer.outerActivity.audienceListAdapter != null) {
            this.outer.outerActivity.audienceListAdapter.dataList.clear();
            this.outer.outerActivity.audienceListAdapter.dataList.addAll(this.audiences);
            this.outer.outerActivity.audienceListAdapter.notifyDataSetChanged();
            return;
        }
        // The first call creates and attaches the adapter. Later calls take the branch above and
        // only refill and notify.
        this.outer.outerActivity.audienceListAdapter = new LiveRoomAudienceListAdapter(this.outer.outerActivity);
        this.outer.outerActivity.audienceListAdapter.dataList.clear();
        this.outer.outerActivity.audienceListAdapter.dataList.addAll(this.audiences);
        this.outer.outerActivity.audienceList.setAdapter(this.outer.outerActivity.audienceListAdapter);
        this.outer.outerActivity.audienceListAdapter.notifyDataSetChanged();
    }
}
