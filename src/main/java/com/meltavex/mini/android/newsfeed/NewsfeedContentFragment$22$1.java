/*
 * Runnable that $22 posts with runOnUiThread to append the events it built from cached feed JSON
 * to the fragment's list.
 */
package com.meltavex.mini.android.newsfeed;

import java.util.List;

class NewsfeedContentFragment$22$1 implements Runnable {
    private NewsfeedContentFragment$22 task;
    private List events;

    NewsfeedContentFragment$22$1(NewsfeedContentFragment$22 task, List events) {
        this.task = task;
        this.events = events;
    }

    @Override
    public void run() {
        this.task.fragment.appendEvents(this.events);
    }
}
