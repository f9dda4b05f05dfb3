/*
 * Runnable that starts the fragment's asynchronous feed load, passing null as its only argument.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$27$1 implements Runnable {
    private NewsfeedContentFragment$27 outer;

    NewsfeedContentFragment$27$1(NewsfeedContentFragment$27 task) {
        this.outer = task;
    }

    public void run() {
        this.outer.newsfeedContentFragment2.loadDataAsync(null);
    }
}
