package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.utils.DisplayUtil;
import android.view.View;

/**
 * After a sound is deleted, the 41 dp taken by the player are given back if heights were measured.
 * Otherwise the pending and applied flags are cleared.
 */
class InputPublisherFragment$21 implements PublisherPlayerView$PlayerListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$21(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onDeleteConfirmed() {
        this.fragment.setSoundPicData(null);
        this.fragment.refreshSoundView();
        if (this.fragment.views.playerView.getVisibility() == View.GONE) {
            if (this.fragment.isEditHeightMeasured) {
                // The 41 dp are added to the current value rather than reset from the base.
                this.fragment.maxHeightValue = this.fragment.maxHeightValue + DisplayUtil.dipToPx(41.0f);
                this.fragment.views.contentEditText.setMaxHeight(this.fragment.maxHeightValue);
                this.fragment.playerHeightApplied = false;
                return;
            }
            this.fragment.playerShownBeforeMeasure = false;
            this.fragment.playerHeightApplied = false;
        }
    }
}
