/*
 * Response callback for the insert-feed request that leads into the main feed load. It records
 * insertFeedCost, then decrypts and parses the data field into JSON. On result 1 it keeps the
 * converted data array as adSourceArray; otherwise it clears that array. On every path it then
 * sets adSwapping to true and posts loadFeedDirect with the stored params to the UI thread, so the
 * feed still loads after a null or non-object response.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.monitor.utils.SecureKit;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

class NewsfeedContentFragment$26 implements INetResponse {
    final NewsfeedContentFragment fragment;
    final JsonObject params;

    NewsfeedContentFragment$26(NewsfeedContentFragment newsfeedContentFragment, JsonObject jsonObject) {
        this.fragment = newsfeedContentFragment;
        this.params = jsonObject;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue != null && jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // Measured from the same lastRequestTime that $24 uses for pureFeedCost, so both costs
            // share one start point.
            this.fragment.insertFeedCost = System.currentTimeMillis() - this.fragment.lastRequestTime;
            Methods.logInfo("feeddev", "# loadInsertFeed Cost: " + this.fragment.insertFeedCost);
            // Without a data key, adSourceArray keeps whatever it held before this response.
            if (jsonObject.containsKey("data")) {
                // The insert feed payload arrives encrypted
                byte[] decrypted = SecureKit.decrypt(SecureKit.decode(jsonObject.getString("data")), NewsfeedInsertUtil.encryptKey.getBytes());
                JsonObject result = (JsonObject) JsonParser.parseString(new String(decrypted));
                StringBuilder sb = new StringBuilder();
                sb.append(result);
                Methods.logInfo("feeddev", sb.toString());
                // A missing result defaults to 0, so it clears the ads just as a non-1 result
                // does.
                if (result != null && result.getNumOrDefault("result", 0) == 1) {
                    this.fragment.adSourceArray = result.getJsonArray("data");
                    // The parsed array is replaced by what convertTypes returns.
                    this.fragment.adSourceArray = NewsfeedContentFragment.convertTypes(this.fragment.adSourceArray);
                } else {
                    // clear empties the existing array object in place rather than assigning a new
                    // one.
                    this.fragment.adSourceArray.clear();
                }
            }
        }
        StringBuilder sb2 = new StringBuilder("ad Count:");
        sb2.append(this.fragment.adSourceArray.size());
        Methods.logInfo("feeddev", sb2.toString());
        // Set on every path, including a null or non-object response, just before the feed load is
        // posted.
        this.fragment.adSwapping.set(true);
        this.fragment.activity.runOnUiThread(new NewsfeedContentFragment$26$1(this));
    }
}
