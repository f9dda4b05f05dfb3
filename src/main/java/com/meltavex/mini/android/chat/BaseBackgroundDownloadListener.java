package com.meltavex.mini.android.chat;

/**
 * 不关心下载进度和结果时使用的监听器：每个回调都不做事，子类只覆盖需要的回调。
 */
public class BaseBackgroundDownloadListener implements OnBackgroundDownloadListener {
    @Override
    public void onBackgroundStart() {
    }

    @Override
    public void onDownloadPercent(int percent) {
    }

    @Override
    public void onDownloadComplete(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
    }

    @Override
    public void onDownloadFailed(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
    }

    @Override
    public void onDownloadProgress(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
    }
}
