/*
 * Posted to the UI thread by DetailResponse after the detail fields are copied, so bindDetailViews
 * redraws the header.
 */
package com.meltavex.mini.android.blog;

class DetailRefreshRunnable implements Runnable
{

    private DetailResponse response;

    DetailRefreshRunnable(DetailResponse response)
    {
        this.response = response;
    }

    @Override
    public void run() {
        response.fragment.bindDetailViews();
    }
}
