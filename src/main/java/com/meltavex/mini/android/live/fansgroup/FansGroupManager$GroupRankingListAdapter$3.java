/*
 * Binds the manager's card panel from cardInfo, which must already be parsed when this runs. It
 * swaps the loading view for the content and fills the text views. It loads the group image, whose
 * click reports the card owner, then applies the status and wealth badges. A detached image view
 * fetches the wealth icon, and its callback later sets that icon on the level view. The join
 * button's state comes from userState, and showCardPanel is called only after every view is
 * filled.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import android.view.View;

class FansGroupManager$GroupRankingListAdapter$3 implements Runnable {

    final FansGroupManager$GroupRankingListAdapter adapter;

    FansGroupManager$GroupRankingListAdapter$3(
            FansGroupManager$GroupRankingListAdapter fansGroupManagergrouprankinglistadapter) {
        adapter = fansGroupManagergrouprankinglistadapter;
    }

    @Override
    public void run() {
        adapter.fansGroupManager.contentView.setVisibility(View.VISIBLE);
        adapter.fansGroupManager.loadingView.setVisibility(View.GONE);
        adapter.fansGroupManager.groupNameView
                .setText(adapter.fansGroupManager.cardInfo.fansGroupName);
        LoadOptions lo = new LoadOptions();
        // The same drawable id is used as both placeholder and failure image for the group
        // picture.
        lo.imageOnFail = 2131231769;
        lo.stubImage = 2131231769;
        adapter.fansGroupManager.groupImageView.loadImage(
                adapter.fansGroupManager.cardInfo.groupUrl, lo, null);
        adapter.fansGroupManager.groupImageView
                .setOnClickListener(new FansGroupManager$GroupRankingListAdapter$3$1(
                        this));

        adapter.fansGroupManager.playerNameView
                .setText(adapter.fansGroupManager.cardInfo.playerName);
        adapter.fansGroupManager.descriptionView
                .setText(adapter.fansGroupManager.cardInfo.description);
        // fansCount is shown as its plain decimal string; for example, 1234 shows as "1234".
        adapter.fansGroupManager.fansCountView.setText(String
                .valueOf(adapter.fansGroupManager.cardInfo.fansCount));
        StarUtil.applyStatusIcon(adapter.fansGroupManager.starIconView,
                adapter.fansGroupManager.cardInfo.redHostFlag,
                adapter.fansGroupManager.cardInfo.star);
        ProfileIconUtils.getInstance().setLevelBadge(
                adapter.fansGroupManager.cardInfo.wealthRank,
                adapter.fansGroupManager.cardInfo.wealthLevel,
                adapter.fansGroupManager.wealthLevelView);
        LoadOptions options = new LoadOptions();
        // This view is never placed in the card; it only loads wealthUrl, and the drawable reaches
        // wealthLevelView through the listener.
        new AutoAttachRecyclingImageView(adapter.fansGroupManager.context)
                .loadImage(adapter.fansGroupManager.cardInfo.wealthUrl,
                        options, new FansGroupManager$GroupRankingListAdapter$3$2(
                        this));
        // userState 1 shows the joined text with no listener. Any other value, including 0, shows
        // the join text and attaches a join listener. Both cases set the same background.
        if (adapter.fansGroupManager.cardInfo.userState == 1) {
            adapter.fansGroupManager.joinButton
                    .setText("\u5DF2\u52A0\u5165");
            adapter.fansGroupManager.joinButton
                    .setBackgroundResource(R.drawable.show_room_gift_send_no_bg);
            adapter.fansGroupManager.joinButton.setOnClickListener(null);
        } else {
            adapter.fansGroupManager.joinButton
                    .setText("\u52A0\u5165\u7C89\u4E1D\u7FA4");
            adapter.fansGroupManager.joinButton
                    .setBackgroundResource(R.drawable.show_room_gift_send_no_bg);
            adapter.fansGroupManager.joinButton
                    .setOnClickListener(new FansGroupManager$GroupRankingListAdapter$3$3(
                            this));
        }
        adapter.fansGroupManager.showCardPanel();
    }
}
