package com.meltavex.mini.android.live.giftanim;

import android.app.Activity;
import android.text.TextUtils;

import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;

/**
 * Plays the animation of a gift that a viewer sends to another user in the room (toUserId set):
 * the gift's APNG (giftActUrl) once, on the room's gift surface view.
 */
public class GiftToUserAnimManager {

    private final GiftAnim giftAnim;

    public GiftToUserAnimManager(Activity activity, ApngSurfaceView surfaceView) {
        this.giftAnim = new GiftAnim(activity, surfaceView, null);
    }

    public final void setGiftShowData(LiveGiftShowData data) {
        if (data == null || data.toUserId <= 0 || TextUtils.isEmpty(data.giftActUrl)) {
            return;
        }
        GiftAnimItem item = new GiftAnimItem();
        item.actUrl = data.giftActUrl;
        item.sampleSize = 1;
        item.maxPlays = 1;
        giftAnim.postApngItem(item);
    }
}
