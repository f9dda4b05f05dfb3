/*
 * Runs on the application handler after a successful join. It switches the manager's join button
 * to the same text and background used when cardInfo.userState is 1. It also removes the click
 * listener, so the button cannot send a second join request.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.R;

class FansGroupManager$GroupRankingListAdapter$3$3$1$1 implements Runnable {

    private FansGroupManager$GroupRankingListAdapter$3$3$1 outer;

    FansGroupManager$GroupRankingListAdapter$3$3$1$1(
            FansGroupManager$GroupRankingListAdapter$3$3$1 fansgroupmanagergrouprankinglistadapter3311) {
        outer = fansgroupmanagergrouprankinglistadapter3311;

    }

    @Override
    public void run() {
        outer.outer.outer.adapter.fansGroupManager.joinButton
                .setText("\u5DF2\u52A0\u5165");
        outer.outer.outer.adapter.fansGroupManager.joinButton
                .setBackgroundResource(R.drawable.show_room_gift_send_no_bg);
        outer.outer.outer.adapter.fansGroupManager.joinButton
                .setOnClickListener(null);
    }
}
