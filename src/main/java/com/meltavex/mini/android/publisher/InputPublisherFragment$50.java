/*
 * Runnable that, only while SettingManager reports isWeixinGuideNeeded, shows a
 * FullScreenGuideView image centred over the fragment's leftActionImageView. It decodes two
 * drawables only to read their pixel sizes and uses those sizes to place the guide image. It then
 * clears the setting and recycles both bitmaps.
 */
package com.meltavex.mini.android.publisher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;

class InputPublisherFragment$50 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$50(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        if (SettingManager.getInstance().isWeixinGuideNeeded()) {
            int[] iArr = new int[2];
            // Fills iArr with the button's top-left corner in window coordinates, index 0 for x
            // and index 1 for y.
            this.fragment.views.leftActionImageView.getLocationInWindow(iArr);
            new StringBuilder("mShareToWXBtnLocation left = ").append(iArr[0]).append(" top = ").append(iArr[1]);
            this.fragment.guideView = new FullScreenGuideView(this.fragment.activity);
            Bitmap decodeResource = BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.wx_txt);
            Bitmap decodeResource2 = BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.share_to_weixin_guide_new);
            new StringBuilder("weixin width = ").append(decodeResource.getWidth());
            new StringBuilder("weixin height = ").append(decodeResource.getHeight());
            new StringBuilder("guide width = ").append(decodeResource2.getWidth());
            new StringBuilder("guide height = ").append(decodeResource2.getHeight());
            new StringBuilder("location[0] = ").append(iArr[0]);
            new StringBuilder("location[1] = ").append(iArr[1]);
            // The x and y arguments centre the guide image on a box the size of wx_txt anchored at
            // the button's position. For example, a button at (100, 400), wx_txt 60x40 and a guide
            // 200x120 give x = 100 + 30 - 100 = 30 and y = 400 + 20 - 60 = 360.
            this.fragment.guideView.addImage(R.drawable.share_to_weixin_guide_new, 51, (iArr[0] + (decodeResource.getWidth() / 2)) - (decodeResource2.getWidth() / 2), (iArr[1] + (decodeResource.getHeight() / 2)) - (decodeResource2.getHeight() / 2), 0, 0, null);
            this.fragment.guideView.show();
            // Clearing the flag after show makes this guide one-shot, because the check at the top
            // then skips all of this on every later run.
            SettingManager.getInstance().setWeixinGuideNeeded(false);
            // addImage takes a resource id rather than these bitmaps, so the decoded copies are
            // needed only for their sizes and can be recycled here.
            decodeResource.recycle();
            decodeResource2.recycle();
        }
    }
}
