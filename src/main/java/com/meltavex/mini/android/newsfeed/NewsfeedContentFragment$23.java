/*
 * Ad listener that runs before a feed load. On success it takes the JSON's seat array as
 * adSourceArray, or clears the current array when the JSON is null or lacks seat. On error the
 * array is left untouched. Both paths then post loadFeedDirect with the same params to the
 * activity's UI thread, so the feed loads whether or not the ad call worked.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.newsfeed.newsad.TanxAdData$NewsFeedAdListener;
import com.meltavex.mini.utils.json.JsonObject;

class NewsfeedContentFragment$23 implements TanxAdData$NewsFeedAdListener {
    final NewsfeedContentFragment fragment;
    final JsonObject params;

    NewsfeedContentFragment$23(NewsfeedContentFragment newsfeedContentFragment, JsonObject jsonObject) {
        this.fragment = newsfeedContentFragment;
        this.params = jsonObject;
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        new StringBuilder("insertFeedJson = ").append(jsonObject);
        if (jsonObject == null || !jsonObject.containsKey("seat")) {
            this.fragment.adSourceArray.clear();
        } else {
            this.fragment.adSourceArray = jsonObject.getJsonArray("seat");
        }
        this.fragment.activity.runOnUiThread(new NewsfeedContentFragment$23$1(this));
    }

    @Override
    public final void error() {
        this.fragment.activity.runOnUiThread(new NewsfeedContentFragment$23$2(this));
    }
}
