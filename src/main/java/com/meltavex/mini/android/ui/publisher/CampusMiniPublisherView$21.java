/*
 * Sends a chosen cool emotion through the owner view's send listener, then resets the input panel
 * and saves a draft. When no send-cool-emotion listener is set, nothing happens and the mode's
 * content and emotion stay as they were.
 */
package com.meltavex.mini.android.ui.publisher;

import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;

class CampusMiniPublisherView$21 implements EmotionComponent.CoolEmotionSelectListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$21(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public final void onCoolEmotionSelected(String coolEmotion)
        {
            if (this.ownerView.sendCoolEmotionListener != null)
            {
                // The typed text is captured before the emotion is set and sent, then passed to
                // saveDraft after the send.
                String str = this.ownerView.mode.getContent();
                this.ownerView.mode.setCoolEmotion(coolEmotion);
                MiniPublisherMode$onSendCoolEmotionListener sendListener = this.ownerView.sendCoolEmotionListener;
                MiniPublisherMode miniPublisherMode = this.ownerView.mode;
                // The emotion is stored on the mode first, so it is already in place when the
                // listener runs.
                sendListener.onSendCoolEmotion();
                CampusMiniPublisherView.resetInputPanel(this.ownerView, true);
                CampusMiniPublisherView.saveDraft(this.ownerView, str);
            }
        }
    }
