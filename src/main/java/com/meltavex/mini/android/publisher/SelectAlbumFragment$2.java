/*
 * Handles the album-list network response. For a JSON object without error, it stores the total
 * count and drops albums of type 3. It writes the raw response to the album cache once, then posts
 * runnables that fill the adapter and set the footer. A third runnable that ends the load state is
 * posted for every JSON-object response, including error responses; a response that is not an
 * object posts nothing. fromRefresh is carried to the UI runnables, where it chooses between
 * replacing and appending rows.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class SelectAlbumFragment$2 implements INetResponse {
        final SelectAlbumFragment fragment;
        final boolean fromRefresh;

        SelectAlbumFragment$2(SelectAlbumFragment fragment, boolean fromRefresh) {
            this.fragment = fragment;
            this.fromRefresh = fromRefresh;
        }

        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject json = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, json)) {
                    JsonArray array = json.getJsonArray("album_list");
                    // count is set even when album_list is missing, and the footer check in
                    // SelectAlbumFragment$2$2 compares it against the pages loaded.
                    this.fragment.count = (int) json.getNum("count");
                    if (array != null) {
                        JsonObject[] arr = new JsonObject[array.size()];
                        array.copyTo(arr);
                        ArrayList<JsonObject> list = new ArrayList<JsonObject>();
                        for (JsonObject j : arr) {
                            // This is the same type 3 filter as the cache path in
                            // loadCachedAlbums, so cached and live lists agree.
                            if (3 != j.getNum("album_type")) {
                                list.add(j);
                            }
                        }
                        // Only the first successful response that carries an album list is written
                        // during this fragment's life; later pages and refreshes leave the cache
                        // as it is.
                        if (!this.fragment.cacheWritten) {
                            JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.ALBUM_LIST, null, jsonValue);
                            this.fragment.cacheWritten = true;
                        }
                        // Posting in this order adds the items before the footer is evaluated
                        // against the new count, and the SelectAlbumFragment$2$3 runnable below
                        // comes after both.
                        this.fragment.mActivity.runOnUiThread(new SelectAlbumFragment$2$1(this, list));
                        this.fragment.mActivity.runOnUiThread(new SelectAlbumFragment$2$2(this));
                    }
                }
                this.fragment.mActivity.runOnUiThread(new SelectAlbumFragment$2$3(this));
            }
        }
    }
