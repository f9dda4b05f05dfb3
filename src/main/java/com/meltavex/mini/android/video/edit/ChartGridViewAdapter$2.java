/*
 * Runnable that refreshes the adapter's grid; updateDownloadState posts it to the application
 * handler after changing an item's flags.
 */
package com.meltavex.mini.android.video.edit;

class ChartGridViewAdapter$2 implements Runnable{
    private ChartGridViewAdapter adapter;
    ChartGridViewAdapter$2(ChartGridViewAdapter chartGridViewAdapter) {
        this.adapter = chartGridViewAdapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
        
    }
}
