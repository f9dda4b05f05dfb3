/*
 * Network callback for one request of the photo gather list, holding flags that describe how the
 * page was asked for. On success it stores on the fragment the tab to show, the photo counts, the
 * header image, the description and the stamp list. It then parses the photos and posts them to a
 * UI-thread task that fills the hot or all adapter. On failure it sets the matching empty flag and
 * posts the error task. Both posted tasks read isFirstPage and clearList back from this object.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class PhotoStampOrTagGatherFragment$5 implements INetResponse {
    final PhotoStampOrTagGatherFragment fragment;
    private boolean isRefresh;
    private boolean isLoadingMore;
    final boolean isFirstPage;
    final boolean clearList;

    PhotoStampOrTagGatherFragment$5(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment, boolean isRefresh, boolean isLoadingMore, boolean isFirstPage, boolean clearList) {
        this.fragment = photoStampOrTagGatherFragment;
        this.isRefresh = isRefresh;
        this.isLoadingMore = isLoadingMore;
        this.isFirstPage = isFirstPage;
        this.clearList = clearList;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        new StringBuilder("loadStampGatherList response = ").append(jsonValue.toJsonString());
        JsonObject jsonObject = (JsonObject) jsonValue;
        boolean isHot = true;
        if (Methods.noError(iNetRequest, jsonObject)) {
            if (this.isRefresh) {
                // The server picks the tab shown first; the other list is loaded as well
                this.fragment.currentTab = ((int) jsonObject.getNum("default_show")) == 0 ? 1 : 0;
                // Example: default_show 0 gives currentTab 1, so the all adapter is attached and
                // this page counts as the all list (isHot false); any other value keeps isHot true
                // and attaches the hot adapter.
                if (this.fragment.currentTab == 1) {
                    this.fragment.runOnUiThread(new PhotoStampOrTagGatherFragment$5$1(this));
                    this.fragment.loadStampGatherList(true, false, false, false, false);
                    isHot = false;
                } else {
                    this.fragment.runOnUiThread(new PhotoStampOrTagGatherFragment$5$2(this));
                    this.fragment.loadStampGatherList(false, false, false, false, false);
                }
            } else {
                // Outside a refresh, isLoadingMore alone decides whether the page belongs to the
                // hot list (true) or the all list (false).
                isHot = this.isLoadingMore;
            }
            if (isHot) {
                this.fragment.hotEmptyShown = false;
            } else {
                this.fragment.allEmptyShown = false;
            }
            // photo_chart_detail_info is optional; when present, its photo_count becomes the max
            // count of this page's list, and its URL and description feed the header.
            JsonObject stampInfo = jsonObject.getJsonObject("photo_chart_detail_info");
            if (stampInfo != null) {
                new StringBuilder("loadStampGatherList response stampInfo = ").append(stampInfo.toJsonString());
                if (isHot) {
                    this.fragment.hotMaxCount = (int) stampInfo.getNum("photo_count");
                } else {
                    this.fragment.allMaxCount = (int) stampInfo.getNum("photo_count");
                }
                this.fragment.imageUrl = stampInfo.getString("show_url");
                this.fragment.description = stampInfo.getString("show_desc");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.fragment.description);
                this.fragment.spannableDescription = RichTextParser.getInstance().addSmallLinkSpans(this.fragment.getHostActivity(), 13, spannableStringBuilder);
            }
            List photoList = this.fragment.parseImages(jsonObject.getJsonArray("photo_chartinfo_list"));
            // stampList is replaced only when the response carries photo_chart_list; otherwise the
            // earlier list is kept.
            if (jsonObject.containsKey("photo_chart_list")) {
                this.fragment.stampList = this.fragment.stampPaser.parseStampArray(jsonObject.getJsonArray("photo_chart_list"));
            }
            this.fragment.runOnUiThread(new PhotoStampOrTagGatherFragment$5$3(this, isHot, photoList));
            return;
        }
        // On error, the flag is chosen by isLoadingMore, the same rule a non-refresh success uses.
        if (this.isLoadingMore) {
            this.fragment.hotEmptyShown = true;
        } else {
            this.fragment.allEmptyShown = true;
        }
        this.fragment.runOnUiThread(new PhotoStampOrTagGatherFragment$5$4(this));
    }
}
