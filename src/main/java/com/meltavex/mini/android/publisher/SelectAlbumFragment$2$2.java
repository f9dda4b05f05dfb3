/*
 * Runs on the UI thread after albums arrive: it hides the progress bar and decides whether the
 * list footer is shown.
 */
package com.meltavex.mini.android.publisher;

class SelectAlbumFragment$2$2 implements Runnable {
            private SelectAlbumFragment$2 callback;

            SelectAlbumFragment$2$2(SelectAlbumFragment$2 callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                if (callback.fragment.isProgressBarShowing()) {
                    callback.fragment.dismissProgressBar();
                }
                // pageNum was already advanced when the request was sent, so pageNum - 1 pages of
                // 20 have been loaded. For example, count 35 after page 2 (pageNum 3) gives 35 <=
                // 40 and hides the footer, while after page 1 (pageNum 2) it gives 35 > 20 and
                // shows it.
                if (callback.fragment.count <= (callback.fragment.pageNum - 1) * 20) {
                    callback.fragment.listView2.setHideFooter();
                } else {
                    callback.fragment.listView2.setShowFooter();
                }
            }
        }
