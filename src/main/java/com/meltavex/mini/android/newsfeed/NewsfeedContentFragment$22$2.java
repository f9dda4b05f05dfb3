/*
 * Runnable posted by $22 on the UI thread that passes the fragment's whole current events list to
 * feedAdapter.setData.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$22$2 implements Runnable {
    private NewsfeedContentFragment$22 task;

    NewsfeedContentFragment$22$2(NewsfeedContentFragment$22 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.feedAdapter.setData(this.task.fragment.events);
    }
}
