/*
 * Callback that the notice singleton stores through setOnClose.
 */
package com.meltavex.mini.android.chat;

public interface ChatContentFragment$NoticeLayoutMode$onCloseCallBack {
    void onClose();
}
