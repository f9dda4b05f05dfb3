/*
 * Appends events rebuilt from the cached first page on the UI thread; unlike the success path, it
 * neither advances the page counter nor updates the empty state.
 */
package com.meltavex.mini.android.newsfeed;

import java.util.List;

class NewsfeedContentRecommendFragment$3$2 implements Runnable {
    private NewsfeedContentRecommendFragment$3 response;
    private List events;

    NewsfeedContentRecommendFragment$3$2(NewsfeedContentRecommendFragment$3 response, List events) {
        this.response = response;
        this.events = events;
    }

    @Override
    public void run() {
        this.response.fragment.appendNewEvents(this.events);
    }
}
