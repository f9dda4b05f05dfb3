/*
 * Confirm-button handler of the purchase dialog. It dismisses the confirm dialog first, then sends
 * buyLiveCar for the current user, passing the selected mount's expireTime field and a $43$1$1$1$1
 * response that handles the result.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.base.ui.dialog.ConfirmDialog;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$43$1$1$1 implements View.OnClickListener
{
    final BaseLiveRoomFragment$43$1$1 buyClickListener;
    private ConfirmDialog confirmDialog;

    BaseLiveRoomFragment$43$1$1$1(BaseLiveRoomFragment$43$1$1 buyClickListener, ConfirmDialog confirmDialog)
    {
        this.buyClickListener = buyClickListener;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View view)
    {
        this.confirmDialog.dismiss();
        ServiceProvider.buyLiveCar(Variables.user_id, this.buyClickListener.detailsHandler.parent.mountBean.expireTime, false, new BaseLiveRoomFragment$43$1$1$1$1(this));
    }
}
