/*
 * Handles a tap on one grid cell. It marks that cell's ChartItem as the selection, tells the
 * adapter's callback, refreshes the grid, and, depending on the item's type and name, shows a tip
 * and submits an OpLog record. It reads and writes the adapter's package-visible chartItems,
 * selectedItem and callBack fields, using the position and holder captured when the adapter bound
 * the row.
 */
package com.meltavex.mini.android.video.edit;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.entity.ChartItem;
import com.meltavex.mini.android.video.utils.VideoUtils;

class ChartGridViewAdapter$1 implements View.OnClickListener{
    private int position;
    private ChartGridViewAdapter adapter;
    private ChartGridViewAdapter$ViewHolder holder;
    ChartGridViewAdapter$1(ChartGridViewAdapter chartGridViewAdapter,
            int position, ChartGridViewAdapter$ViewHolder holder) {
        this.adapter = chartGridViewAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ChartItem item = adapter.chartItems.get(position);
        // A second tap on the item already selected, matched by a non-empty showUrl, is ignored
        // while its alignLeft flag is false; with alignLeft true the selection steps below run
        // again.
        if (!TextUtils.isEmpty(item.showUrl) && adapter.selectedItem != null && item.showUrl.equals(adapter.selectedItem.showUrl) && !item.alignLeft ){
            return;
        }
        // The previous selection loses its alignUp flag first, so the refresh moves the mask and
        // border off the old cell.
        if(adapter.selectedItem != null){
            adapter.selectedItem.alignUp = false;
        }
        item.alignUp = true;
        adapter.selectedItem = item;
        if (adapter.callBack != null) {
            adapter.callBack.onChartSelected(item);
        }
        new StringBuilder("popup window download url ===").append(item.androidPlayUrl);
        // Rebinds the visible rows so the alignUp flags just changed show on screen.
        adapter.notifyDataSetChanged();
        if(item.type == 1){
            VideoUtils.showTip(holder.containerView, adapter.mContext, 1);
        }
        // Items of type 0 and items with an empty name are not logged.
        if(item.type != 0 && !TextUtils.isEmpty(item.name)){
            OpLog.forKey("Ca")
            .subKey("Ig")
            .extra(item.name)
            .submit();
        }
    }
}
