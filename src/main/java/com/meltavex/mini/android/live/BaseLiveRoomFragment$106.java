package com.meltavex.mini.android.live;

import android.view.View;

/**
 * The star dust countdown of a room: the entry shows once stars can be claimed, hides while the
 * countdown runs, and shows the count that a claim brought.
 */
class BaseLiveRoomFragment$106 implements StarDustUtils.TimeDownListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$106(BaseLiveRoomFragment baseLiveRoomFragment) {
        this.fragment = baseLiveRoomFragment;
    }

    @Override
    public void end() {
        if (this.fragment.cameraContainer != null) {
            this.fragment.cameraContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (this.fragment.cameraContainer != null) {
            // A claim's answer (StarReceiveResponse) calls this on the HTTP thread: the view changes on the main thread.
            this.fragment.liveActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.cameraContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void showDialog(int count) {
        this.fragment.starDustCount = count;
        if (this.fragment.starDustText != null) {
            this.fragment.starDustText.setText(String.valueOf(count));
        }
        hide();
    }
}
