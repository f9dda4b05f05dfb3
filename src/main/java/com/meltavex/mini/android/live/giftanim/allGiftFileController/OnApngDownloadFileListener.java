/*
 * Download listener that also reports each finished file as an ApngDownloadInfo and overall
 * progress as an integer percent.
 */
package com.meltavex.mini.android.live.giftanim.allGiftFileController;

import com.meltavex.mini.android.live.giftanim.ApngDownloadInfo;
import com.meltavex.mini.android.live.giftanim.OnApngDownloadListener;

public interface OnApngDownloadFileListener extends OnApngDownloadListener {

    void onFileDownloaded(ApngDownloadInfo info);

    void onDownloadProgress(int percent);
}
