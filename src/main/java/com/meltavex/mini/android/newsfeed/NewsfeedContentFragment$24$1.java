/*
 * UI-thread step that applies one parsed feed page: on refresh it clears old data, then shows the
 * loading footer or the no-more footer, and appends the new events.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

class NewsfeedContentFragment$24$1 implements Runnable {
    private List events;
    private JsonObject json;
    private NewsfeedContentFragment$24 response;

    NewsfeedContentFragment$24$1(NewsfeedContentFragment$24 response, JsonObject jsonObject, List events) {
        this.response = response;
        this.json = jsonObject;
        this.events = events;
    }

    @Override
    public void run() {
        // Clearing before appendEvents makes a refresh replace the list; a load-more page keeps
        // the old events and adds to them.
        if (this.response.fragment.isRefresh) {
            this.response.fragment.clearData();
        }
        // Only exactly 1 counts as more pages; 0 or any other number shows the no-more footer.
        boolean z = this.json.getNum("has_more") == 1;
        StringBuilder sb = new StringBuilder("has more\uff1a ");
        sb.append(this.json.getNum("has_more"));
        if (z) {
            this.response.fragment.setFooterVisible(true);
        } else {
            this.response.fragment.feedListView.setShowFooterNoMoreComments();
        }
        this.response.fragment.appendEvents(this.events);
    }
}
