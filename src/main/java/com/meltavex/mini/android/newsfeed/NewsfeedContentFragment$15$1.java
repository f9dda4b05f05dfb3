/*
 * Runnable run on the UI thread that puts a placeholder feed event for a sound request at the very
 * top of the fragment's list and records it in removedEvents under the request. It also hides the
 * empty and error views. A null event makes it do nothing.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.soundUGCPublisher.Http_RequestData;

class NewsfeedContentFragment$15$1 implements Runnable {
    private NewsfeedEvent event;
    private Http_RequestData requestData;
    private NewsfeedContentFragment$15 listener;

	NewsfeedContentFragment$15$1(NewsfeedContentFragment$15 feedListener, NewsfeedEvent newsfeedEvent, Http_RequestData http_RequestData) {
		this.listener = feedListener;
		this.event = newsfeedEvent;
		this.requestData = http_RequestData;
	}

    @Override
    public final void run() {
        if (this.event != null) {
            // Always passes true to switchTabIfNeeded, as the queue listener does for group
            // requests.
            this.listener.fragment.switchTabIfNeeded(true);
            this.listener.fragment.events.add(0, this.event);
            this.listener.fragment.removedEvents.put(this.requestData, this.event);
            this.listener.fragment.feedAdapter.setData(this.listener.fragment.events);
            this.listener.fragment.emptyErrorView.hide();
            NewsfeedContentFragment.setEmptyLayoutVisible(this.listener.fragment, false);
            // Refreshes the tips layout with the fragment's list parameters once the list holds an
            // item.
            this.listener.fragment.horTipsBuilder.updateLayout(this.listener.fragment.listParams, false);
        }
    }
}
