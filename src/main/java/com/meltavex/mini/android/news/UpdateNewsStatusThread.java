/*
 * Background thread that reloads news from the database and rebuilds LocalMessageHelper's list,
 * then calls the fragment's refreshMessages, which posts the UI work to the main thread.
 */
package com.meltavex.mini.android.news;

class UpdateNewsStatusThread extends Thread {
    private NotifyMessageFragment fragment;

    UpdateNewsStatusThread(NotifyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LocalMessageHelper.getInstance().loadNewsFromDb();
        LocalMessageHelper.getInstance().refreshNewsList();
        fragment.refreshMessages();
    }
}
