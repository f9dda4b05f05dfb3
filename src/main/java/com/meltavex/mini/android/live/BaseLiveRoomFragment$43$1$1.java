/*
 * Buy-button handler of the mount details dialog. A mount with level 1 goes through a confirm
 * dialog whose wording depends on isVisible: false gives a purchase message, true a renewal
 * message, each built from price and mountName. Confirming runs $43$1$1$1. Any other level closes
 * the list and details dialogs and opens a page in LiveCarWebViewFragment.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.base.ui.dialog.ConfirmDialog;
import com.meltavex.mini.android.live.dialog.MountDeatilsDialog;
import com.meltavex.mini.android.webview.LiveCarWebViewFragment;

class BaseLiveRoomFragment$43$1$1 implements View.OnClickListener
{
    final BaseLiveRoomFragment$43$1 detailsHandler;
    final MountDeatilsDialog mountDetailsDialog;

    BaseLiveRoomFragment$43$1$1(BaseLiveRoomFragment$43$1 detailsHandler, MountDeatilsDialog mountDetailsDialog)
    {
        this.detailsHandler = detailsHandler;
        this.mountDetailsDialog = mountDetailsDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.detailsHandler.parent.mountBean.level == 1) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this.detailsHandler.parent.liveRoomFragment.getHostActivity());
            StringBuilder message;
            // Both messages put price and mountName into fixed text. For example, a price of 100
            // yields a message that costs 100 and names the mount to buy or to renew.
            if (!this.detailsHandler.parent.mountBean.isVisible) {
                message = new StringBuilder("花费");
                message.append(this.detailsHandler.parent.mountBean.price);
                message.append("果即可获得");
                message.append(this.detailsHandler.parent.mountBean.mountName);
                message.append("哦~");
            } else {
                message = new StringBuilder("花费");
                message.append(this.detailsHandler.parent.mountBean.price);
                message.append("果即可为");
                message.append(this.detailsHandler.parent.mountBean.mountName);
                message.append("续费哦~");
            }
            // The confirm label also follows isVisible, while the cancel label is fixed.
            confirmDialog.withTitle(message.toString()).withCancelText("我再想想").withConfirmText(!this.detailsHandler.parent.mountBean.isVisible ? "当然要买" : "马上续费").withConfirmListener(new BaseLiveRoomFragment$43$1$1$1(this, confirmDialog)).show();
        } else {
            // The list dialog may be null here, but the details dialog is dismissed without a
            // check.
            if (this.detailsHandler.parent.mountListDialog != null) {
                this.detailsHandler.parent.mountListDialog.dismiss();
            }
            this.mountDetailsDialog.dismiss();
            LiveCarWebViewFragment.open(this.detailsHandler.parent.liveRoomFragment.liveActivity, "http://livevip.example/car/carshop", "我的碎片", null, true, 1);
        }
    }
}
