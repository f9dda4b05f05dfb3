/*
 * Handles the network reply for one page of the publisher or subscriber list. On a successful
 * JsonObject reply it records the total from the reply and posts a tab-title refresh. It then
 * appends the returned items through loadPageArray and advances the loaded counter, caching the
 * array for the own list while that counter stays within 20. An empty first page instead empties
 * the list and deletes the cache file. The footer is then updated from loaded against total,
 * isLoadingMore is cleared and the list is shown. Replies that are not a JsonObject are ignored
 * and leave isLoadingMore unchanged.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PageContentFragment$5 implements INetResponse {
    final PageContentFragment fragment;

    PageContentFragment$5(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        new StringBuilder("getPageFromNet response = ").append(jsonValue.toJsonString());
        if (jsonValue instanceof JsonObject) {
            String str;
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                if (this.fragment.pageType == 1) {
                    // The publisher total falls back to 0 when the key is absent; the subscriber
                    // total further down is read with getNum and has no default.
                    this.fragment.publisherCount = (int) jsonObject.getNumWithDefault("publisherCount", 0L);
                    this.fragment.runOnUiThread(new PageContentFragment$5$1(this));
                    str = "publisherDetailList";
                } else {
                    this.fragment.subscriberCount = (int) jsonObject.getNum("subscriberCount");
                    // Only the viewer's own subscriber count is pushed to VisitorIncSyncUtil, and
                    // this happens here on the network thread rather than in the posted Runnable.
                    if (this.fragment.userId == Variables.user_id) {
                        VisitorIncSyncUtil.setFensirNum(this.fragment.subscriberCount);
                    }
                    this.fragment.runOnUiThread(new PageContentFragment$5$2(this));
                    str = "subscriberDetailList";
                }
                // The key chosen above selects the array. Any pageType other than 1 reads the
                // subscriber key, but only 1 and 2 are counted or cached below.
                JsonArray array = jsonObject.getJsonArray(str);
                if (array != null && array.size() > 0) {
                    this.fragment.updateListOnUi();
                    PageContentFragment.loadPageArray(this.fragment, array);
                    // Only the current user's first page of results is cached
                    switch (this.fragment.pageType) {
                        case 1:
                            PageContentFragment pageContentFragment = this.fragment;
                            pageContentFragment.loadedPublisherCount += array.size();
                            if ((this.fragment.userId == 0 || this.fragment.userId == Variables.user_id) && this.fragment.loadedPublisherCount <= 20) {
                                JasonFileUtil.saveJson(JasonFileUtil$JASONCACHETYPE.PUBLISHER_LIST, array);
                            }
                            break;
                        case 2:
                            pageContentFragment = this.fragment;
                            pageContentFragment.loadedSubscriberCount += array.size();
                            if ((this.fragment.userId == 0 || this.fragment.userId == Variables.user_id) && this.fragment.loadedSubscriberCount <= 20) {
                                JasonFileUtil.saveJson(JasonFileUtil$JASONCACHETYPE.SUBSCRIBER_LIST, array);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // An empty or missing array clears the list only when nothing has been loaded
                    // yet. A later empty page keeps the items already shown and the cache.
                    switch (this.fragment.pageType) {
                        case 1:
                            if (this.fragment.loadedPublisherCount == 0) {
                                PageContentFragment.loadPageArray(this.fragment, array);
                                this.fragment.setEmpty();
                                JasonFileUtil.deleteCachedFiles(JasonFileUtil$JASONCACHETYPE.PUBLISHER_LIST, "");
                            }
                            break;
                        case 2:
                            if (this.fragment.loadedSubscriberCount == 0) {
                                PageContentFragment.loadPageArray(this.fragment, array);
                                this.fragment.setEmpty();
                                JasonFileUtil.deleteCachedFiles(JasonFileUtil$JASONCACHETYPE.SUBSCRIBER_LIST, "");
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Loaded versus total decides whether the load-more footer stays. pageType 1 uses
                // the publisher pair and every other value the subscriber pair.
                if (this.fragment.pageType == 1) {
                    PageContentFragment.updateFooterCounts(this.fragment, this.fragment.loadedPublisherCount, this.fragment.publisherCount);
                } else {
                    PageContentFragment.updateFooterCounts(this.fragment, this.fragment.loadedSubscriberCount, this.fragment.subscriberCount);
                }
            } else {
                this.fragment.showErrorMessage(jsonObject);
            }
            // Cleared on both the success and error paths, so a further load-more can start.
            this.fragment.listView.isLoadingMore = false;
            PageContentFragment.showListOnUi(this.fragment);
        }
    }
}
