/*
 * Runs on the application handler with a successful head-url response: reads head_url from
 * user_urls of each url_list entry, keeping the last, and loads it into the waiting image view; an
 * absent or empty list leads to loading an empty url.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class RewardUtils$1$1 implements Runnable {
    private RewardUtils$1 outer;
    private JsonObject json;

    RewardUtils$1$1(RewardUtils$1 response, JsonObject jsonObject) {
        outer = response;
        json = jsonObject;
    }

    @Override
    public void run() {
        JsonArray urlListArray = json.getJsonArray("url_list");
        String headUrl = "";
        if (urlListArray != null && urlListArray.size() > 0) {
            int size = urlListArray.size();
            // the last entry's head url wins
            for (int i = 0; i < size; i++) {
                headUrl = ((JsonObject) urlListArray.get(i)).getJsonObject("user_urls").getString("head_url");
            }
        }
        RewardUtils.loadImage(outer.imageView, headUrl);
    }
}
