/*
 * Loads the cached publisher or subscriber list and then decides whether to show it or fetch it
 * from the network. dbOperation picks the cache type from pageType, where 1 means PUBLISHER_LIST
 * and any other value means SUBSCRIBER_LIST. It reads the JSON and passes it to
 * PageContentFragment.loadPageArray, which fills the fragment's lists. onDbOperationFinishInUI
 * reads only those lists, so it relies on the read having run first. An empty result leads to a
 * network load, and a non-empty one is shown at once.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class PageContentFragment$4 extends DBInUiRequest {
    private PageContentFragment fragment;

    /**
     * The second argument is not kept; only the fragment reference is stored.
     */
    PageContentFragment$4(PageContentFragment pageContentFragment, Object o) {
        super(null);
        this.fragment = pageContentFragment;
    }

    /**
     * Performs the same cache read as dbOperation and returns 0 whatever the read produced.
     */
    private Integer loadPagesFromDb() {
        JsonValue readJsonDefault = JasonFileUtil.readJsonDefault(this.fragment.pageType == 1 ? JasonFileUtil$JASONCACHETYPE.PUBLISHER_LIST : JasonFileUtil$JASONCACHETYPE.SUBSCRIBER_LIST);
        if (readJsonDefault != null) {
            PageContentFragment.loadPageArray(this.fragment, (JsonArray) readJsonDefault);
        }
        return 0;
    }

    @Override
    public Object dbOperation(Object opt) {
        JsonValue readJsonDefault = JasonFileUtil.readJsonDefault(this.fragment.pageType == 1 ? JasonFileUtil$JASONCACHETYPE.PUBLISHER_LIST : JasonFileUtil$JASONCACHETYPE.SUBSCRIBER_LIST);
        // A null read leaves the fragment's lists as they were, so the UI step then sees whatever
        // they already held.
        if (readJsonDefault != null) {
            PageContentFragment.loadPageArray(this.fragment, (JsonArray) readJsonDefault);
        }


        return 0;
    }

    @Override
    public void onDbOperationFinishInUI(Object opt, Object obj) {
        // Only the pageType 1 branch hides the footer after showing the cached list; the other
        // branch leaves the footer alone.
        if (this.fragment.pageType == 1) {
            // Null or empty means the cache gave nothing, so the first page is requested from the
            // network with true.
            if (this.fragment.followingList == null || this.fragment.followingList.size() <= 0) {
                this.fragment.loadPublisherOrSubscriberPage(true);
                return;
            }
            Methods.logInfo("", "--get page from db size==" + this.fragment.followingList.size());
            PageContentFragment.showListOnUi(this.fragment);
            this.fragment.listView.setHideFooter();
        } else if (this.fragment.followerList == null || this.fragment.followerList.size() <= 0) {
            this.fragment.loadPublisherOrSubscriberPage(true);
        } else {
            Methods.logInfo("", "--get page from db size==" + this.fragment.followerList.size());
            PageContentFragment.showListOnUi(this.fragment);
        }
    }

    /**
     * Applies the same show-or-fetch decision as onDbOperationFinishInUI, branch for branch.
     */
    private void showCachedPages() {
        if (this.fragment.pageType == 1) {
            if (this.fragment.followingList == null || this.fragment.followingList.size() <= 0) {
                this.fragment.loadPublisherOrSubscriberPage(true);
                return;
            }
            Methods.logInfo("", "--get page from db size==" + this.fragment.followingList.size());
            PageContentFragment.showListOnUi(this.fragment);
            this.fragment.listView.setHideFooter();
        } else if (this.fragment.followerList == null || this.fragment.followerList.size() <= 0) {
            this.fragment.loadPublisherOrSubscriberPage(true);
        } else {
            Methods.logInfo("", "--get page from db size==" + this.fragment.followerList.size());
            PageContentFragment.showListOnUi(this.fragment);
        }
    }
}
