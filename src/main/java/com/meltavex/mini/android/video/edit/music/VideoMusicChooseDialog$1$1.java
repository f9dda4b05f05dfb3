/*
 * Runs on the UI thread to rebuild the dialog's list of music types from a successful server
 * response, then calls setupFragments. The list is cleared first, so a repeated response replaces
 * the old types instead of appending duplicates.
 */
package com.meltavex.mini.android.video.edit.music;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class VideoMusicChooseDialog$1$1 implements Runnable {
    private JsonObject jsonResponse;
    private VideoMusicChooseDialog$1 listener;

    VideoMusicChooseDialog$1$1(VideoMusicChooseDialog$1 listener, JsonObject jsonResponse){
        this.listener = listener;
        this.jsonResponse= jsonResponse;
    }
    @Override
    public void run() {
        listener.dialog.musicTypes.clear();
        // The loop is bounded by totalCount from the response, not by the length of musicTypeList,
        // so the two must agree.
        int totalCount = (int) jsonResponse.getNum("totalCount");
        JsonArray musicTypeList = jsonResponse.getJsonArray("musicTypeList");
        for (int i = 0; i < totalCount; i++) {
            JsonObject jo = (JsonObject) musicTypeList.get(i);
            int typeID = (int) jo.getNum("id");
            String typeName = jo.getString("name");
            VideoMusicType vmt = new VideoMusicType(typeID, typeName);
            listener.dialog.musicTypes.add(vmt);

        }
        // Fragments are built only after musicTypes holds every parsed type.
        listener.dialog.setupFragments();
    }
}
