/*
 * Runs the delayed second half of opening the emotion panel, posted by the emotion button's click
 * handler. It shows the emotion component and makes its layout visible. It then reapplies the
 * cool-emotion flag before refreshing the view.
 */
package com.meltavex.mini.android.ui.publisher;

import android.widget.ImageView;

import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import android.view.View;

class CampusMiniPublisherView$22$1 implements Runnable
{
    private CampusMiniPublisherView$22 owner;

    CampusMiniPublisherView$22$1(CampusMiniPublisherView$22 param22)
    {
        this.owner = param22;
    }

    @Override
    public void run()
    {
        EmotionComponent emotionComponent = this.owner.ownerView.emotionComponent;
        ImageView imageView = this.owner.ownerView.emotionButton;
        emotionComponent.show();
        this.owner.ownerView.emotionLayout.setVisibility(View.VISIBLE);
        // guideLayout can be null, so it is hidden only when present.
        if (this.owner.ownerView.guideLayout != null)
            this.owner.ownerView.guideLayout.setVisibility(View.GONE);
        this.owner.ownerView.emotionComponent.setCoolEmotionEnabled(this.owner.ownerView.coolEmotionEnabled);
        this.owner.ownerView.emotionComponent.refreshView();
    }
}
