package com.meltavex.mini.android.loginB.register.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.loginB.register.data.StarItem;
import com.meltavex.mini.android.loginB.register.data.StarItem$LiveInfo;

/**
 * Star rows of the live anchors tag: besides the star, the title and viewers of its live show (or
 * of its replay when it is not on air).
 */
public class LiveStarListAdapter extends StarListAdapter {

    public LiveStarListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindLiveInfo(TextView liveInfo, StarItem star) {
        StarItem$LiveInfo info = star.liveInfo != null ? star.liveInfo : star.replayInfo;
        if (info == null) {
            liveInfo.setVisibility(View.GONE);
            return;
        }
        liveInfo.setVisibility(View.VISIBLE);
        liveInfo.setText((info == star.liveInfo ? "直播中：" : "回放：") + (info.title == null ? "" : info.title)
                + "  " + info.viewerCount + "人看过");
    }
}
