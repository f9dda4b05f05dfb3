/*
 * Runs when the set dialog reports that forbidden line is set. It empties the fragment's connect
 * items, redraws the now empty list, then asks the helper for a proactive close of the current
 * line.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

class LiveAnchorConnectFragment$7 implements LiveRecorderConnectSetDialog$SetForbiddenLineI {
    private LiveAnchorConnectFragment fragment;

    LiveAnchorConnectFragment$7(
            LiveAnchorConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onForbiddenLineSet() {
        this.fragment.connectItems.clear();
        this.fragment.refreshList(this.fragment.connectItems);
        this.fragment.helper.requestProactiveClose();
    }
}
