/*
 * Click handler for the group image on the card panel. When the manager has a listener, it reports
 * the card owner, cardInfo.playerId, with the manager's currentPlayerId as an online audience
 * entry.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class FansGroupManager$GroupRankingListAdapter$3$1 implements
        android.view.View.OnClickListener {

    private FansGroupManager$GroupRankingListAdapter$3 outer;

    FansGroupManager$GroupRankingListAdapter$3$1(
            FansGroupManager$GroupRankingListAdapter$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (this.outer.adapter.fansGroupManager.listener != null) {
            LiveRoomAudienceModel lrdam = new LiveRoomAudienceModel();
            // cardInfo is read at click time, so if the card is replaced after binding, the click
            // reports the new owner.
            lrdam.userId = this.outer.adapter.fansGroupManager.cardInfo.playerId;
            lrdam.playerId = this.outer.adapter.fansGroupManager.currentPlayerId;
            lrdam.isOnline = true;
            this.outer.adapter.fansGroupManager.listener.onAudienceSelected(lrdam);
        }
    }
}
