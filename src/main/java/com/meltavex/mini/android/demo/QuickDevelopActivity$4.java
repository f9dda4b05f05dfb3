/*
 * Parses a hot live room list response into at most four LiveDataItem entries, skipping any room
 * whose id is 1. It then posts the list to the UI thread, where the stop-push dialog is shown.
 */
package com.meltavex.mini.android.demo;

import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

class QuickDevelopActivity$4 extends
        INetResponseWrapperForLive
{

    final QuickDevelopActivity activity;

    QuickDevelopActivity$4(QuickDevelopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JsonObject jsonObj)
    {
        JsonArray array = jsonObj.getJsonArray("live_room_info_list");
        final List liveDataItems = new ArrayList();
        // A missing or empty array still posts an empty list, so the dialog step runs either way.
        if (array != null && array.size() > 0)
        {
            for (int i = 0; i < array.size(); i++)
            {
                JsonObject object = (JsonObject)array.get(i);
                // The loop visits every element but adds rooms only until four are kept. For
                // example, room ids 1, 5, 6, 7, 8, 9 give a list of 5, 6, 7, 8.
                if (object.getNum("live_room_id") != 1L && liveDataItems.size() < 4)
                {
                    LiveDataItem item = LiveDataItem.parse(object);
                    liveDataItems.add(item);
                }
            }
        }
        activity.runOnUiThread(new QuickDevelopActivity$4$1(this, liveDataItems));

    }
}
