/*
 * Callback for a picked sticker: onChartConfirmed receives the chosen ChartItem, and
 * onIndexSelected receives an index.
 */
package com.meltavex.mini.android.video.edit;

import com.meltavex.mini.android.video.entity.ChartItem;

/**
 * 负责选中贴纸之后，对编辑状态的统一更改
 */
public interface IChartSelectedConfirmOnClick {

    public void onChartConfirmed(ChartItem item);

    public void onIndexSelected(int index);
}
