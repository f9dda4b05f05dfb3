/*
 * Posted at the end of each history query. It hides the progress bar if it is still showing, hands
 * videoList to the adapter and asks the fragment for a redraw.
 */
package com.meltavex.mini.android.profile.shortVideo;

/** 
 * description: HistoryDataTask查询结束后的内部Runnable
 */
class ViewedShortVideoFragment$HistoryDataTask$1 implements Runnable {

    private ViewedShortVideoFragment$HistoryDataTask task;
    ViewedShortVideoFragment$HistoryDataTask$1(
            ViewedShortVideoFragment$HistoryDataTask task) {
        this.task = task;

    }

    @Override
    public void run() {
        if (task.fragment.isProgressBarShowing()) {
            task.fragment.dismissProgressBar();
        }
        task.fragment.adapter.setData(task.fragment.videoList);
        task.fragment.refreshViews();
    }
}
