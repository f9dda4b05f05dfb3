/*
 * Runs on the UI thread once a music-list page has arrived. It appends that page's items to the
 * fragment's shared list and gives the whole list to the adapter. It then ends the load-more state
 * and shows or hides the footer by comparing the loaded count with the server's total_count.
 */
package com.meltavex.mini.android.video.edit.music;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class VideoMusicFragment$1$1 implements Runnable {
    private VideoMusicFragment$1 responseHandler;
    private JsonObject jsonObject;

    VideoMusicFragment$1$1(VideoMusicFragment$1 responseHandler,
                           JsonObject jsonObject) {
        this.responseHandler = responseHandler;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        int totalCount = (int) jsonObject.getNum("total_count");
        JsonArray musicList = jsonObject.getJsonArray("music_list");
        VideoMusicItem.parseItems(responseHandler.fragment.musicItems, musicList, responseHandler.fragment.fragmentIndex);
        responseHandler.fragment.adapter.setData(responseHandler.fragment.musicItems);
        responseHandler.fragment.listView.notifyLoadMoreComplete();
        // With total_count 30, the footer hides once 30 items are loaded; at 20 loaded it stays,
        // so another page can be requested.
        if (responseHandler.fragment.adapter.getCount() >= totalCount) {
            responseHandler.fragment.listView.setHideFooter();
        } else {
            responseHandler.fragment.listView.setShowFooter();
        }
    }
}
