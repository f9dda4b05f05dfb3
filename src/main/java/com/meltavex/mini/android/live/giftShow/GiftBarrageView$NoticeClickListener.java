/*
 * Callbacks a host implements to follow each notice row GiftBarrageView adds and removes, and to
 * handle taps on notices.
 */
package com.meltavex.mini.android.live.giftShow;

import android.view.View;

public interface GiftBarrageView$NoticeClickListener {
    void addView(View view);

    void onNoticeClick(String str, long j, String str2, long j2, String str3, boolean z);

    void onNoticeLinkClick(String str);

    void onNoticeRoomClick(long j, long j2, String str);

    void removeView(View view);
}
