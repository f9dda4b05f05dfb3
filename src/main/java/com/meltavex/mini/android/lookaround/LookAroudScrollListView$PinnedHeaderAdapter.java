/*
 * Pinned-header contract for LookAroudScrollListView: the state constants it switches on, and
 * configurePinnedHeader, which fills the header text.
 */
package com.meltavex.mini.android.lookaround;

import android.widget.TextView;

public interface LookAroudScrollListView$PinnedHeaderAdapter {

    public static final int STATE_GONE = 0;
    public static final int STATE_VISIBLE = 1;
    public static final int STATE_PUSHED_UP = 2;

    int getPinnedHeaderState(int position, int headerCount);
    void configurePinnedHeader(TextView textView, int position, int headerCount);
}
