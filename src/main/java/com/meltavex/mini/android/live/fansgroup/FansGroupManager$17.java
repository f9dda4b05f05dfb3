/*
 * Copies the manager's card info into the card views: image, name, description, rank, fans count,
 * then either the score or the membership layout, and last the adapter refresh. cardInfo is read
 * when run() executes, so it shows what the manager holds at that moment, not when the object was
 * created.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.ViewGroup;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class FansGroupManager$17 implements Runnable {
    private FansGroupManager manager;
    private boolean showScore;

    FansGroupManager$17(FansGroupManager fansGroupManager, boolean z) {
        this.manager = fansGroupManager;
        this.showScore = z;
    }

    @Override
    public void run() {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231769;
        loadOptions.stubImage = 2131231769;
        this.manager.imageLoader.loadImage(this.manager.cardInfo.groupUrl, loadOptions, null);
        this.manager.nameText.setText(this.manager.cardInfo.fansGroupName);
        this.manager.descriptionText.setText(this.manager.cardInfo.description);
        // A rank of 0 or below is shown as a fixed label instead of the number.
        if (this.manager.cardInfo.rank <= 0) {
            this.manager.rankText.setText("未上榜");
        } else {
            this.manager.rankText.setText(String.valueOf(this.manager.cardInfo.rank));
        }
        this.manager.fansCountText.setText(String.valueOf(this.manager.cardInfo.fansCount));
        // With showScore set, only the score text changes and the membership views are left alone.
        // Otherwise userState 1 sets a 185 dp card height, shows the badge and the member card,
        // and hides the join layout. Any other state hides the badge and the hint and shows the
        // join layout.
        if (this.showScore) {
            this.manager.scoreText.setText(String.valueOf(this.manager.cardInfo.score));
        } else if (this.manager.cardInfo.userState == 1) {
            ViewGroup.LayoutParams layoutParams = this.manager.cardContainer.getLayoutParams();
            layoutParams.height = Methods.dpToPx(185);
            this.manager.cardContainer.setLayoutParams(layoutParams);
            this.manager.memberBadge.setVisibility(View.VISIBLE);
            this.manager.joinLayout.setVisibility(View.GONE);
            this.manager.showMemberCard();
        } else {
            this.manager.memberBadge.setVisibility(View.INVISIBLE);
            this.manager.hintView.setVisibility(View.GONE);
            this.manager.joinLayout.setVisibility(View.VISIBLE);
        }
        this.manager.refreshAdapter();
    }
}
