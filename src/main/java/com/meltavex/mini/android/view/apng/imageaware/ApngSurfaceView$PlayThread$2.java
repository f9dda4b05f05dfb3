/*
 * Runnable that applies or removes an item's background on the handler's thread. When applying, a
 * resource URL ending in ".ang" plays as an animation on the rideBg view if one is set, and any
 * other URL is loaded as a background image. An empty URL uses the mask color when looping is
 * enabled. Removal stops rideBg's current item and makes the owner's background transparent.
 */
package com.meltavex.mini.android.view.apng.imageaware;

import android.app.Activity;
import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.live.giftanim.GiftAnim;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import android.graphics.Color;

/**
 * 背景资源值得是整个播放过程中的背景
 */
class ApngSurfaceView$PlayThread$2
        implements Runnable
{
    final ApngSurfaceView$PlayThread thread;
    private boolean withBackground;
    final GiftAnimItem item;

    ApngSurfaceView$PlayThread$2(ApngSurfaceView$PlayThread t, boolean withBackground,
            GiftAnimItem item)
    {
        thread = t;
        this.withBackground = withBackground;
        this.item = item;
    }

    public void run()
    {
        if (this.withBackground)
        {
            if (TextUtils.isEmpty(item.resourceUrl))
            {
                // An empty URL without looping leaves the background as it is.
                if (this.item.loopEnabled) {
                    thread.owner.setBackgroundColor(ApngSurfaceView.maskColor);
                }
            }
            else if ((item.resourceUrl.endsWith(".ang")) && (thread.owner.rideBg != null))
            {
                // The owner's context must be an Activity, or this cast throws ClassCastException.
                GiftAnim rideAnim = new GiftAnim((Activity) thread.owner.context, thread.owner.rideBg, null);
                GiftAnimItem rideItem = new GiftAnimItem();
                rideItem.maxPlays = 100;
                rideItem.actUrl = item.resourceUrl;
                rideAnim.postApngItem(rideItem);
            }
            else
            {
                RecyclingImageLoader.loadImage(null, item.resourceUrl, null,
                        new ApngSurfaceView$PlayThread$2$1(this));
            }

        }
        else
        {
            if (thread.owner.rideBg != null) {
                // stopPlaying only clears rideBg's playing flag, so its current item ends after
                // the frame in progress.
                thread.owner.rideBg.stopPlaying();
            }
            thread.owner.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
