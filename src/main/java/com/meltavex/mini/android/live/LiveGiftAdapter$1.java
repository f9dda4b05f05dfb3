/*
 * Receives the adapter's free-gift broadcasts and maps the updateData extra to an update. 1 sets
 * the GIFT_TYPE_4 gift's count, 3 sets the tickets for giftId and 5 sets the GIFT_TYPE_8 gift's
 * count. 2 unregisters this receiver and clears the adapter's reference, so no later broadcast
 * arrives. Any other value, including a missing extra, does nothing.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveGiftAdapter$1 extends BroadcastReceiver {
    private LiveGiftAdapter adapter;

    LiveGiftAdapter$1(LiveGiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(LiveGiftAdapter.freeGiftAction)) {
            LiveGiftAdapter liveGiftAdapter;
            int intExtra;
            if (intent.getIntExtra("updateData", 0) == 1) {
                liveGiftAdapter = this.adapter;
                intExtra = intent.getIntExtra("freeGiftCount", 0);
                liveGiftAdapter.updateGiftCount(0, intExtra);
            } else if (intent.getIntExtra("updateData", 0) == 2) {
                // The null checks keep a second code-2 broadcast from unregistering the receiver
                // twice.
                if (context != null && this.adapter.freeGiftReceiver != null) {
                    context.unregisterReceiver(this.adapter.freeGiftReceiver);
                    this.adapter.freeGiftReceiver = null;
                }
            } else if (intent.getIntExtra("updateData", 0) == 3) {
                liveGiftAdapter = this.adapter;
                // A missing giftId defaults to 0, which updateGiftCount treats as an update to the
                // GIFT_TYPE_4 gift.
                int intExtra2 = intent.getIntExtra("giftId", 0);
                intExtra = intent.getIntExtra("giftTicketNum", 0);
                liveGiftAdapter.updateGiftCount(intExtra2, intExtra);
            } else if (intent.getIntExtra("updateData", 0) == 5) {
                liveGiftAdapter = this.adapter;
                intExtra = intent.getIntExtra("freeGiftCount", 0);
                liveGiftAdapter.updateGiftCount(-1, intExtra);
            }
        }
    }
}
