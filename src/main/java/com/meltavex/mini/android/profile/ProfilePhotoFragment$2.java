/*
 * Receives the network response for one page of a user's photo feed and turns it into fragment
 * state plus a runnable posted to the UI thread. The request's extra Bundle says whether page 1 (a
 * refresh) or a later page was requested. On success, the parsed items replace or extend
 * fragment.feedItems, currentPage advances and ProfilePhotoFragment$2$1 is posted. On an error
 * response, error_code is read, hasError is set and ProfilePhotoFragment$2$2 is posted.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;

import com.meltavex.mini.android.newsfeed.NewsfeedFactory;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class ProfilePhotoFragment$2 implements INetResponse {

    final ProfilePhotoFragment fragment;
    /**
     * Read by ProfilePhotoFragment$2$2 when choosing a footer message; set to true on an error
     * response and reset on success.
     */
    boolean hasError = false;


    ProfilePhotoFragment$2(ProfilePhotoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        // onDestroy sets destroyed and nulls feedItems, so a late response must stop here before
        // it touches the list.
        if (fragment.destroyed) {
            return;
        }

        if ((jsonValue instanceof JsonObject) && iNetRequest != null) {
            Bundle param = (Bundle) iNetRequest.getExtra();
            // With no Bundle the response counts as a refresh; requst_page 1 gives a refresh, and
            // 2 or more gives a load-more.
            boolean isRefresh = true;
            if (param != null) {
                isRefresh = param.getInt("requst_page") > 1 ? false : true;
            }
            final JsonObject jsonObject = (JsonObject) jsonValue;
            //判断无错误
            if (Methods.noError(iNetRequest, jsonObject,
                    false)) {
                hasError = false;
                JsonArray feedArray = jsonObject.getJsonArray("feed_list");
                // A successful response without feed_list posts no UI runnable, so the progress
                // dialog and the refresh or load-more state stay as they were.
                if (feedArray == null) {
                    return;
                }

                int hasMore = (int) jsonObject.getNum("has_more");
                fragment.currentPage++;

                // More pages are offered only when has_more is 1 and this page has items; for
                // example, has_more 1 with zero items still ends the list.
                final boolean tempHasMore = (hasMore == 1) && (feedArray.size() > 0);
                final boolean finalIsRefresh = isRefresh;
                ArrayList<NewsfeedItem> currentList = new ArrayList<NewsfeedItem>();
                JsonObject[] newsfeeds = new JsonObject[feedArray.size()];
                feedArray.copyTo(newsfeeds);
                for (JsonObject newfedd : newsfeeds) {
                    NewsfeedItem newsfeedItem = NewsfeedFactory.parseNewsfeed(newfedd);
                    currentList.add(newsfeedItem);
                }
                // Clearing only on a refresh makes page 1 replace the list while later pages
                // append to it.
                if (finalIsRefresh) {
                    fragment.feedItems.clear();
                }
                fragment.feedItems.addAll(currentList);
                fragment.activity.runOnUiThread(new ProfilePhotoFragment$2$1(this, tempHasMore, finalIsRefresh));

                fragment.isFirstLoad = false;
                return;
            }
            int errorCode = (int) jsonObject.getNum("error_code");
            hasError = true;
            fragment.activity.runOnUiThread(new ProfilePhotoFragment$2$2(this, errorCode));
        }
    }
}
