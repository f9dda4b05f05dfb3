/*
 * Runnable that $16 posts when the gift-list request reports an error. It closes the gift panel if
 * the combo panel is showing.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class LiveGiftMallFragment$16$3 implements Runnable {
    private LiveGiftMallFragment$16 outer;
    private JsonObject response;

    LiveGiftMallFragment$16$3(LiveGiftMallFragment$16 outer, JsonObject response) {
        this.outer = outer;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.outer.fragment.isComboPanelVisible()) {
            this.outer.fragment.hideGiftPanel();
        }
        // The not-enough-to-spend toast appears only when Methods.isGeneralError accepts the
        // response. Other errors just close the panel.
        if (Methods.isGeneralError(this.response)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.live_room_not_enough_to_spend), false);
        }
    }
}
