/*
 * Callback the adapter invokes with the ChartItem a user just selected in the grid.
 */
package com.meltavex.mini.android.video.edit;

import com.meltavex.mini.android.video.entity.ChartItem;

public interface ChartGridViewAdapter$SelectChartCallBack {

    void onChartSelected(ChartItem chartItem);
}
