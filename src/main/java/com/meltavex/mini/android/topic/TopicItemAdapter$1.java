/*
 * Runnable that makes the held adapter call notifyDataSetChanged; the adapter posts it when
 * scrolling goes idle.
 */
package com.meltavex.mini.android.topic;

final class TopicItemAdapter$1 implements Runnable {

    TopicItemAdapter$1(TopicItemAdapter adapter) {
        this.adapter = adapter;
    }

    private TopicItemAdapter adapter;

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
