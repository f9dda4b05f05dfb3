/*
 * Applies a read-or-delete sync for a set of news ids to the fragment's in-memory list without
 * blocking the main thread. The constructor captures the fragment, a comma-separated id string and
 * a delete flag. run() first reloads news from the database on this worker thread, through the
 * fragment and the shared helper. It then posts a Runnable to the UI thread that parses each id
 * and, holding the lock on the fragment's newsList, marks matching entries read or removes them.
 * Finally it asks the fragment to refresh its adapter.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.utils.Methods;

class MessageFragment$UpdateNewsStatusThread extends Thread {
    /**
     * Comma-separated news ids, as taken from the sync broadcast's extra; each piece is parsed as
     * a long.
     */
    String newsIds;
    boolean isDelete;
    final MessageFragment fragment;

    public MessageFragment$UpdateNewsStatusThread(MessageFragment fragment, String newsIds, boolean isDelete) {
        super();
        this.fragment = fragment;
        this.newsIds = newsIds;
        this.isDelete = isDelete;
    }

    @Override
    public void run() {
        Methods.logEvent(null, "newsSYN", "ON RECEIVER");
        // Both database reloads run here on the worker thread, before any UI work is posted.
        this.fragment.resetLoadState();
        LocalMessageHelper.getInstance().loadNewsFromDb();

        // Update UI on main thread
        this.fragment.runOnUiThread(new Runnable() {
            public void run() {
                String[] ids = MessageFragment$UpdateNewsStatusThread.this.newsIds.split(",");
                for (String idText : ids) {
                    try {
                        // A piece that is not a number, such as the "x" in "12,x,15", throws
                        // NumberFormatException. The exception is printed and that piece is
                        // skipped, so 12 and 15 are still applied.
                        long newsId = Long.parseLong(idText);

                        if (MessageFragment$UpdateNewsStatusThread.this.fragment.newsList != null && MessageFragment$UpdateNewsStatusThread.this.fragment.newsList.size() > 0) {
                            // This locks the same Vector instance that the fragment's own update
                            // and push paths synchronize on.
                            synchronized (MessageFragment$UpdateNewsStatusThread.this.fragment.newsList) {
                                for (int i = 0; i < MessageFragment$UpdateNewsStatusThread.this.fragment.newsList.size(); ++i) {
                                    NewsItem listItem = (NewsItem) MessageFragment$UpdateNewsStatusThread.this.fragment.newsList.get(i);
                                    if (listItem.getId() == newsId) {
                                        if (!MessageFragment$UpdateNewsStatusThread.this.isDelete) {
                                            listItem.markAsRead();
                                            MessageFragment$UpdateNewsStatusThread.this.fragment.newsList.set(i, listItem);
                                        } else {
                                            MessageFragment$UpdateNewsStatusThread.this.fragment.newsList.remove(i);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Runs once after all ids, whether or not any matched; notifyListChanged itself
                // posts to the UI thread again.
                MessageFragment$UpdateNewsStatusThread.this.fragment.notifyListChanged();
            }
        });
    }
}
