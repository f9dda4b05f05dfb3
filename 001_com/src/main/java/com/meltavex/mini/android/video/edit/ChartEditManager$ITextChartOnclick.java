package com.meltavex.mini.android.video.edit;

public interface ChartEditManager$ITextChartOnclick {
    void onTextChartClick();
}
