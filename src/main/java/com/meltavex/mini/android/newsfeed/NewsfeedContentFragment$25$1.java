/*
 * Applies a loaded feed page to the fragment. A refresh clears the old data first, then the
 * has_more flag picks the footer, and the items are appended.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

class NewsfeedContentFragment$25$1 implements Runnable {
    private JsonObject data;
    private List items;
    private NewsfeedContentFragment$25 outer;

    NewsfeedContentFragment$25$1(NewsfeedContentFragment$25 response, JsonObject jsonObject, List items) {
        this.outer = response;
        this.data = jsonObject;
        this.items = items;
    }

    public void run() {
        if (this.outer.fragment.isRefresh) {
            this.outer.fragment.clearData();
        }
        // Only has_more equal to 1 keeps the load-more footer; any other value shows the no-more
        // footer.
        boolean z = this.data.getNum("has_more") == 1L;
        new StringBuilder("has more\uff1a ").append(this.data.getNum("has_more"));
        if (z) {
            this.outer.fragment.setFooterVisible(true);
        } else {
            this.outer.fragment.feedListView.setShowFooterNoMoreComments();
        }
        this.outer.fragment.appendEvents(this.items);
    }
}
