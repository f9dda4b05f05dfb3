/*
 * Callback for an ad fetch: either error(), or onSuccess with the decrypted ad JSON.
 */
package com.meltavex.mini.android.newsfeed.newsad;

import com.meltavex.mini.utils.json.JsonObject;

public interface TanxAdData$NewsFeedAdListener {
    void error();

    void onSuccess(JsonObject jsonObject);
}
