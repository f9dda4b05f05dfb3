package com.meltavex.mini.android.login;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Hot live list reply: page 1 replaces the list, later pages append to it (without repeats), then
 * the list and the empty state are refreshed on the UI thread.
 */
class VisitorsHomePage$4 implements INetResponse {
    private final VisitorsHomePage homePage;

    VisitorsHomePage$4(VisitorsHomePage page) {
        this.homePage = page;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        final boolean ok = value instanceof JsonObject && Methods.noError(request, (JsonObject) value);
        final JsonArray rooms = ok ? ((JsonObject) value).getJsonArray("live_room_info_list") : null;
        final boolean firstPage = this.homePage.pageNum == 1;
        this.homePage.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homePage.listView.refreshComplete();
                if (ok) {
                    VisitorsHomePage.mergeLiveRooms(homePage, rooms, firstPage);
                    homePage.pageNum++;
                    homePage.adapter.setData(homePage.dataList);
                }
                VisitorsHomePage.showEmptyStateOf(homePage, ok);
            }
        });
    }
}
