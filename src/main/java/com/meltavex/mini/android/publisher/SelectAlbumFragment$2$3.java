/*
 * Runs on the UI thread after any JSON-object album response, whether or not it reports an error,
 * hiding the progress bar and calling the list's notifyLoadComplete.
 */
package com.meltavex.mini.android.publisher;

class SelectAlbumFragment$2$3 implements Runnable {
            private SelectAlbumFragment$2 callback;

            SelectAlbumFragment$2$3(SelectAlbumFragment$2 callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                if (callback.fragment.isProgressBarShowing()) {
                    callback.fragment.dismissProgressBar();
                }
                callback.fragment.listView2.notifyLoadComplete();
            }
        }
