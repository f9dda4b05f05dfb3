/*
 * Drives a dialog that shows queued DIY wishes one at a time. The constructor registers itself
 * with DiyWishDataGet. That object calls back onWishListLoaded after a list arrives and
 * refreshWishDialog after an accept or reject reply; both post their work to the application
 * handler, and the dialog is touched only there. Call setRoomInfo before loadWishes, since the
 * data layer sends nothing without room info.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.presenter;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.operateActivity.christmas.model.DiyWish;
import com.meltavex.mini.android.live.operateActivity.christmas.model.DiyWishDataGet;
import com.meltavex.mini.android.live.operateActivity.christmas.view.DiyWishUIInterface;

public class DiyWishPresenter {
    private LiveRoomInfo liveRoomInfo;
    DiyWishUIInterface uiInterface;
    private DiyWishDataGet dataGet;

    public DiyWishPresenter(DiyWishDataGet dataGet, DiyWishUIInterface diyWishUIInterface) {
        this.dataGet = dataGet;
        this.uiInterface = diyWishUIInterface;
        this.dataGet.setPresenter(this);
    }

    public final void onWishListLoaded() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                showWish();
            }
        });
    }

    /**
     * Does nothing while the dialog is showing, so a wish stays queued until the current one is
     * dismissed.
     */
    public final void showWish() {
        if (this.uiInterface.isShowing()) {
            return;
        }
        DiyWish wish = this.dataGet.pollWish();
        if (wish == null) {
            return;
        }
        this.uiInterface.showWish(wish);
        this.uiInterface.show();
    }

    public final void refreshWishDialog() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                // Dismissing first lets showWish, which returns while the dialog is showing,
                // display the next queued wish.
                uiInterface.dismiss();
                showWish();
            }
        });
    }

    public final void loadWishes() {
        this.dataGet.fetchWishes();
    }

    public final void setRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
        this.dataGet.setRoomInfo(this.liveRoomInfo);
    }

    public final void acceptWish(DiyWish diyWish) {
        this.dataGet.acceptWish(diyWish);
    }

    public final void rejectWish(DiyWish diyWish) {
        this.dataGet.rejectWish(diyWish);
    }
}
