/*
 * UI-thread task that turns the buy result code into user feedback. It reaches the fragment and
 * the dialogs through the chain of enclosing listeners.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;

import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.utils.AppUtils;

class BaseLiveRoomFragment$43$1$1$1$1$1 implements Runnable
{
    private BaseLiveRoomFragment$43$1$1$1$1 buyResponse;
    private int result;

    BaseLiveRoomFragment$43$1$1$1$1$1(BaseLiveRoomFragment$43$1$1$1$1 buyResponse, int result)
    {
        this.buyResponse = buyResponse;
        this.result = result;
    }

    @Override
    public void run() {
        // Nothing happens once roomInfo is null, not even a toast.
        if (this.buyResponse.confirmClickListener.buyClickListener.detailsHandler.parent.liveRoomFragment.roomInfo == null) {
            return;
        }
        switch (this.result) {
        // Code 2 means the balance is too low: it shows a toast, then opens
        // TokenMoneyRechargeFragment with page_from_origin set to 1000.
        case 2:
            AppUtils.showToast("星果不够，请先充值");
            Bundle args = new Bundle();
            args.putInt("page_from_origin", 1000);
            TokenMoneyRechargeFragment.launch(this.buyResponse.confirmClickListener.buyClickListener.detailsHandler.parent.liveRoomFragment.liveActivity, args);
            break;
        // Codes 0 and 4 both count as success. The details dialog closes, and so does the list
        // dialog if one exists.
        case 0: case 4:
            this.buyResponse.confirmClickListener.buyClickListener.mountDetailsDialog.dismiss();
            if (this.buyResponse.confirmClickListener.buyClickListener.detailsHandler.parent.mountListDialog != null) {
                this.buyResponse.confirmClickListener.buyClickListener.detailsHandler.parent.mountListDialog.dismiss();
            }
            AppUtils.showToast("购买成功");
            break;
        // Code 5 shows a toast asking the user to slow down and retry.
        case 5:
            AppUtils.showToast("点击频率过快，请重试");
            break;
        // Code 1 says the mount is off sale. Any code not listed gives no feedback at all.
        case 1:
            AppUtils.showToast("该坐骑已下架");
            break;
        }
    }
}
