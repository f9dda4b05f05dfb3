/*
 * Response handler for the general profile feed. The JSON key of the list depends on mType, and
 * the array is parsed together with an optional head-frame URL. Completion, including page count
 * and the append, is posted to the application handler as a $11$1 runnable, and the title is
 * refreshed after every response.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class ProfileSubFragment$11 implements INetResponse {
    final ProfileSubFragment fragment;

    ProfileSubFragment$11(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            ArrayList parseNewsfeedEvents;
            JsonArray feedArray = jsonObject.getJsonArray(ProfileSubFragment.getTypeListName(this.fragment.mType));
            if (this.fragment.refreshing.get()) {
                // The clear is posted to the same handler ahead of the completion runnable, so it
                // runs before the new events are appended; the seen-id set is cleared at once.
                RenrenApplication.getApplicationHandler().post(() -> this.fragment.feedEvents.clear());
                this.fragment.seenFeedIds.clear();
            }
            // A missing headFrameUrl becomes an empty string.
            String string = jsonObject.containsKey("headFrameUrl") ? jsonObject.getString("headFrameUrl") : "";
            parseNewsfeedEvents = this.fragment.parseNewsfeedEvents(feedArray, string);
            RenrenApplication.getApplicationHandler().post(new ProfileSubFragment$11$1(this, jsonObject, parseNewsfeedEvents));
        }
        this.fragment.refreshTitle();
    }
}
