/*
 * Receives the result of one discovery page-list request and records it on the fragment's fields.
 * It then posts one of two runnables to the application handler, which do all widget work. The
 * refresh and load-more flags fixed at construction decide whether earlier items are replaced or
 * kept, and both runnables read them back.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class PageDiscoveryFragment$2 implements INetResponse {
    final PageDiscoveryFragment fragment;
    final boolean isLoadMore;
    final boolean isRefresh;

    PageDiscoveryFragment$2(PageDiscoveryFragment fragment, boolean isLoadMore, boolean isRefresh) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        boolean hasMore;
        new StringBuilder("getDiscoveryPageList response = ").append(response.toJsonString());
        JsonObject jsonObject = (JsonObject) response;
        if (Methods.noError(request, jsonObject)) {
            int pageSize = (int) jsonObject.getNum("page_size");
            JsonArray infoArray = jsonObject.getJsonArray("page_list");
            // Each request asks for 20 rows, so a short page ends paging. A page_size of 20 keeps
            // hasMore true, while 12 sets it false. A missing page_list also sets it false.
            if (pageSize < 20 || infoArray == null) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            this.fragment.hasMore = hasMore;
            if (infoArray != null) {
                ArrayList<FriendItem> friendInfoData = PageDiscoveryFragment.parseFriendItems(infoArray);
                // A refresh or first load replaces the list, while a load-more appends to it. When
                // page_list is absent, the previous items stay unchanged.
                if (!this.isLoadMore) {
                    this.fragment.friendItems.clear();
                }
                this.fragment.friendItems.addAll(friendInfoData);
            }
            RenrenApplication.getApplicationHandler().post(new PageDiscoveryFragment$2$1(this));
            return;
        }
        RenrenApplication.getApplicationHandler().post(new PageDiscoveryFragment$2$2(this));
    }
}
