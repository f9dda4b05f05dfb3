/*
 * Extends the box model with a chart config, so a stamp carries its settings alongside its edges
 * and bitmap.
 */
package com.meltavex.mini.android.video.edit;

import com.meltavex.mini.android.video.entity.ChartConfig;

public class VideoStampMergeHelper$StampChartModel extends VideoStampMergeHelper$ChartModel {
    public ChartConfig chartConfig;

    public final void updateFromConfig(ChartConfig chartConfig, int[] pos) {
        this.chartConfig = chartConfig.copy();
        updateFromView(chartConfig.previewView, pos);
    }
}
