package com.meltavex.mini.android.video.edit;

// 自定义浮层管理器，监听一下提醒它恢复显示
public interface ChartEditManager$INeedRecoverListener {
    void onRecover(boolean recover);
}
