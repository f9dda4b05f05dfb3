/*
 * Applies one live-room list response to the fragment on the UI thread. A successful JSON object
 * appends the rooms, stops the progress and pull-down indicators, refills the adapter, decides
 * whether more pages exist, sets the footer and advances pageIndex. A failure stops the
 * indicators, clears the list on a refresh and shows the empty view.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveFollowAggregateFragment$1$1 implements Runnable {
    private LiveFollowAggregateFragment$1 outer;
    private INetRequest request;
    private JsonValue value;
    LiveFollowAggregateFragment$1$1(LiveFollowAggregateFragment$1 outer, JsonValue val, INetRequest req) {
        this.outer = outer;
        this.request = req;
        this.value = val;
    }
    @Override
    public void run() {
        // Responses that are not JSON objects are ignored, leaving the list and its indicators as
        // they were.
        if (value instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) value;
            if (Methods.noError(request, jsonObject)) {
                Methods.logInfo("liveResponseliveResponse", jsonObject.toJsonString());
                // This local array shadows the field of the same name, so the later size check
                // reads the room list, not the whole response.
                JsonArray value = jsonObject.getJsonArray("live_room_info_list");
                // A missing or empty list ends paging; hasMore is only cleared here, never set
                // back to true.
                if (value == null) {
                    outer.fragment.hasMore = false;
                } else if (value.size() == 0) {
                    outer.fragment.hasMore = false;
                }
                outer.fragment.appendItems(jsonObject.getJsonArray("live_room_info_list"), outer.fragment.isRefreshing);
                if (outer.fragment.hasProgressBar() && outer.fragment.isProgressBarShowing())
                    outer.fragment.dismissProgressBar();
                if (outer.fragment.isRefreshing) {
                    outer.fragment.listView.refreshComplete();
                }
                outer.fragment.adapter.setItems(outer.fragment.items);
                if (outer.fragment.hasMore) {
                    outer.fragment.listView.setShowFooter();
                } else {
                    outer.fragment.listView.enableAutoFetchMore(false, 1);
                    outer.fragment.listView.setShowFooterNoMoreComments();
                }
                outer.fragment.listView.notifyLoadMoreComplete();
                outer.fragment.updateEmptyView(false);
                if (value != null) {
                    // For example, a first page of 3 rooms has pageIndex 1 and size 3, so the
                    // footer is hidden; 3 rooms on page 2 keep it visible.
                    if (value.size() <= 5 && outer.fragment.pageIndex == 1) {
                        outer.fragment.listView.setFooterViewVisible(View.GONE);
                    } else {
                        outer.fragment.listView.setFooterViewVisible(View.VISIBLE);
                    }
                }
                // Advanced after every successful response, even an empty one.
                outer.fragment.pageIndex += 1;
            } else {
                if (outer.fragment.hasProgressBar() && outer.fragment.isProgressBarShowing())
                    outer.fragment.dismissProgressBar();
                if (outer.fragment.isRefreshing) {
                    outer.fragment.listView.refreshComplete();

                    // On a failed refresh the old rooms are dropped so the empty view stands
                    // alone.
                    if(null != outer.fragment.items) {
                        outer.fragment.items.clear();
                    }
                    outer.fragment.adapter.setItems(outer.fragment.items);
                }
                outer.fragment.listView.notifyLoadMoreComplete();
                outer.fragment.updateEmptyView(true);
                // Failed refreshes stay silent; a toast appears only when loading more fails with
                // a network error.
                if (!outer.fragment.isRefreshing) {
                    if(Methods.isNetworkError(jsonObject)){
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.live_follow_load_more_failed), false);
                    }
                }
            }
        }
    }
}
