/*
 * Applies one standings response on the UI thread. On success it fills the win and total counters
 * for the first page. It then shows the empty state, stops paging, or hands the page's rows to the
 * adapter and uses the page size to decide whether more can load. On failure it shows the empty
 * view, plus either a toast or a no-more footer.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import android.view.View;

class LiveStarPkMyStandingsDialog$1$1 implements Runnable {
    private INetRequest request;
    private JsonValue value;
    private LiveStarPkMyStandingsDialog$1 callback;

    LiveStarPkMyStandingsDialog$1$1(LiveStarPkMyStandingsDialog$1 callback, JsonValue value, INetRequest request) {
        this.callback = callback;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        JsonObject jsonObject = (JsonObject) this.value;
        if (Methods.noError(this.request, jsonObject, false)) {
            // The counters come only from the first page (offset 0); later pages leave them as
            // they are.
            if (this.callback.dialog.offset == 0) {
                int winNum = (int) jsonObject.getNum("winNum");
                int totalNum = (int) jsonObject.getNum("totalNum");
                // winNum and totalNum are narrowed to int and turned into strings for the value
                // part of each label.
                this.callback.dialog.winCountView.setText(MyStandingsItem.buildStyledLabel("胜利 ", winNum + "", 2131821151));
                this.callback.dialog.totalCountView.setText(MyStandingsItem.buildStyledLabel("总场次 ", totalNum + "", 2131821150));
            }
            JsonArray infoList = jsonObject.getJsonArray("infoList");
            // A missing or empty infoList on the first page hides the list and shows the empty view.
            // On a later page it ends paging and keeps what is already shown.
            if (infoList == null || infoList.size() == 0) {
                if (this.callback.dialog.offset == 0) {
                    this.callback.dialog.listView.setVisibility(View.GONE);
                    this.callback.dialog.emptyView.setVisibility(View.VISIBLE);
                } else {
                    this.callback.dialog.listView.setHideFooter();
                    this.callback.dialog.listView.notifyLoadMoreComplete();
                }
                return;
            }
            int size = infoList.size();
            // dialog.items holds only the current page: it is cleared before filling, while the
            // adapter keeps the rows of earlier pages.
            this.callback.dialog.items.clear();
            for (int i = 0; i < size; i++) {
                MyStandingsItem item = MyStandingsItem.fromJson((JsonObject) infoList.get(i));
                this.callback.dialog.items.add(item);
            }
            this.callback.dialog.adapter.setData(this.callback.dialog.items);
            // A full page (20 rows with PAGE_SIZE 20) means more may exist, so the footer stays
            // for another load. A short page, say 7 rows, ends paging.
            if (this.callback.dialog.items == null || this.callback.dialog.items.size() >= this.callback.dialog.PAGE_SIZE) {
                this.callback.dialog.listView.isLoadingMore = false;
                this.callback.dialog.listView.setShowFooter();
                return;
            }
            this.callback.dialog.listView.setHideFooter();
            this.callback.dialog.listView.notifyLoadMoreComplete();
            return;
        }
        // Failure path: a general error gives a toast, and any other error shows the no-more
        // footer.
        this.callback.dialog.emptyView.setVisibility(View.VISIBLE);
        this.callback.dialog.listView.setHideFooter();
        if (Methods.isGeneralError(jsonObject)) {
            Methods.showToast((CharSequence) "请检查网络连接", false);
        } else {
            this.callback.dialog.listView.setShowFooterNoMoreComments();
        }
    }
}
