/*
 * Runs on the UI thread to swap local placeholder feeds for the matching feeds the server
 * returned. keysToRemove and matchedEvents are parallel lists built by the response handler: the
 * event at position i replaces the placeholder under key i. For each key it stops the
 * placeholder's audio if it is playing and removes the placeholder. It inserts the server event
 * unless that id is already loaded, then drops the key from both removedEvents and pendingEvents.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.binder.SingleImageViewBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NewsfeedContentFragment$17$1$1 implements Runnable {
    private ArrayList keysToRemove;
    private ArrayList matchedEvents;
    private NewsfeedContentFragment$17$1 response;

	NewsfeedContentFragment$17$1$1(NewsfeedContentFragment$17$1 feedResponse, ArrayList keysToRemove, ArrayList matchedEvents) {
		this.response = feedResponse;
		this.keysToRemove = keysToRemove;
		this.matchedEvents = matchedEvents;
	}

    @Override
    public final void run() {
        NewsfeedEvent newsfeedEvent;
        List list = this.response.loader.fragment.events;
        Iterator it = this.keysToRemove.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // indexOf gives this key's position because each key appears only once in the list;
            // for example, the second key gives 1 and picks the second matched event.
            int indexOf = this.keysToRemove.indexOf(next);
            newsfeedEvent = this.response.loader.fragment.removedEvents.get(next);
            if (newsfeedEvent != null) {
                NewsfeedItem item = newsfeedEvent.getItem();
                if (item != null) {
                    AudioModel audioModel = item.getAudioModel();
                    if (!(audioModel == null || audioModel.getId() == null || !audioModel.getId().equals(AudioModel.getCurrentUrl()))) {
                        SoundPlayer.getInstance().stop();
                    }
                }
            }
            // Replace the local placeholder feed with the one returned by the server
            list.remove(this.response.loader.fragment.removedEvents.get(next));
            // The loadedIds check keeps a server feed already in the list from being added twice;
            // the placeholder is removed either way.
            if (!this.response.loader.fragment.loadedIds.contains(((NewsfeedEvent) this.matchedEvents.get(indexOf)).getId())) {
                this.response.loader.fragment.emptyErrorView.hide();
                NewsfeedContentFragment.setEmptyLayoutVisible(this.response.loader.fragment, false);
                this.response.loader.fragment.horTipsBuilder.updateLayout(this.response.loader.fragment.listParams, false);
                // Inserted at the first unread position, and its id is then recorded so a later
                // load skips it.
                list.add(NewsfeedContentFragment.findFirstUnreadIndex(list), this.matchedEvents.get(indexOf));
                this.response.loader.fragment.loadedIds.add(((NewsfeedEvent) this.matchedEvents.get(indexOf)).getId());
            }
            // Both maps drop the key even when the server event was not inserted.
            this.response.loader.fragment.removedEvents.remove(next);
            this.response.loader.fragment.pendingEvents.remove(next);
        }
        // Clears the static SingleImageViewBinder.isTopicButtonEnabled flag before the adapter is
        // rebound.
        SingleImageViewBinder.isTopicButtonEnabled = false;
        // The adapter receives the list once, after all keys have been processed.
        this.response.loader.fragment.feedAdapter.setData(list);
    }
}
