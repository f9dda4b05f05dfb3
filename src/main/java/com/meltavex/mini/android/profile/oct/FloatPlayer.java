package com.meltavex.mini.android.profile.oct;

/**
 * Contract for the floating video player; state changes reach the caller through
 * OnFloatPlayerCallback.
 */
public interface FloatPlayer {
    // 设置播放状态回调
    void setCallback(OnFloatPlayerCallback callback);

    // 更新浮层的 playUrl
    void updatePlayUrl(String url);

    // 开始播放
    void start();

    // 是否正在播放
    boolean isPlaying();

    // 暂停
    void pause();

    // 停止播放
    void stop();

    // 释放播放器
    void release();
}
