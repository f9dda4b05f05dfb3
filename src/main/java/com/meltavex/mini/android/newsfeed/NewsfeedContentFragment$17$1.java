/*
 * Handles the server response of a feed load by matching the returned feeds against the fragment's
 * local placeholders. The feed_list array is turned into items and then into events. Each event is
 * compared with the placeholders in removedEvents through checkEvent, and the matches are posted
 * to the UI thread for replacement. A response that is not a JSON object, or that Methods.noError
 * rejects, is ignored.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class NewsfeedContentFragment$17$1 implements INetResponse {
    final NewsfeedContentFragment$17 loader;

	NewsfeedContentFragment$17$1(NewsfeedContentFragment$17 feedLoader) {
		this.loader = feedLoader;
	}

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                JsonArray array = jsonObject.getArray("feed_list");
                // A null or empty item list leaves arrayList empty; an empty match list is still
                // posted, and the runnable then only rebinds the adapter.
                List feedItems = NewsfeedContentFragment.buildItemList(array);
                List<NewsfeedEvent> arrayList = new ArrayList<>();
                if (!(feedItems == null || feedItems.size() <= 0)) {
                    Iterator it = feedItems.iterator();
                    while (it.hasNext()) {
                        NewsfeedItem newsfeedItem = (NewsfeedItem) it.next();
                        NewsfeedEventWrapper.getInstance();
                        // createEvent can return null, and such items are skipped.
                        NewsfeedEvent event = NewsfeedEventWrapper.createEvent(newsfeedItem, this.loader.fragment);
                        if (event != null) {
                            arrayList.add(event);
                        }
                    }
                }
                // Match the server feeds against the locally published placeholders
                Set<Object> keySet = this.loader.fragment.removedEvents.keySet();
                ArrayList toRemoveKeys = new ArrayList();
                ArrayList toRemoveItems = new ArrayList();
                ArrayList toRemoveEvents = new ArrayList();
                for (NewsfeedEvent newsfeedEvent : arrayList) {
                    // Each server event takes at most one placeholder, because the loop breaks
                    // after the first match, and each key is taken by at most one event because of
                    // the contains check, which keeps the lists one to one. Example: if events e1
                    // and e2 both match key A, only e1 is paired with A.
                    for (Object next : keySet) {
                        NewsfeedEvent newsfeedEvent2 = this.loader.fragment.removedEvents.get(next);
                        if (!toRemoveKeys.contains(next) && newsfeedEvent.checkEvent(newsfeedEvent2)) {
                            toRemoveKeys.add(next);
                            toRemoveItems.add(newsfeedEvent.getItem());
                            toRemoveEvents.add(newsfeedEvent);
                            break;
                        }
                        new StringBuilder("!toRemoveKeys.contains(key) ---> ").append(!toRemoveKeys.contains(next))
                                .append(",event.checkEvent(xiangEvent) --->").append(newsfeedEvent.checkEvent(newsfeedEvent2))
                                .append(",toRemoveKeys size ==").append(toRemoveKeys.size());
                    }
                }
                // Only the keys and matched events go to the UI runnable; the list changes happen
                // there, while this matching runs on the calling thread.
                this.loader.fragment.runOnUiThread(new NewsfeedContentFragment$17$1$1(this, toRemoveKeys, toRemoveEvents));
            }
        }
    }
}
