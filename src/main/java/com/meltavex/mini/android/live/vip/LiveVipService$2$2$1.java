/*
 * UI-thread task, queued when a type-2 payment succeeds, that asks the server to check the VIP
 * order with the order id and ticket from the create-order reply, sending the reply to
 * LiveVipService$2$2$1$1.
 */
package com.meltavex.mini.android.live.vip;

import com.meltavex.mini.android.service.ServiceProvider;

class LiveVipService$2$2$1 implements Runnable{

    final LiveVipService$2$2 payListener;

    LiveVipService$2$2$1(LiveVipService$2$2 payListener){
        this.payListener = payListener;
    }

    @Override
    public void run() {
        ServiceProvider.checkVipOrder(payListener.orderId, payListener.ticket, new LiveVipService$2$2$1$1(this),
                false, payListener.responseHandler.requestFlag);
    }
}
