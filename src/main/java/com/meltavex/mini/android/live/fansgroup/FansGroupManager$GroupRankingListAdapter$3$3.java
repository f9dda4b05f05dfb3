/*
 * Click handler for the join button. It logs key "Gf" with action "Aa", then asks ServiceProvider
 * to join the group of the card owner, cardInfo.playerId, for Variables.user_id. The response
 * handler updates the button only when the request succeeds.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class FansGroupManager$GroupRankingListAdapter$3$3 implements
		android.view.View.OnClickListener {

	FansGroupManager$GroupRankingListAdapter$3$3(
			FansGroupManager$GroupRankingListAdapter$3 fansgroupmanagergrouprankinglistadapter3) {
		outer = fansgroupmanagergrouprankinglistadapter3;
	}

	@Override
	public void onClick(View view) {
		OpLog.forKey("Gf").withAction("Aa").submit();
		ServiceProvider.fansGroupJoin(
				new FansGroupManager$GroupRankingListAdapter$3$3$1(this),
				outer.adapter.fansGroupManager.cardInfo.playerId,
				Variables.user_id);
	}

	final FansGroupManager$GroupRankingListAdapter$3 outer;
}
