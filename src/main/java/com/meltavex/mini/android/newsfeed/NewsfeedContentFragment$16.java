/*
 * Runnable for the UI thread that removes the placeholder stored under a request key from the
 * fragment's list, first stopping its audio if that audio is the one playing. Nothing happens when
 * removedEvents has no entry for the key.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.model.AudioModel;

class NewsfeedContentFragment$16 implements Runnable {
    private Object requestKey;
    private NewsfeedContentFragment fragment;

	NewsfeedContentFragment$16(NewsfeedContentFragment newsfeedContentFragment, Object requestKey) {
		this.fragment = newsfeedContentFragment;
		this.requestKey = requestKey;
	}

    @Override
    public final void run() {
        NewsfeedEvent newsfeedEvent = this.fragment.removedEvents.get(this.requestKey);
        if (newsfeedEvent != null) {
            NewsfeedItem item = newsfeedEvent.getItem();
            if (item != null) {
                AudioModel audioModel = item.getAudioModel();
                // Stop playback if the removed feed's audio is the one playing
                if (!(audioModel == null || audioModel.getId() == null || !audioModel.getId().equals(AudioModel.getCurrentUrl()))) {
                    SoundPlayer.getInstance().stop();
                }
            }
            // Removes the entry from events and removedEvents only; pendingEvents keeps its entry,
            // and the adapter is given the whole updated list.
            this.fragment.events.remove(newsfeedEvent);
            this.fragment.removedEvents.remove(this.requestKey);
            this.fragment.feedAdapter.setData(this.fragment.events);
        }
    }
}
