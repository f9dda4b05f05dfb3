/*
 * Listens for the result of sending a gift from the short video player. When the send succeeds, it
 * asks the presenter's view to show the stored video item again, then queues the gift's animation
 * on the view that opened the gift menu. The finish callback does nothing.
 */
package com.meltavex.mini.android.video.play.mvp;

import android.view.View;

import com.meltavex.mini.android.gift.VideoGiftMenuUtils;
import com.meltavex.mini.android.gift.listener.OnSendGiftSuccessListener;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.video.play.entity.PlayShortVideoItem;
import com.meltavex.mini.utils.json.JsonObject;

class ShortVideoPlayPresenter$1 implements OnSendGiftSuccessListener {
    private ShortVideoPlayPresenter presenter;
    private PlayShortVideoItem item;
    private View view;

    /**
     * Keeps the presenter, item and anchor view so the success callback can reach all three later.
     */
    ShortVideoPlayPresenter$1(ShortVideoPlayPresenter presenter, PlayShortVideoItem item, View view) {
        this.presenter = presenter;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onSendGiftSuccess(LiveGift liveGift, JsonObject jsonObject) {
        this.presenter.view.showVideoItem(this.item);
        VideoGiftMenuUtils.getInstance().enqueueGiftAnimation(liveGift, this.view);
    }

    @Override
    public final void onSendGiftFinished() {
    }
}
