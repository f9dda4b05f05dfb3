/*
 * Network callback for the tag list. On success it marks the tags as loaded and turns each entry
 * of "tagInfoList" into a LiveRoomTag appended to the activity's tagList. It then posts
 * LivePreRoomActivity$4$1 to the UI thread to build the tag views. On error it runs the base
 * handling and posts LivePreRoomActivity$4$2, which clears the loaded flag again.
 */
package com.meltavex.mini.android.live.preview;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePreRoomActivity$4 extends INetResponseWrapper {
    final LivePreRoomActivity activity;

    LivePreRoomActivity$4(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject object) {
        // The flag is set before parsing, so it is already true even when "tagInfoList" is missing
        // and no tags are added.
        this.activity.tagsLoaded.set(true);
        JsonArray tagArray = object.getJsonArray("tagInfoList");
        if (tagArray != null) {
            for (int i = 0; i < tagArray.size(); ++i) {
                LivePreRoomActivity$LiveRoomTag tag = new LivePreRoomActivity$LiveRoomTag(this.activity, (byte) 0);
                JsonObject tagObject = (JsonObject) tagArray.get(i);
                // The numeric id is narrowed to int by a cast, and the state of each new tag
                // starts at 0, the unselected value that TagClickListener checks.
                tag.id = (int) tagObject.getNum("id");
                tag.title = tagObject.getString("title");
                tag.state = 0;
                this.activity.tagList.add(tag);
            }
        }

        // View building is posted to the UI thread even when no tags were parsed; with an empty
        // list the runnable adds nothing.
        this.activity.runOnUiThread(new LivePreRoomActivity$4$1(this));
    }

    @Override
    public final void onErrorResponse(INetRequest request, JsonValue value) {
        super.onErrorResponse(request, value);
        this.activity.runOnUiThread(new LivePreRoomActivity$4$2(this));
    }
}
