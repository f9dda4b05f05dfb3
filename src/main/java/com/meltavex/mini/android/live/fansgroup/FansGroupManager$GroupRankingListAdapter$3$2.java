/*
 * Image callback for the card's wealth icon, and it acts only when a load completes. It sizes the
 * drawable to a 16 dp square and sets it as the left compound drawable of the manager's
 * wealthLevelView, with 2 dp padding. Cancelled, failed, started and progress events do nothing,
 * so after a failed load the view keeps the drawables it already had.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

class FansGroupManager$GroupRankingListAdapter$3$2 implements
        ImageLoadingListener {

    private FansGroupManager$GroupRankingListAdapter$3 outer;

    FansGroupManager$GroupRankingListAdapter$3$2(
            FansGroupManager$GroupRankingListAdapter$3 fansgroupmanagergrouprankinglistadapter3) {
        outer = fansgroupmanagergrouprankinglistadapter3;
    }

    @Override
    public void onLoadingCancelled(String url, RecyclingImageView rImageView,
                                   LoadOptions options) {

    }

    @Override
    public void onLoadingComplete(String url, RecyclingImageView rImageView,
                                  LoadOptions options, Drawable drawable, boolean isFromCacheOrLocal) {
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
        // first. dpToPx converts 16 dp to pixels for the screen.
        drawable.setBounds(0, 0, Methods.dpToPx(16), Methods.dpToPx(16));
        outer.adapter.fansGroupManager.wealthLevelView.setCompoundDrawables(
                drawable, null, null, null);
        outer.adapter.fansGroupManager.wealthLevelView
                .setCompoundDrawablePadding(Methods.dpToPx(2));
    }

    @Override
    public void onLoadingFailed(String url, RecyclingImageView rImageView,
                                LoadOptions options, FailReason failMsg) {

    }

    @Override
    public void onLoadingProgress(int current, int total) {

    }

    @Override
    public void onLoadingStarted(String url, RecyclingImageView rImageView,
                                 LoadOptions options) {

    }

    @Override
    public boolean onNeedProgress() {
        return false;
    }
}
