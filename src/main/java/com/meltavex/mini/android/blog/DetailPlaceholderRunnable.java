/*
 * Holds a DetailResponse and is posted to the UI thread by it after the head-icon flags are read.
 */
package com.meltavex.mini.android.blog;

class DetailPlaceholderRunnable implements Runnable
{

    private DetailResponse response;

    DetailPlaceholderRunnable(DetailResponse response)
    {
        this.response = response;
    }

    @Override
    public void run() {
    }
}
