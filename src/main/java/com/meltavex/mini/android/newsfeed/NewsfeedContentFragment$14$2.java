/*
 * Runnable run on the UI thread that inserts a placeholder feed event for a queued request into
 * the fragment's list. It records the event in removedEvents under that request, so later server
 * results or removal callbacks can find it. A null event makes it do nothing.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupRequestModel;

import java.util.List;

class NewsfeedContentFragment$14$2 implements Runnable {
    private NewsfeedEvent event;
    private BaseRequestModel requestModel;
    private NewsfeedContentFragment$14 listener;

	NewsfeedContentFragment$14$2(NewsfeedContentFragment$14 statusListener, NewsfeedEvent newsfeedEvent, BaseRequestModel baseRequestModel) {
		this.listener = statusListener;
		this.event = newsfeedEvent;
		this.requestModel = baseRequestModel;
	}

    @Override
    public final void run() {
        if (this.event != null) {
            // The tab switch receives true only for group requests.
            this.listener.fragment.switchTabIfNeeded(this.requestModel instanceof GroupRequestModel);
            List list = this.listener.fragment.events;
            // Inserted at the first unread position from findFirstUnreadIndex rather than at the
            // top; the whole list is then handed back to the adapter.
            list.add(NewsfeedContentFragment.findFirstUnreadIndex(list), this.event);
            this.listener.fragment.removedEvents.put(this.requestModel, this.event);
            this.listener.fragment.feedAdapter.setData(list);
        }
    }
}
