package com.meltavex.mini.android.discover.view;

import com.meltavex.mini.android.relation.RelationUtils;

class DiscoverOnlineStarHeaderHS$5$1$1 implements Runnable {
    private DiscoverOnlineStarHeaderHS$5$1 callback;

    DiscoverOnlineStarHeaderHS$5$1$1(DiscoverOnlineStarHeaderHS$5$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Redraws the button for the new status. SINGLE_WATCH, APPLY_WATCH and DOUBLE_WATCH drop the
        // listener so a second tap sends nothing. Other statuses keep it.
        RelationUtils.updateRelationButton(callback.parentListener.holder.followButton, callback.parentListener.info.relationStatus);
        switch (callback.parentListener.info.relationStatus) {
        case SINGLE_WATCH:
            callback.parentListener.holder.followButton.setOnClickListener(null);
            break;
        case APPLY_WATCH:
        case DOUBLE_WATCH:
            callback.parentListener.holder.followButton.setOnClickListener(null);
            break;
        default:
            break;
        }
    }
}
